/*
 * Binds LoginActivity's six @Bind fields to views in its layout: the account and password boxes,
 * the agreement and remember-password checkboxes, the login button and the agreement link. It
 * nulls them again on unbind. Every lookup is required, so a missing id stops binding.
 */
package com.obbero.contractmanagement.contractmanagement.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_un, "field 'etUn'");
    target.etUn = finder.castView(view, R.id.et_un, "field 'etUn'");
    view = finder.findRequiredView(source, R.id.et_pw, "field 'etPw'");
    target.etPw = finder.castView(view, R.id.et_pw, "field 'etPw'");
    // The ids here do not follow the field names: cb_argment is cbAgreement and cb_remenber_pw is
    // cbRememberPw. Renaming either side means updating both this binder and the matching @Bind
    // annotation.
    view = finder.findRequiredView(source, R.id.cb_argment, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_argment, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.cb_remenber_pw, "field 'cbRememberPw'");
    target.cbRememberPw = finder.castView(view, R.id.cb_remenber_pw, "field 'cbRememberPw'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_user_agree, "field 'tvUserAgreement'");
    target.tvUserAgreement = finder.castView(view, R.id.tv_user_agree, "field 'tvUserAgreement'");
  }

  /**
   * Drops every view reference; the fields stay invalid until bind runs again.
   */
  @Override public void unbind(T target) {
    target.etUn = null;
    target.etPw = null;
    target.cbAgreement = null;
    target.cbRememberPw = null;
    target.btnLogin = null;
    target.tvUserAgreement = null;
  }
}
