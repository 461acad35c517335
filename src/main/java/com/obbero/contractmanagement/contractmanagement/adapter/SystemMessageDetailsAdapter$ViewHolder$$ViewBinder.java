/*
 * Fills the three @Bind fields of SystemMessageDetailsAdapter.ViewHolder from a detail row: an
 * ImageView for the photo and TextViews for the time and content. bind looks up each view by id
 * and casts it to the field's type, naming the field if the view is missing. unbind sets all three
 * back to null.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class SystemMessageDetailsAdapter$ViewHolder$$ViewBinder<T extends SystemMessageDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_message_details_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.<ImageView>castView(view, R.id.iv_message_details_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_message_details_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_message_details_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_message_details_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_message_details_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
