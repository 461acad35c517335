/*
 * Fills the refresh layout, template list, letter overlay TextView and side index bar fields of a
 * ContractModelFragment from the views under the given source, and nulls each of them in unbind.
 * Every lookup is required, so a layout missing one of these ids fails during bind with the quoted
 * field name in its message. castView also needs each view to match the type of its field.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.SideBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ContractModelFragment$$ViewBinder<T extends ContractModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_contract_model, "field 'lv_contract_model'");
    target.lv_contract_model = finder.castView(view, R.id.lv_contract_model, "field 'lv_contract_model'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar_contract_broker, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar_contract_broker, "field 'sideBar'");
  }

  @Override public void unbind(T target) {
    target.bgaRefreshLayout = null;
    target.lv_contract_model = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
