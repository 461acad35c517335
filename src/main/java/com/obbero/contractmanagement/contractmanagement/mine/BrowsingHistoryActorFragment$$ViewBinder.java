/*
 * Fills the actor fragment's refresh layout and actor list view from its layout by id, casting
 * each one to its field's type. unbind sets both fields back to null.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;

public class BrowsingHistoryActorFragment$$ViewBinder<T extends BrowsingHistoryActorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_browsinghistory_actor, "field 'lv_actor'");
    target.lv_actor = finder.castView(view, R.id.lv_browsinghistory_actor, "field 'lv_actor'");
  }

  /**
   * After this call, neither view field of the fragment may be used.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.lv_actor = null;
  }
}
