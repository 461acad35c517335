/*
 * Lists files described by maps, one row per map, in lv_contract_model_item rows built through
 * CommonBaseAdapter. Each map must hold the file name as a String under the key "itemfileName".
 * onBindViewHolder shows that name and picks a PDF or Word icon from the text after the name's
 * last dot.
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

import java.util.ArrayList;
import java.util.Map;

public class FileListAdapter extends CommonBaseAdapter<FileListAdapter.ViewHolder, Map<String,Object>> {

    public FileListAdapter(Context mContext, ArrayList<Map<String,Object>> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.lv_contract_model_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A missing key yields null, which fails on the next line with a NullPointerException; a
        // value of another type fails here with a ClassCastException.
        String fileName = (String) mList.get(position).get("itemfileName");
        // With no dot, lastIndexOf gives -1 and the +1 makes it 0, so the whole name becomes the
        // type. For example, "report.pdf" gives "pdf", while "notes" gives "notes" and no icon.
        String fileType=fileName.substring(fileName.lastIndexOf(".")+1);
        // Matching is case-sensitive. "PDF", "docx" and other types show no icon, so a recycled
        // row does not keep the previous file's icon.
        if(fileType.equals("pdf")){
            holder.iv_pic.setImageResource(R.drawable.icon_pdf);
        }else if(fileType.equals("doc")){
            holder.iv_pic.setImageResource(R.drawable.icon_word);
        }else{
            holder.iv_pic.setImageDrawable(null);
        }
        holder.tv_contract_name.setText(fileName);
    }


    static class ViewHolder extends CommonBaseAdapter.ViewHolder {

        @Bind(R.id.iv_lv_item_head)
        ImageView iv_pic;
        @Bind(R.id.tv_lv_item_name)
        TextView tv_contract_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
