/*
 * Lists the files in CacheFileUtils.FOLDER_CACHE and opens a tapped one in another app. onCreate
 * reads the folder once into fileList, one map per file keyed by "itemfileName", which
 * FileListAdapter shows. Files added later therefore appear only when the activity is created
 * again. onItemClick rebuilds the path from the folder and the stored name, picks a MIME type from
 * the extension and sends a view intent, showing a toast if no app can take it.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.FileListAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.utils.CacheFileUtils;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的下载：列出下载到 FOLDER_CACHE 的合同文件
 */
public class FileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private final ArrayList<Map<String, Object>> fileList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filelist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_contractlist);
        titleBar.setTitle_text("我的下载");
        titleBar.setTopBarClickListener(this);
        CacheFileUtils.getInstance(this);
        File[] files = new File(CacheFileUtils.FOLDER_CACHE).listFiles();
        // listFiles returns null when the folder is missing or is not a readable directory, and
        // the list then stays empty.
        if (files != null) {
            for (File file : files) {
                Map<String, Object> item = new HashMap<>();
                item.put("itemfileName", file.getName());
                fileList.add(item);
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv_contractlist);
        listView.setAdapter(new FileListAdapter(this, fileList));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String fileName = (String) fileList.get(position).get("itemfileName");
        // The check is case-sensitive and covers only ".pdf", so a file ending in ".PDF" or
        // ".docx" is sent as msword.
        boolean pdf = fileName.endsWith(".pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(CacheFileUtils.FOLDER_CACHE, fileName)),
                pdf ? "application/pdf" : "application/msword");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.makeShortText(this, pdf ? "No Application Available to View PDF" : "No Application Available to View WORD");
        }
    }
}
