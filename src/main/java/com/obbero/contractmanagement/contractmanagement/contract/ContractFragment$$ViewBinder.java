package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;

public class ContractFragment$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.contract.ContractFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these ids must exist in fragment_contract, or findRequiredView fails. The quoted
    // field name only appears in that error message.
    view = (View) finder.findRequiredView(source, R.id.rl_contract_movie, "field 'rlMovie'");
    target.rlMovie = (RelativeLayout) finder.castView(view, R.id.rl_contract_movie, "field 'rlMovie'");
    view = (View) finder.findRequiredView(source, R.id.rl_contract_broker, "field 'rlBroker'");
    target.rlBroker = (RelativeLayout) finder.castView(view, R.id.rl_contract_broker, "field 'rlBroker'");
    view = (View) finder.findRequiredView(source, R.id.rl_contract_model, "field 'rlModel'");
    target.rlModel = (RelativeLayout) finder.castView(view, R.id.rl_contract_model, "field 'rlModel'");
    view = (View) finder.findRequiredView(source, R.id.iv_movie, "field 'ivMovie'");
    target.ivMovie = (ImageView) finder.castView(view, R.id.iv_movie, "field 'ivMovie'");
    view = (View) finder.findRequiredView(source, R.id.iv_jingjiren, "field 'ivBroker'");
    target.ivBroker = (ImageView) finder.castView(view, R.id.iv_jingjiren, "field 'ivBroker'");
    view = (View) finder.findRequiredView(source, R.id.iv_contract_model, "field 'ivModel'");
    target.ivModel = (ImageView) finder.castView(view, R.id.iv_contract_model, "field 'ivModel'");
    view = (View) finder.findRequiredView(source, R.id.title_contract, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_contract, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
  }

  /**
   * Nulling the fields releases the views after unbinding. The tab fragments themselves are not
   * touched.
   */
  @Override
  public void unbind(T target) {
    target.rlMovie = null;
    target.rlBroker = null;
    target.rlModel = null;
    target.ivMovie = null;
    target.ivBroker = null;
    target.ivModel = null;
    target.titleBar = null;
    target.rl_search = null;
  }
}
