/*
 * Connects SystemMessageActivity's title bar, refresh layout and list fields to their views
 * through ButterKnife. bind finds each id as a required view, naming the field in any failure, and
 * casts it to the field's type, and unbind nulls the same three fields.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_system_message, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_system_message, "field 'titleBar'");
    // The refresh layout uses the bga_refresh id, which the other screens share.
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_system_message, "field 'lv_system_message'");
    target.lv_system_message = finder.castView(view, R.id.lv_system_message, "field 'lv_system_message'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mRefreshLayout = null;
    target.lv_system_message = null;
  }
}
