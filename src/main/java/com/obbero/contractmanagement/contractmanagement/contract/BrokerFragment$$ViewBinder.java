package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.SideBar;

public class BrokerFragment$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.contract.BrokerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout. Every bound field
    // needs its id in fragment_contract_broker.
    view = (View) finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.lv_contract_broker, "field 'lvContractBroker'");
    target.lvContractBroker = (ListView) finder.castView(view, R.id.lv_contract_broker, "field 'lvContractBroker'");
    view = (View) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
    view = (View) finder.findRequiredView(source, R.id.sidrbar_contract_broker, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidrbar_contract_broker, "field 'sideBar'");
  }

  /**
   * Nulling the fields stops the fragment from keeping its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.bgaRefreshLayout = null;
    target.lvContractBroker = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
