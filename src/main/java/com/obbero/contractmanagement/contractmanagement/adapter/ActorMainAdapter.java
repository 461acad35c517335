/*
 * Adapts a list of strings to rows inflated from the actor-main item layout through the
 * onCreateViewHolder and onBindViewHolder pair. onBindViewHolder sets nothing, so every row shows
 * the layout as inflated, whatever its string.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.R;

import java.util.List;

/**
 * 演员列表适配器
 */
public class ActorMainAdapter extends CommonBaseAdapter<ActorMainAdapter.ViewHolder,String> {
    public ActorMainAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_actor_main_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    static class ViewHolder extends CommonBaseAdapter.ViewHolder{
        public ViewHolder(View view) {
            super(view);
            // Binds with the row view itself as the target rather than the holder, so no holder
            // fields are filled here.
            ButterKnife.bind(view);
        }
    }
}
