/*
 * Connects ActorFragment's eight view fields to the views in its layout for ButterKnife. bind
 * looks up each id in source through the finder and casts the view to the field's type. unbind
 * sets the same fields back to null. The quoted field name travels with each lookup, so the finder
 * can name the field when a required view is absent. bind must run before the fragment touches any
 * of these fields, and after unbind they are null again.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.SideBar;
import com.obbero.contractmanagement.customview.TitleBar;

public class ActorFragment$$ViewBinder<T extends ActorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id and then casts it. findRequiredView is the required
   * form, so an id missing from source makes bind fail here instead of leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_actor, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_actor, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_actor, "field 'lv_actor'");
    target.lv_actor = finder.castView(view, R.id.lv_actor, "field 'lv_actor'");
    view = finder.findRequiredView(source, R.id.rl_actor_all, "field 'rlAllActor'");
    target.rlAllActor = finder.castView(view, R.id.rl_actor_all, "field 'rlAllActor'");
    view = finder.findRequiredView(source, R.id.rl_actor_age, "field 'rlAgeActor'");
    target.rlAgeActor = finder.castView(view, R.id.rl_actor_age, "field 'rlAgeActor'");
    view = finder.findRequiredView(source, R.id.sidrbar_actor, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar_actor, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.tv_actor_all, "field 'tv_actor_all'");
    target.tv_actor_all = finder.castView(view, R.id.tv_actor_all, "field 'tv_actor_all'");
    view = finder.findRequiredView(source, R.id.tv_actor_age, "field 'tv_actor_age'");
    target.tv_actor_age = finder.castView(view, R.id.tv_actor_age, "field 'tv_actor_age'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lv_actor = null;
    target.rlAllActor = null;
    target.rlAgeActor = null;
    target.sideBar = null;
    target.dialog = null;
    target.tv_actor_all = null;
    target.tv_actor_age = null;
  }
}
