package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class ChildrenContractClassifyActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.contract.ChildrenContractClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in activity_contractlist, or findRequiredView fails.
    view = (View) finder.findRequiredView(source, R.id.title_contractlist, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_contractlist, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.lv_contractlist, "field 'lv_contractlist'");
    target.lv_contractlist = (ListView) finder.castView(view, R.id.lv_contractlist, "field 'lv_contractlist'");
  }

  /**
   * Clears the view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.lv_contractlist = null;
  }
}
