/*
 * Adapts contract entries (ContractListBean.HtlistBean) to rows inflated from
 * lv_contract_model_item through CommonBaseAdapter. onCreateViewHolder wraps each new row in a
 * ViewHolder whose fields ButterKnife fills. onBindViewHolder then sets the row's icon from the
 * bean's sign and its text from the bean's name.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.model.ContractListBean;

import java.util.List;

/**
 * 合同列表适配器
 */
public class ContractListAdapter extends CommonBaseAdapter<ContractListAdapter.ViewHolder, ContractListBean.HtlistBean> {
    public ContractListAdapter(Context mContext, List<ContractListBean.HtlistBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_contract_model_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContractListBean.HtlistBean bean = mList.get(position);
        //合同类型 1.pdf 2.word
        if (bean.getSign().equals("1")) {
            holder.iv_pic.setImageResource(R.drawable.icon_pdf);
        } else {
            holder.iv_pic.setImageResource(R.drawable.icon_word);
        }
        holder.tv_contract_name.setText(bean.getName());
    }


    static class ViewHolder extends CommonBaseAdapter.ViewHolder {

        @Bind(R.id.iv_lv_item_head)
        ImageView iv_pic;
        @Bind(R.id.tv_lv_item_name)
        TextView tv_contract_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Assigns iv_pic and tv_contract_name by id; both ids must exist in the inflated
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
