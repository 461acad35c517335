/*
 * Fills the two @Bind fields of SearchResultAdapter.ViewHolder from a result row and clears them
 * again. bind finds each required view by id and casts it to the field's type, naming the quoted
 * field if the view is missing. unbind sets both fields back to null.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class SearchResultAdapter$ViewHolder$$ViewBinder<T extends SearchResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search_result_img, "field 'ivPhoto'");
    target.ivPhoto = finder.<ImageView>castView(view, R.id.iv_search_result_img, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_search_result_name, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_search_result_name, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvTitle = null;
  }
}
