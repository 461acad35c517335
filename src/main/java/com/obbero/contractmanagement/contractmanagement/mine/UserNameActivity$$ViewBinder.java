/*
 * Wires the title bar, the name input and the save button of UserNameActivity's layout into its
 * fields by resource id. bind looks up each view as required, so an id missing from the layout
 * stops binding with the quoted field name in the message, and then casts the view to the field's
 * type.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class UserNameActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.mine.UserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Clears exactly the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etUsername = null;
    target.btnSave = null;
  }
}
