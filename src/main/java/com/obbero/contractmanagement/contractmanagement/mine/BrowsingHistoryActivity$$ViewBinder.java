/*
 * Fills the five view fields of BrowsingHistoryActivity from the layout by id: the title bar, the
 * two tab rows and the two tab marker images. Each view is found with findRequiredView and then
 * cast to the field's declared type with castView, and unbind sets the same five fields back to
 * null.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class BrowsingHistoryActivity$$ViewBinder<T extends BrowsingHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the quoted field name, so a view missing from the layout is reported
    // against the field that needed it.
    view = finder.findRequiredView(source, R.id.title_browinghistory, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_browinghistory, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_browsinghistory_contract, "field 'rl_contract'");
    target.rl_contract = finder.castView(view, R.id.rl_browsinghistory_contract, "field 'rl_contract'");
    view = finder.findRequiredView(source, R.id.rl_browsinghistory_actor, "field 'rl_actor'");
    target.rl_actor = finder.castView(view, R.id.rl_browsinghistory_actor, "field 'rl_actor'");
    view = finder.findRequiredView(source, R.id.iv_browsing_history_contract, "field 'iv_contract'");
    target.iv_contract = finder.castView(view, R.id.iv_browsing_history_contract, "field 'iv_contract'");
    view = finder.findRequiredView(source, R.id.iv_browsing_history_actor, "field 'iv_actor'");
    target.iv_actor = finder.castView(view, R.id.iv_browsing_history_actor, "field 'iv_actor'");
  }

  /**
   * Once this runs, every bound view field of the activity is null and must not be used.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rl_contract = null;
    target.rl_actor = null;
    target.iv_contract = null;
    target.iv_actor = null;
  }
}
