/*
 * Shows a list of SystemMessageBean.XxlistBean entries in rows inflated from
 * lv_system_message_details_item through CommonBaseAdapter. Each row's ViewHolder holds a photo, a
 * time and a content view, all bound by ButterKnife. onBindViewHolder fills only the two texts, so
 * the photo keeps what the layout gives it. Content that is null or empty is replaced by an empty
 * string, so no row keeps stale text.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.model.SystemMessageBean;

import java.util.List;

/**
 * 系统消息详情适配器
 */
public class SystemMessageDetailsAdapter extends CommonBaseAdapter<SystemMessageDetailsAdapter.ViewHolder, SystemMessageBean.XxlistBean> {

    public SystemMessageDetailsAdapter(Context mContext, List<SystemMessageBean.XxlistBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_system_message_details_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SystemMessageBean.XxlistBean bean = mList.get(position);
        // Null or empty content clears the text, so a recycled row does not keep the previous
        // message's content.
        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setText(bean.getContent());
        } else {
            holder.tvContent.setText("");
        }
        // Time is set on every bind.
        holder.tvTime.setText(bean.getAddtime());
    }

    static class ViewHolder extends CommonBaseAdapter.ViewHolder {
        @Bind(R.id.iv_message_details_photo)
        ImageView ivPhoto;
        @Bind(R.id.tv_message_details_time)
        TextView tvTime;
        @Bind(R.id.tv_message_details_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen here, because onBindViewHolder reads tvTime and tvContent, which
            // stay null until ButterKnife assigns them.
            ButterKnife.bind(this, itemView);
        }
    }

}
