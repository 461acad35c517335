/*
 * Looks up the four views a BrokerFragment uses in its layout and stores each in the fragment's
 * matching field, and clears the same four fields on unbind. Each lookup is followed by a cast to
 * the field's type. The quoted field name describes the failure when a view is missing or has the
 * wrong type.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class BrokerFragment$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.contract.BrokerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout, so a
    // layout without bga_refresh stops binding at this first view.
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_contract_broker, "field 'lvContractBroker'");
    target.lvContractBroker = finder.castView(view, R.id.lv_contract_broker, "field 'lvContractBroker'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar_contract_broker, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar_contract_broker, "field 'sideBar'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is nulled, so after unbinding the fragment holds no views and any
    // later use of them meets null.
    target.bgaRefreshLayout = null;
    target.lvContractBroker = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
