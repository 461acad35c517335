/*
 * Connects ActorMainFragment's list field to lv_actor_main for ButterKnife and sets it back to
 * null on unbind. A layout without that id makes bind fail.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class ActorMainFragment$$ViewBinder<T extends ActorMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_actor_main, "field 'lvActorMain'");
    target.lvActorMain = finder.castView(view, R.id.lv_actor_main, "field 'lvActorMain'");
  }

  @Override public void unbind(T target) {
    target.lvActorMain = null;
  }
}
