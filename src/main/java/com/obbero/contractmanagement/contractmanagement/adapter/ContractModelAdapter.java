/*
 * Backs a list of strings with rows inflated from lv_contract_model_item through
 * CommonBaseAdapter. onBindViewHolder writes nothing into a row, so each row shows the layout as
 * inflated, whatever string sits at its position.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

import java.util.List;

public class ContractModelAdapter extends CommonBaseAdapter<ContractModelAdapter.ViewHolder, String> {
    public ContractModelAdapter(Context mContext, List<String> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_contract_model_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    static class ViewHolder extends CommonBaseAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }
    }

}
