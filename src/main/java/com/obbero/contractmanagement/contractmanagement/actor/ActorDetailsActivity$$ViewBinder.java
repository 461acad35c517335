package com.obbero.contractmanagement.contractmanagement.actor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;

public class ActorDetailsActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.actor.ActorDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so every bound id must exist in the
    // activity's layout.
    view = (View) finder.findRequiredView(source, R.id.rlv_pic, "field 'mRecyclerView'");
    // castView fails with a message naming the field when the view's type differs from the
    // field's.
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rlv_pic, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.rl_actor_info, "field 'rlInfo'");
    target.rlInfo = (RelativeLayout) finder.castView(view, R.id.rl_actor_info, "field 'rlInfo'");
    view = (View) finder.findRequiredView(source, R.id.iv_actor_info, "field 'iv_actor_info'");
    target.iv_actor_info = (ImageView) finder.castView(view, R.id.iv_actor_info, "field 'iv_actor_info'");
    view = (View) finder.findRequiredView(source, R.id.rl_actor_main, "field 'rlMain'");
    target.rlMain = (RelativeLayout) finder.castView(view, R.id.rl_actor_main, "field 'rlMain'");
    view = (View) finder.findRequiredView(source, R.id.iv_actor_main, "field 'iv_actor_main'");
    target.iv_actor_main = (ImageView) finder.castView(view, R.id.iv_actor_main, "field 'iv_actor_main'");
    view = (View) finder.findRequiredView(source, R.id.rl_actor_expence, "field 'rlExpence'");
    target.rlExpence = (RelativeLayout) finder.castView(view, R.id.rl_actor_expence, "field 'rlExpence'");
    view = (View) finder.findRequiredView(source, R.id.iv_actor_expence, "field 'iv_actor_expence'");
    target.iv_actor_expence = (ImageView) finder.castView(view, R.id.iv_actor_expence, "field 'iv_actor_expence'");
    view = (View) finder.findRequiredView(source, R.id.riv_actor_details_headphoto, "field 'riv_actor_head'");
    target.riv_actor_head = (RoundImageView) finder.castView(view, R.id.riv_actor_details_headphoto, "field 'riv_actor_head'");
    view = (View) finder.findRequiredView(source, R.id.iv_back_left, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_left, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_collection, "field 'ivCollect'");
    target.ivCollect = (ImageView) finder.castView(view, R.id.iv_right_collection, "field 'ivCollect'");
    view = (View) finder.findRequiredView(source, R.id.webview_actor_details, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webview_actor_details, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every bound field, so any code that runs after it sees null views.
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
