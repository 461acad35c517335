/*
 * Binds the two arrow images and the title bar of ViewPagerActivity to its fields, each as a
 * required view cast to the field's type. unbind nulls the same three fields. The pager is not
 * bound here; the activity looks it up itself in init.
 */
package com.obbero.contractmanagement.customview.photoview;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class ViewPagerActivity$$ViewBinder<T extends com.obbero.contractmanagement.customview.photoview.ViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_add, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left_add, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right_add, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right_add, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.title_look_pic, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_look_pic, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.iv_left = null;
    target.iv_right = null;
    target.titleBar = null;
  }
}
