/*
 * Fills the title bar, the followed-actor list view and the delete button of
 * EditMyCollectionActivity by id, casting each one to its field's type. unbind resets the three
 * fields to null.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class EditMyCollectionActivity$$ViewBinder<T extends EditMyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name in each lookup identifies which field lacked its view if that id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_collectiondelete, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_collectiondelete, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_collection_delete, "field 'lv_collection'");
    target.lv_collection = finder.castView(view, R.id.lv_collection_delete, "field 'lv_collection'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
  }

  /**
   * After this call, the activity's three bound view fields are null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lv_collection = null;
    target.btn_delete = null;
  }
}
