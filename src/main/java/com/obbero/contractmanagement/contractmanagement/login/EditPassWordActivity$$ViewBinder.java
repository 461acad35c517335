/*
 * Assigns the five views EditPassWordActivity declares with @Bind: the old, new and repeat
 * password fields, the finish button and the title bar. Every lookup is required, so the layout
 * must contain each id; unbind releases them all.
 */
package com.obbero.contractmanagement.contractmanagement.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class EditPassWordActivity$$ViewBinder<T extends EditPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails, naming the field in its message, when the id is missing;
    // castView converts the result to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_pw_old, "field 'etPwOld'");
    target.etPwOld = finder.castView(view, R.id.et_pw_old, "field 'etPwOld'");
    view = finder.findRequiredView(source, R.id.et_pw_new, "field 'etPwNew'");
    target.etPwNew = finder.castView(view, R.id.et_pw_new, "field 'etPwNew'");
    view = finder.findRequiredView(source, R.id.et_pw_again, "field 'etPwAgain'");
    target.etPwAgain = finder.castView(view, R.id.et_pw_again, "field 'etPwAgain'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.title_edit_pw, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_edit_pw, "field 'titleBar'");
  }

  /**
   * Clearing every reference keeps the unbound activity from holding its views.
   */
  @Override public void unbind(T target) {
    target.etPwOld = null;
    target.etPwNew = null;
    target.etPwAgain = null;
    target.btnFinish = null;
    target.titleBar = null;
  }
}
