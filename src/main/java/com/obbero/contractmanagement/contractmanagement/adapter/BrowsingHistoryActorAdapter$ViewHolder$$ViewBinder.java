/*
 * Binds the three view fields of BrowsingHistoryActorAdapter.ViewHolder for ButterKnife. bind
 * finds each required view by id in the source and casts it into its field, and unbind sets the
 * fields back to null. The image field takes the riv_head_actor view, and each lookup carries a
 * field description that ButterKnife puts in its error when the view is missing or has the wrong
 * type.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;

/**
 * This binder uses field names, so it must follow any renaming of riv_head_pic, tv_actor_name or
 * tv_actor_part.
 */
public class BrowsingHistoryActorAdapter$ViewHolder$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.adapter.BrowsingHistoryActorAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_head_actor, "field 'riv_head_pic'");
    target.riv_head_pic = finder.castView(view, R.id.riv_head_actor, "field 'riv_head_pic'");
    view = finder.findRequiredView(source, R.id.tv_actor_name, "field 'tv_actor_name'");
    target.tv_actor_name = finder.castView(view, R.id.tv_actor_name, "field 'tv_actor_name'");
    view = finder.findRequiredView(source, R.id.tv_actor_part, "field 'tv_actor_part'");
    target.tv_actor_part = finder.castView(view, R.id.tv_actor_part, "field 'tv_actor_part'");
  }

  @Override public void unbind(T target) {
    target.riv_head_pic = null;
    target.tv_actor_name = null;
    target.tv_actor_part = null;
  }
}
