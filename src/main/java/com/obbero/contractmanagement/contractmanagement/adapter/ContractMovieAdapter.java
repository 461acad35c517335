/*
 * Lists movie contracts in a ListView grouped by the first character of each contract's sort
 * letters, with the letter header shown only on a group's first row. Binding compares the row's
 * position with getPositionForSection for its letter. mList must therefore keep each letter's rows
 * together, and every getSortLetters value must be non-empty.
 */
package com.obbero.contractmanagement.contractmanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.model.MovieContractBean;

import java.util.List;

/**
 * 合同分类适配器，每组首行显示首字母
 */
public class ContractMovieAdapter extends CommonBaseAdapter<ContractMovieAdapter.ViewHolder, MovieContractBean.HtlistBean> {

    public ContractMovieAdapter(Context context, List<MovieContractBean.HtlistBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_contract_movie_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MovieContractBean.HtlistBean bean = mList.get(position);
        String letter = bean.getSortLetters();
        // Example: sort letters B, C, C give first indexes 0, 1, 1, so rows 0 and 1 show a header
        // and row 2 hides it.
        holder.tvCatalog.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        holder.tvCatalog.setText(letter);
        holder.tvName.setText(bean.getName());
    }

    /**
     * 首字母第一次出现的位置，没有返回 -1
     */
    public int getPositionForSection(int section) {
        // Each bind scans from the start of the list, so a header check costs one pass over the
        // earlier rows.
        for (int i = 0; i < getCount(); i++) {
            if (mList.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends CommonBaseAdapter.ViewHolder {
        TextView tvCatalog;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_catalog);
            tvName = (TextView) itemView.findViewById(R.id.tv_lv_item_name);
        }
    }
}
