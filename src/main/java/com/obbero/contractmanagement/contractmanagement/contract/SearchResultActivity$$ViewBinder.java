/*
 * Connects SearchResultActivity's refresh layout, search field, title bar, result list and delete
 * icon to their views through ButterKnife. bind finds each id in source as a required view, naming
 * the field in any failure, and casts it to the field's type. unbind nulls the same five fields,
 * so the activity no longer holds its views afterwards.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search_result, "field 'etSearchResult'");
    target.etSearchResult = finder.castView(view, R.id.et_search_result, "field 'etSearchResult'");
    // The title bar comes from title_search_result, an id used only by this screen, while the
    // refresh layout uses the bga_refresh id seen in the other screens.
    view = finder.findRequiredView(source, R.id.title_search_result, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_search_result, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
    target.lvSearchResult = finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  @Override
  public void unbind(T target) {
    // This must clear the same five fields that bind sets.
    target.bgaRefreshLayout = null;
    target.etSearchResult = null;
    target.titleBar = null;
    target.lvSearchResult = null;
    target.iv_delete = null;
  }
}
