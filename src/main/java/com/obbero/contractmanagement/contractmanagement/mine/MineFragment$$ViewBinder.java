/*
 * Attaches the eight views of the personal-centre layout to a MineFragment's fields and detaches
 * them again. bind resolves each id from source with findRequiredView, so a missing view makes
 * binding fail, and then casts it to the field's type. unbind nulls the same eight fields.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class MineFragment$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.mine.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message'");
    target.rl_message = finder.castView(view, R.id.rl_message, "field 'rl_message'");
    view = finder.findRequiredView(source, R.id.rl_browsinghistory, "field 'rl_browsinghistory'");
    target.rl_browsinghistory = finder.castView(view, R.id.rl_browsinghistory, "field 'rl_browsinghistory'");
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rl_collection'");
    target.rl_collection = finder.castView(view, R.id.rl_collection, "field 'rl_collection'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting'");
    target.rl_setting = finder.castView(view, R.id.rl_setting, "field 'rl_setting'");
    // The id and field names differ here: rl_my_down feeds rlMyDown, and tv_mine_name below feeds
    // tv_username.
    view = finder.findRequiredView(source, R.id.rl_my_down, "field 'rlMyDown'");
    target.rlMyDown = finder.castView(view, R.id.rl_my_down, "field 'rlMyDown'");
    view = finder.findRequiredView(source, R.id.riv_head, "field 'riv_head'");
    target.riv_head = finder.castView(view, R.id.riv_head, "field 'riv_head'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_mine_name, "field 'tv_username'");
  }

  /**
   * Must clear every field that bind set, so that no view stays referenced after the fragment lets
   * go of its layout.
   */
  @Override public void unbind(T target) {
    target.rl_head = null;
    target.rl_message = null;
    target.rl_browsinghistory = null;
    target.rl_collection = null;
    target.rl_setting = null;
    target.rlMyDown = null;
    target.riv_head = null;
    target.tv_username = null;
  }
}
