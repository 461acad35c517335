/*
 * Copies the views of an ActorDetailsActivity layout into the activity's fields and clears them
 * again. bind looks up each view by resource id in the given source through the ButterKnife
 * finder, casts it to the field's declared type and assigns it. unbind sets the same eleven fields
 * back to null. The quoted text passed with each lookup names the target field, so the finder's
 * error message says which binding failed.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class ActorDetailsActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.actor.ActorDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so once bind
    // returns normally every field it touched holds a view.
    view = finder.findRequiredView(source, R.id.rlv_pic, "field 'mRecyclerView'");
    // castView takes its result type from the assignment target, so a layout view of the wrong
    // class fails here rather than later in the activity.
    target.mRecyclerView = finder.castView(view, R.id.rlv_pic, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_actor_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_actor_info, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.iv_actor_info, "field 'iv_actor_info'");
    target.iv_actor_info = finder.castView(view, R.id.iv_actor_info, "field 'iv_actor_info'");
    view = finder.findRequiredView(source, R.id.rl_actor_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_actor_main, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.iv_actor_main, "field 'iv_actor_main'");
    target.iv_actor_main = finder.castView(view, R.id.iv_actor_main, "field 'iv_actor_main'");
    view = finder.findRequiredView(source, R.id.rl_actor_expence, "field 'rlExpence'");
    target.rlExpence = finder.castView(view, R.id.rl_actor_expence, "field 'rlExpence'");
    view = finder.findRequiredView(source, R.id.iv_actor_expence, "field 'iv_actor_expence'");
    target.iv_actor_expence = finder.castView(view, R.id.iv_actor_expence, "field 'iv_actor_expence'");
    view = finder.findRequiredView(source, R.id.riv_actor_details_headphoto, "field 'riv_actor_head'");
    target.riv_actor_head = finder.castView(view, R.id.riv_actor_details_headphoto, "field 'riv_actor_head'");
    view = finder.findRequiredView(source, R.id.iv_back_left, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back_left, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_right_collection, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_right_collection, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.webview_actor_details, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_actor_details, "field 'webView'");
  }

  /**
   * After this call the fields are null, so the activity must not touch its views once it has been
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.rlInfo = null;
    target.iv_actor_info = null;
    target.rlMain = null;
    target.iv_actor_main = null;
    target.rlExpence = null;
    target.iv_actor_expence = null;
    target.riv_actor_head = null;
    target.ivBack = null;
    target.ivCollect = null;
    target.webView = null;
  }
}
