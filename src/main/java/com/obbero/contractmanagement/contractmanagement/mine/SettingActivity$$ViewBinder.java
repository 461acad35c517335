/*
 * Fills the views of a SettingActivity from a layout source and clears them again. For each of
 * eight fields, bind looks up the view with the field's id through the Finder, casts it to the
 * field's declared type and assigns it to the target. unbind sets the same eight fields back to
 * null. The fields are package-visible on SettingActivity so this class in the same package can
 * assign them, and they stay unusable until bind has run.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted string names the
   * field in that failure, so every view here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_edit_password, "field 'rlEditpw'");
    target.rlEditpw = finder.castView(view, R.id.rl_edit_password, "field 'rlEditpw'");
    view = finder.findRequiredView(source, R.id.rl_kefu, "field 'rlKefu'");
    target.rlKefu = finder.castView(view, R.id.rl_kefu, "field 'rlKefu'");
    view = finder.findRequiredView(source, R.id.rl_version_update, "field 'rlVersionUp'");
    target.rlVersionUp = finder.castView(view, R.id.rl_version_update, "field 'rlVersionUp'");
    view = finder.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack'");
    target.rlFeedBack = finder.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'");
    view = finder.findRequiredView(source, R.id.rl_delete_cache, "field 'rlDeleteCache'");
    target.rlDeleteCache = finder.castView(view, R.id.rl_delete_cache, "field 'rlDeleteCache'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.title_setting, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_setting, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_version_number, "field 'tv_version_number'");
    target.tv_version_number = finder.castView(view, R.id.tv_version_number, "field 'tv_version_number'");
  }

  /**
   * Nulling the fields drops the activity's hold on its views, so nothing may touch them after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.rlEditpw = null;
    target.rlKefu = null;
    target.rlVersionUp = null;
    target.rlFeedBack = null;
    target.rlDeleteCache = null;
    target.btnLogout = null;
    target.titleBar = null;
    target.tv_version_number = null;
  }
}
