/*
 * Fills the views of a UserInfoActivity from a layout source and clears them again. bind finds
 * each of seven views by id through the Finder, casts it to the field's type and stores it on the
 * target, and unbind sets the same fields to null. The activity's listeners and updates rely on
 * these fields having been bound first.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, and the quoted text identifies which field could not
   * be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername'");
    target.rlUsername = finder.castView(view, R.id.rl_username, "field 'rlUsername'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
  }

  /**
   * After this the fields are null, so no callback should use them once unbind has run.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivPhoto = null;
    target.rlHead = null;
    target.tvUsername = null;
    target.rlUsername = null;
    target.tvGender = null;
    target.rlGender = null;
  }
}
