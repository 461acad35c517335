/*
 * Shows collected actors (ActorBean.YrlistBean) in rows inflated from
 * lv_browsinghistory_actor_item through CommonBaseAdapter. Each row is created once with a
 * ViewHolder whose fields ButterKnife fills, then rebound for every position it shows. The name
 * and part go into two text views, and the logo is loaded into the round head image through
 * ImageLoaderUtil.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 我的收藏 明星 的数据适配器
 */
public class MyCollectionActorAdapter extends CommonBaseAdapter<MyCollectionActorAdapter.ViewHolder,
        ActorBean.YrlistBean> {

    public MyCollectionActorAdapter(Context mContext, List<ActorBean.YrlistBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_browsinghistory_actor_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActorBean.YrlistBean yrlistBean = mList.get(position);
        holder.tv_actor_name.setText(yrlistBean.getName());
        holder.tv_actor_part.setText(yrlistBean.getPart());
        // Called on every bind, so a recycled row's head image is reassigned to this item's logo;
        // fetching and caching the image are handled inside ImageLoaderUtil.
        ImageLoaderUtil.displayHeaderImage(yrlistBean.getLogo(), holder.riv_head_pic);
    }

    static class ViewHolder extends CommonBaseAdapter.ViewHolder {
        @Bind(R.id.tv_actor_name)
        TextView tv_actor_name;
        @Bind(R.id.riv_head_actor)
        RoundImageView riv_head_pic;
        @Bind(R.id.tv_actor_part)
        TextView tv_actor_part;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder uses the holder, because the three fields stay null
            // until ButterKnife assigns them.
            ButterKnife.bind(this, itemView);
        }
    }
}
