/*
 * Fills the title bar and contract list fields of a ContractListActivity from the views under the
 * given source, and sets them back to null in unbind. Each lookup is required, so a layout without
 * either id fails during bind, with the quoted field name in the failure message.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ContractListActivity$$ViewBinder<T extends ContractListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_contractlist, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_contractlist, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_contractlist, "field 'lv_contractlist'");
    target.lv_contractlist = finder.castView(view, R.id.lv_contractlist, "field 'lv_contractlist'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lv_contractlist = null;
  }
}
