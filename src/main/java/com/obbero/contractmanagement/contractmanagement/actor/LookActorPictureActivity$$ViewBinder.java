/*
 * Binds the two image fields of LookActorPictureActivity to their views by id and clears them on
 * unbind. findRequiredView fails with the quoted field description if either id is absent, and
 * castView gives each view the field's ImageView type.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class LookActorPictureActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.actor.LookActorPictureActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_add, "field 'ivLeftAdd'");
    target.ivLeftAdd = finder.castView(view, R.id.iv_left_add, "field 'ivLeftAdd'");
    view = finder.findRequiredView(source, R.id.iv_right_add, "field 'ivRightAdd'");
    target.ivRightAdd = finder.castView(view, R.id.iv_right_add, "field 'ivRightAdd'");
  }

  @Override public void unbind(T target) {
    target.ivLeftAdd = null;
    target.ivRightAdd = null;
  }
}
