/*
 * Connects the feedback layout's views to the fields of a FeedBackActivity and later clears them.
 * bind looks each view up by resource id and casts it to the field's declared type. unbind sets
 * the same nine fields to null, so the two methods must always list the same fields.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class FeedBackActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.mine.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is only used in error messages. Every lookup uses
   * findRequiredView, so a layout missing any of these ids makes binding fail instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_feedback, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_feedback, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rg_gradle, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_gradle, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_type1, "field 'rb_type1'");
    target.rb_type1 = finder.castView(view, R.id.rb_type1, "field 'rb_type1'");
    view = finder.findRequiredView(source, R.id.rb_type2, "field 'rb_type2'");
    target.rb_type2 = finder.castView(view, R.id.rb_type2, "field 'rb_type2'");
    view = finder.findRequiredView(source, R.id.rb_type3, "field 'rb_type3'");
    target.rb_type3 = finder.castView(view, R.id.rb_type3, "field 'rb_type3'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_feedback_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'et_phonenumber'");
    target.et_phonenumber = finder.castView(view, R.id.et_phonenumber, "field 'et_phonenumber'");
    view = finder.findRequiredView(source, R.id.tv_input_font_number, "field 'tv_fontnumber'");
    target.tv_fontnumber = finder.castView(view, R.id.tv_input_font_number, "field 'tv_fontnumber'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
  }

  /**
   * Dropping each reference lets the views be released once the target no longer uses them; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.radioGroup = null;
    target.rb_type1 = null;
    target.rb_type2 = null;
    target.rb_type3 = null;
    target.et_content = null;
    target.et_phonenumber = null;
    target.tv_fontnumber = null;
    target.btn_commit = null;
  }
}
