/*
 * Fills a RecyclerView with one ImageView per photo URL, loading each through ImageLoaderUtil and
 * passing taps to an optional listener. The constructor keeps the caller's list itself and does
 * not copy it, so changes to that list appear only after the adapter is notified.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 艺人图片横向列表
 */
public class ActorPhotoAdapter extends RecyclerView.Adapter<ActorPhotoAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<String> picUrlList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ActorPhotoAdapter(Context context, List<String> picUrlList) {
        inflater = LayoutInflater.from(context);
        this.picUrlList = picUrlList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the layout's own layout params
        // and leaves the attach to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.lv_actor_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageLoaderUtil.displayImage(picUrlList.get(position), holder.ivPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener and the position are both read at click time. A listener set
                    // after binding therefore still fires, and the position follows the holder if
                    // items have moved since it was bound.
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return picUrlList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_actor_photo);
        }
    }
}
