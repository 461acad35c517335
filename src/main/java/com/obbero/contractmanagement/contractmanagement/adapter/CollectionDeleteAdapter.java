/*
 * Shows a list of CollectionBean.YrlistBean entries in a ListView, with a check box on each row
 * whose checked state comes from the bean. getView inflates lv_collection_delete_item only when
 * the list offers no view to recycle. It keeps the looked-up child views in a ViewHolder stored as
 * the view's tag. On every call it rebinds that holder from the bean at the given position. The
 * adapter and its callers share one list reference, which setCollectionList can replace.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;
import com.obbero.contractmanagement.model.CollectionBean;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Rows use lv_collection_delete_item. Each row shows a check box whose state comes from the bean's
 * isFlag(), plus the name, part and logo.
 */
public class CollectionDeleteAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView, so it must be non-null before the list
     * asks for rows.
     */
    private List<CollectionBean.YrlistBean> collectionBeanList;
    private LayoutInflater inflater;
    private Context context;


    public List<CollectionBean.YrlistBean> getCollectionList() {
        return collectionBeanList;
    }

    /**
     * Only swaps the reference; the rows are rebuilt once notifyDataSetChanged is called on this
     * adapter.
     */
    public void setCollectionList(List<CollectionBean.YrlistBean> collectionBeanList) {
        this.collectionBeanList = collectionBeanList;
    }

    public CollectionDeleteAdapter(Context context, List<CollectionBean.YrlistBean> collectionBeanList) {
        this.context = context;
        this.collectionBeanList = collectionBeanList;
        // Taken once here so getView does not look up an inflater for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return collectionBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return collectionBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle, so the row is inflated and its
        // child views are looked up once and cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lv_collection_delete_item, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_choose_delete);
            viewHolder.tv_actor_name = (TextView) convertView.findViewById(R.id.tv_actor_name);
            viewHolder.tv_actor_part = (TextView) convertView.findViewById(R.id.tv_actor_part);
            viewHolder.riv_head_pic= (RoundImageView)convertView.findViewById(R.id.riv_head_actor);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder as the tag, so findViewById is skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CollectionBean.YrlistBean collectionBean = collectionBeanList.get(position);
        // Set on every call so a recycled row shows this bean's flag and not the check state of
        // the row it last showed.
        viewHolder.checkBox.setChecked(collectionBean.isFlag());
        viewHolder.tv_actor_name.setText(collectionBean.getName());
        viewHolder.tv_actor_part.setText(collectionBean.getPart());
        ImageLoaderUtil.displayHeaderImage(collectionBean.getLogo(),viewHolder.riv_head_pic);
        return convertView;
    }


    public static class ViewHolder {
        TextView tv_actor_name;
        TextView tv_actor_part;
        /**
         * checkBox is the only public field, so code outside this package can reach a row's check
         * box through the view's tag.
         */
        public CheckBox checkBox;
        RoundImageView riv_head_pic;
    }
}
