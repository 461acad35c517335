/*
 * Binds the collection screen's refresh layout, title bar and list to a MyCollectionActivity's
 * fields through required lookups, which fail if an id is missing. unbind clears the same three
 * fields.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class MyCollectionActivity$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.mine.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title_collection, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_collection, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_collection, "field 'lv_collection'");
    target.lv_collection = finder.castView(view, R.id.lv_collection, "field 'lv_collection'");
  }

  /**
   * Clears exactly the three references that bind set.
   */
  @Override public void unbind(T target) {
    target.bgaRefreshLayout = null;
    target.titleBar = null;
    target.lv_collection = null;
  }
}
