/*
 * Binds the title bar and the list of a ChildrenContractClassifyActivity from its layout and nulls
 * both on unbind.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class ChildrenContractClassifyActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.contract.ChildrenContractClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and cast to its field's type. The quoted field name is
    // used when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.title_contractlist, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_contractlist, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_contractlist, "field 'lv_contractlist'");
    target.lv_contractlist = finder.castView(view, R.id.lv_contractlist, "field 'lv_contractlist'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.lv_contractlist = null;
  }
}
