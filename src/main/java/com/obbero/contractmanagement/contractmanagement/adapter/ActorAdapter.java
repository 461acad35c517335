/*
 * Binds actor rows in a ListView through CommonBaseAdapter, showing the catalog letter only on the
 * first row of each letter group. onBindViewHolder takes the first character of the row's sort
 * letters and asks getPositionForSection for the first index with that character. It shows
 * tvCatalog only when that index equals the row's position. Rows with the same letter must
 * therefore sit together in mList, and each holder finds its four views once, when it is created.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 艺人列表适配器，每组首行显示首字母
 */
public class ActorAdapter extends CommonBaseAdapter<ActorAdapter.ViewHolder, ActorBean.YrlistBean> {

    public ActorAdapter(Context context, List<ActorBean.YrlistBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_actor_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActorBean.YrlistBean bean = mList.get(position);
        String letter = bean.getSortLetters();
        // Example: sort letters A, A, B give first indexes 0, 0, 2, so rows 0 and 2 show a header
        // and row 1 hides its own. getSortLetters must be non-empty, because charAt(0) is read.
        holder.tvCatalog.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        holder.tvCatalog.setText(letter);
        holder.tvName.setText(bean.getName());
        holder.tvPart.setText(bean.getPart());
        ImageLoaderUtil.displayHeaderImage(bean.getLogo(), holder.rivHead);
    }

    /**
     * 首字母第一次出现的位置，没有返回 -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (mList.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends CommonBaseAdapter.ViewHolder {
        TextView tvCatalog;
        RoundImageView rivHead;
        TextView tvName;
        TextView tvPart;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_catalog);
            rivHead = (RoundImageView) itemView.findViewById(R.id.riv_head_actor);
            tvName = (TextView) itemView.findViewById(R.id.tv_actor_name);
            tvPart = (TextView) itemView.findViewById(R.id.tv_actor_part);
        }
    }
}
