/*
 * Fills the five @Bind fields of SystemMessageAdapter.ViewHolder from a message row: two
 * ImageViews for the photo and red circle, and three TextViews for the title, time and content.
 * bind looks up each view by id and casts it to the field's type, naming the field if the id is
 * missing from the row. unbind sets all five back to null, so the holder stops referring to the
 * row's views.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_message_photo, "field 'ivMessagePhoto'");
    target.ivMessagePhoto = finder.<ImageView>castView(view, R.id.iv_message_photo, "field 'ivMessagePhoto'");
    view = finder.findRequiredView(source, R.id.iv_message_red_circle, "field 'ivRedCircle'");
    target.ivRedCircle = finder.<ImageView>castView(view, R.id.iv_message_red_circle, "field 'ivRedCircle'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_message_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_message_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_message_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.ivMessagePhoto = null;
    target.ivRedCircle = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
