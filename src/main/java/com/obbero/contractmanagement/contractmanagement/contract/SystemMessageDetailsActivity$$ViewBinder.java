/*
 * Connects SystemMessageDetailsActivity's title bar and list fields to their layout views, and
 * clears them again. ButterKnife locates this class from the activity's class name.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class SystemMessageDetailsActivity$$ViewBinder<T extends SystemMessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field description in its message, when the layout
    // lacks the id; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_system_message_details, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_system_message_details, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_system_message_details, "field 'lv_details'");
    target.lv_details = finder.castView(view, R.id.lv_system_message_details, "field 'lv_details'");
  }

  /**
   * Nulls both fields so the unbound activity holds no views; bind must run again before they are
   * used.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lv_details = null;
  }
}
