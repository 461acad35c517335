/*
 * Lists contract entries by name, one text row each. onCreateViewHolder inflates the contract item
 * layout into a ViewHolder. onBindViewHolder writes the name of the entry at the row's position in
 * mList into that holder's text view.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.model.ContractListBean;

import java.util.List;

/**
 * 演职员合同分类儿子适配器
 */
public class ChildrenContractClassifyAdapter extends CommonBaseAdapter<ChildrenContractClassifyAdapter.ViewHolder,ContractListBean.HtlistBean> {
    public ChildrenContractClassifyAdapter(Context context, List<ContractListBean.HtlistBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_contract_classify_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContractListBean.HtlistBean contractBean = mList.get(position);
        holder.tv_contract_name.setText(contractBean.getName());
    }


    static class ViewHolder extends CommonBaseAdapter.ViewHolder{
        @Bind(R.id.tv_lv_item_name)
        TextView tv_contract_name;

        public ViewHolder(View view) {
            super(view);
            // Fills tv_contract_name from the row view, which must happen before onBindViewHolder
            // sets its text.
            ButterKnife.bind(this, view);
        }
    }
}
