/*
 * Connects ActorInfoFragment's single text field to tv_info_details for ButterKnife. bind fails if
 * the layout lacks that id, and unbind sets the field back to null.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class ActorInfoFragment$$ViewBinder<T extends ActorInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_details, "field 'tvInfoDetails'");
    target.tvInfoDetails = finder.castView(view, R.id.tv_info_details, "field 'tvInfoDetails'");
  }

  @Override public void unbind(T target) {
    target.tvInfoDetails = null;
  }
}
