/*
 * Shows browsing-history actors as ListView rows of logo, name and part, using CommonBaseAdapter's
 * holder reuse. Each holder fills its fields through ButterKnife when it is created, so
 * onBindViewHolder can set them directly. The base class hands the same holder back through the
 * row tag whenever a row view is recycled.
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
 * 浏览历史影视演职工适配器
 */
public class BrowsingHistoryActorAdapter extends CommonBaseAdapter<BrowsingHistoryActorAdapter.ViewHolder,ActorBean.YrlistBean> {
    public BrowsingHistoryActorAdapter(Context context, List<ActorBean.YrlistBean> list) {
        super(context, list);
    }

    /**
     * Rows are inflated with a null root, so the layout_ attributes on the layout's root element
     * are not applied to the row view.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same row layout as ActorSearchResultAdapter, so both lists render actors
        // identically.
        return new ViewHolder(inflate(R.layout.lv_browsinghistory_actor_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must lie within mList. Name, part and logo are all reset on each bind, so a
        // recycled row keeps no old values.
        ActorBean.YrlistBean actorBean = mList.get(position);
        holder.tv_actor_name.setText(actorBean.getName());
        holder.tv_actor_part.setText(actorBean.getPart());
        ImageLoaderUtil.displayHeaderImage(actorBean.getLogo(),holder.riv_head_pic);
    }


    /**
     * riv_head_pic is bound to the riv_head_actor id, and the two text fields match their ids.
     */
    static class ViewHolder extends CommonBaseAdapter.ViewHolder{
        @Bind(R.id.tv_actor_name)
        TextView tv_actor_name;
        @Bind(R.id.tv_actor_part)
        TextView tv_actor_part;
        @Bind(R.id.riv_head_actor)
        RoundImageView riv_head_pic;

        public ViewHolder(View view) {
            super(view);
            // Binding must come after super so that itemView is set. The generated binder uses
            // required lookups, so a layout lacking one of the three ids fails here, when the row
            // is first created.
            ButterKnife.bind(this, view);
        }
    }
}
