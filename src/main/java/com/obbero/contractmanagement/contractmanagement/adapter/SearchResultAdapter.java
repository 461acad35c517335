/*
 * Shows contract search results (ContractListBean.HtlistBean) as rows inflated from
 * lv_search_result_item through CommonBaseAdapter. onCreateViewHolder builds a ViewHolder whose
 * image and title fields ButterKnife fills. onBindViewHolder sets the icon from the bean's sign
 * and the title from the bean's name.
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

public class SearchResultAdapter extends CommonBaseAdapter<SearchResultAdapter.ViewHolder, ContractListBean.HtlistBean> {
    public SearchResultAdapter(Context mContext, List<ContractListBean.HtlistBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_search_result_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContractListBean.HtlistBean bean = mList.get(position);
        // getSign() must not be null; "1" gives the PDF icon and "2" the Word icon, while any
        // other value sets no image and leaves whatever the row view already showed.
        if (bean.getSign().equals("1")) {
            holder.ivPhoto.setImageResource(R.drawable.icon_pdf);
        } else if (bean.getSign().equals("2")) {
            holder.ivPhoto.setImageResource(R.drawable.icon_word);
        }
        holder.tvTitle.setText(bean.getName());
    }


    static class ViewHolder extends CommonBaseAdapter.ViewHolder {

        @Bind(R.id.iv_search_result_img)
        ImageView ivPhoto;
        @Bind(R.id.tv_search_result_name)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
