/*
 * Shows system messages (SystemMessageBean.XxlistBean) as rows inflated from
 * lv_system_message_item through CommonBaseAdapter. The ViewHolder gets five views bound by
 * ButterKnife, but onBindViewHolder writes only the content and the add time. The photo, red
 * circle and title keep whatever the layout gave them.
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
import com.obbero.contractmanagement.model.SystemMessageBean;

import java.util.List;

/**
 * 系统消息适配器
 */
public class SystemMessageAdapter extends CommonBaseAdapter<SystemMessageAdapter.ViewHolder, SystemMessageBean.XxlistBean> {

    public SystemMessageAdapter(Context mContext, List<SystemMessageBean.XxlistBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_system_message_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SystemMessageBean.XxlistBean bean = mList.get(position);
        // Both texts are set on every bind, so a recycled row always shows the current message's
        // content and time.
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getAddtime());
    }

    static class ViewHolder extends CommonBaseAdapter.ViewHolder {
        @Bind(R.id.iv_message_photo)
        ImageView ivMessagePhoto;
        @Bind(R.id.iv_message_red_circle)
        ImageView ivRedCircle;
        @Bind(R.id.tv_message_title)
        TextView tvTitle;
        @Bind(R.id.tv_message_time)
        TextView tvTime;
        @Bind(R.id.tv_message_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
