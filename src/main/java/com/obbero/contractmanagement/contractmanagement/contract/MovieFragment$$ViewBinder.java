/*
 * Connects MovieFragment's four view fields to the views in its layout through ButterKnife. bind
 * looks up each id in source with findRequiredView, which names the field in its failure message
 * when the view is missing, then casts the view to the field's type. unbind sets the same four
 * fields back to null so the fragment no longer holds its views.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.SideBar;

public class MovieFragment$$ViewBinder<T extends MovieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_contract_movie, "field 'lvContractMovie'");
    target.lvContractMovie = finder.castView(view, R.id.lv_contract_movie, "field 'lvContractMovie'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar_contract_movie, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar_contract_movie, "field 'sideBar'");
  }

  @Override
  public void unbind(T target) {
    // This must clear the same fields that bind fills. A field added to bind but not here would
    // keep its view after unbind.
    target.bgaRefreshLayout = null;
    target.lvContractMovie = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
