/*
 * Binds the eight views that ContractFragment uses: three tab rows, three indicator images, the
 * title bar and the search row. Each view is looked up as required and cast to its field's type,
 * failing with the quoted field name when it is missing or has the wrong type. On unbind every one
 * of the eight fields is set back to null.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

public class ContractFragment$$ViewBinder<T extends com.obbero.contractmanagement.contractmanagement.contract.ContractFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_contract_movie, "field 'rlMovie'");
    target.rlMovie = finder.castView(view, R.id.rl_contract_movie, "field 'rlMovie'");
    view = finder.findRequiredView(source, R.id.rl_contract_broker, "field 'rlBroker'");
    target.rlBroker = finder.castView(view, R.id.rl_contract_broker, "field 'rlBroker'");
    view = finder.findRequiredView(source, R.id.rl_contract_model, "field 'rlModel'");
    target.rlModel = finder.castView(view, R.id.rl_contract_model, "field 'rlModel'");
    view = finder.findRequiredView(source, R.id.iv_movie, "field 'ivMovie'");
    target.ivMovie = finder.castView(view, R.id.iv_movie, "field 'ivMovie'");
    // The id iv_jingjiren fills the field ivBroker. Renaming either one means changing it here and
    // in ContractFragment's @Bind.
    view = finder.findRequiredView(source, R.id.iv_jingjiren, "field 'ivBroker'");
    target.ivBroker = finder.castView(view, R.id.iv_jingjiren, "field 'ivBroker'");
    view = finder.findRequiredView(source, R.id.iv_contract_model, "field 'ivModel'");
    target.ivModel = finder.castView(view, R.id.iv_contract_model, "field 'ivModel'");
    view = finder.findRequiredView(source, R.id.title_contract, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_contract, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields are all null, so nothing may touch them until the next
    // bind.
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
