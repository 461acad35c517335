/*
 * Fills the contract fragment's refresh layout and contract list view by id, casting each one to
 * its field's type. unbind sets both fields back to null.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;

public class BrowsingHistoryContractFragment$$ViewBinder<T extends BrowsingHistoryContractFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing the field name with the id means a missing refresh layout or list view is reported
    // by that name.
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_browsinghistory_contract, "field 'lv_contract'");
    target.lv_contract = finder.castView(view, R.id.lv_browsinghistory_contract, "field 'lv_contract'");
  }

  /**
   * Once this runs, neither view field of the fragment may be used.
   */
  @Override public void unbind(T target) {
    target.bgaRefreshLayout = null;
    target.lv_contract = null;
  }
}
