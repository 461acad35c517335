/*
 * Binds the round head image and the name and part text fields of ActorSearchResultAdapter's
 * ViewHolder from a row view, and nulls them in unbind. The fields tv_name and tv_part come from
 * the ids tv_actor_name and tv_actor_part, so field names and ids differ. The quoted string names
 * the field in the error findRequiredView raises when an id is missing.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;

public class ActorSearchResultAdapter$ViewHolder$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.adapter.ActorSearchResultAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_head_actor, "field 'riv_head_actor'");
    target.riv_head_actor = finder.castView(view, R.id.riv_head_actor, "field 'riv_head_actor'");
    view = finder.findRequiredView(source, R.id.tv_actor_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_actor_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_actor_part, "field 'tv_part'");
    target.tv_part = finder.castView(view, R.id.tv_actor_part, "field 'tv_part'");
  }

  @Override public void unbind(T target) {
    target.riv_head_actor = null;
    target.tv_name = null;
    target.tv_part = null;
  }
}
