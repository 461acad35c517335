/*
 * Fills the title bar, the PDF and Word type labels, the file name label and the open button of a
 * FileDetailsActivity from the views under the given source, and sets each back to null in unbind.
 * Every lookup is required, so a layout without one of these ids makes bind fail with the quoted
 * field name in its message. castView requires each found view to match the type of the field it
 * is stored in.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FileDetailsActivity$$ViewBinder<T extends FileDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_file_details, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_file_details, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_file_type_pdf, "field 'tv_file_pdf'");
    target.tv_file_pdf = finder.castView(view, R.id.tv_file_type_pdf, "field 'tv_file_pdf'");
    view = finder.findRequiredView(source, R.id.tv_file_type_word, "field 'tv_file_word'");
    target.tv_file_word = finder.castView(view, R.id.tv_file_type_word, "field 'tv_file_word'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tv_file_name'");
    target.tv_file_name = finder.castView(view, R.id.tv_file_name, "field 'tv_file_name'");
    view = finder.findRequiredView(source, R.id.btn_open_the_file, "field 'btn_open_file'");
    target.btn_open_file = finder.castView(view, R.id.btn_open_the_file, "field 'btn_open_file'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tv_file_pdf = null;
    target.tv_file_word = null;
    target.tv_file_name = null;
    target.btn_open_file = null;
  }
}
