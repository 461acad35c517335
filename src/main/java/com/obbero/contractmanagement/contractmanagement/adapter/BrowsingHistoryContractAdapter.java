/*
 * Lists movie contract templates as name-only ListView rows on top of CommonBaseAdapter's holder
 * reuse. Each holder binds its TextView through ButterKnife once, when the row view is created.
 * Every later bind only sets the text for the contract at that position.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.model.MovieContractBean;

import java.util.List;

/**
 * 影视合同模板适配器
 */
public class BrowsingHistoryContractAdapter extends CommonBaseAdapter<BrowsingHistoryContractAdapter.ViewHolder,MovieContractBean.HtlistBean> {
    public BrowsingHistoryContractAdapter(Context context, List<MovieContractBean.HtlistBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates lv_contract_model_item with a null parent.
        return new ViewHolder(inflate(R.layout.lv_contract_model_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the contract name is shown, and the position must lie within mList.
        MovieContractBean.HtlistBean contractBean = mList.get(position);
        // Setting the text on every bind keeps a recycled row from showing the previous contract's
        // name.
        holder.tv_name.setText(contractBean.getName());
    }


    /**
     * tv_name is bound to the tv_lv_item_name id in lv_contract_model_item.
     */
    static class ViewHolder extends CommonBaseAdapter.ViewHolder{
        @Bind(R.id.tv_lv_item_name)
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            // Because the binder's lookup is required, a layout without tv_lv_item_name fails
            // here, when the first row is created.
            ButterKnife.bind(this, view);
        }
    }
}
