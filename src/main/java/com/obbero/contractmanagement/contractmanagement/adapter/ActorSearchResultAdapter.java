/*
 * Shows search results as rows of head image, name and part. onCreateViewHolder inflates a row and
 * wraps it in a ViewHolder whose fields ButterKnife fills. onBindViewHolder then writes the entry
 * at the row's position in mList into those fields.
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
 * 演职员搜索結果适配器
 */
public class ActorSearchResultAdapter extends CommonBaseAdapter<ActorSearchResultAdapter.ViewHolder,ActorBean.YrlistBean> {
    public ActorSearchResultAdapter(Context context, List<ActorBean.YrlistBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This row layout is shared with BrowsingHistoryActorAdapter, so changing its ids affects
        // both adapters.
        return new ViewHolder(inflate(R.layout.lv_browsinghistory_actor_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must lie inside mList. Name and part are set as plain text, while the logo is
        // handed to ImageLoaderUtil to load into the round image.
        ActorBean.YrlistBean actorBean = mList.get(position);
        holder.tv_name.setText(actorBean.getName());
        holder.tv_part.setText(actorBean.getPart());
        ImageLoaderUtil.displayHeaderImage(actorBean.getLogo(),holder.riv_head_actor);
    }


    static class ViewHolder extends CommonBaseAdapter.ViewHolder{
        @Bind(R.id.riv_head_actor)
        RoundImageView riv_head_actor;
        @Bind(R.id.tv_actor_name)
        TextView tv_name;
        @Bind(R.id.tv_actor_part)
        TextView tv_part;
        public ViewHolder(View view) {
            super(view);
            // Binding with the holder as the target fills its three @Bind fields from the row
            // view; without this call onBindViewHolder would meet null fields.
            ButterKnife.bind(this, view);
        }
    }
}
