/*
 * Binds the single TextView field of BrowsingHistoryContractAdapter.ViewHolder for ButterKnife and
 * clears it again on unbind.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

/**
 * The lookup is required, so lv_contract_model_item must contain tv_lv_item_name.
 */
public class BrowsingHistoryContractAdapter$ViewHolder$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.adapter.BrowsingHistoryContractAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lv_item_name, "field 'tv_name'");
    // castView converts the found view to the field's type and reports the field description if
    // the view has another type.
    target.tv_name = finder.castView(view, R.id.tv_lv_item_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
  }
}
