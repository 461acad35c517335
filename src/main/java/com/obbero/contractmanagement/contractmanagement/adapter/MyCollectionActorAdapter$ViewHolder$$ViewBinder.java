/*
 * Fills the three @Bind fields of MyCollectionActorAdapter.ViewHolder from a row view and clears
 * them again. bind looks up each view by id and casts it to the field's type: a RoundImageView for
 * the head picture and TextViews for the name and part. It names the field if a view is missing.
 * unbind nulls all three, so the holder no longer refers to the row's views.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;

public class MyCollectionActorAdapter$ViewHolder$$ViewBinder<T extends MyCollectionActorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_head_actor, "field 'riv_head_pic'");
    target.riv_head_pic = finder.<RoundImageView>castView(view, R.id.riv_head_actor, "field 'riv_head_pic'");
    view = finder.findRequiredView(source, R.id.tv_actor_name, "field 'tv_actor_name'");
    target.tv_actor_name = finder.<TextView>castView(view, R.id.tv_actor_name, "field 'tv_actor_name'");
    view = finder.findRequiredView(source, R.id.tv_actor_part, "field 'tv_actor_part'");
    target.tv_actor_part = finder.<TextView>castView(view, R.id.tv_actor_part, "field 'tv_actor_part'");
  }

  @Override
  public void unbind(T target) {
    target.riv_head_pic = null;
    target.tv_actor_name = null;
    target.tv_actor_part = null;
  }
}
