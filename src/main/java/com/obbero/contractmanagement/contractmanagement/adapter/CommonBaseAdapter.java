/*
 * Gives ListView adapters a holder pattern. getView asks the subclass for a new holder only when
 * ListView offers no recycled row, stores it as the row's tag and reads it back on reuse. It then
 * always calls onBindViewHolder for the position. Count, items and ids come straight from mList,
 * which subclasses also read in their bind code, so changes to that list show only after
 * notifyDataSetChanged.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：子类创建和绑定 ViewHolder，行视图复用时沿用其 ViewHolder
 */
public abstract class CommonBaseAdapter<VH extends CommonBaseAdapter.ViewHolder, T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    private final LayoutInflater inflater;

    public CommonBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    protected View inflate(int layoutId, ViewGroup root) {
        return inflater.inflate(layoutId, root);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // The unchecked cast holds because every tag read here was set by this same method.
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }

    /**
     * 持有行视图；子类在构造时绑定自己的字段
     */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
