/*
 * Fills the two @Bind fields of FileListAdapter.ViewHolder from a row view and clears them again.
 * bind finds each required view by id and casts it to the field's type, naming the quoted field if
 * the view is missing. unbind sets both fields back to null.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class FileListAdapter$ViewHolder$$ViewBinder<T extends FileListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lv_item_name, "field 'tv_contract_name'");
    target.tv_contract_name = finder.castView(view, R.id.tv_lv_item_name, "field 'tv_contract_name'");
    view = finder.findRequiredView(source, R.id.iv_lv_item_head, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_lv_item_head, "field 'iv_pic'");
  }

  @Override
  public void unbind(T target) {
    target.tv_contract_name = null;
    target.iv_pic = null;
  }
}
