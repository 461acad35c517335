/*
 * Lets the user pick followed actors and unfollow them all in one request. On create, the followed
 * list is requested and appended to the adapter's list. A row tap flips that row's checkbox and
 * stores the new state in the item's flag. The delete button gathers the ids of the flagged items
 * into one comma-separated string and sends it; if no item is flagged, a prompt appears instead. A
 * successful reply shows a toast and closes the screen.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.CollectionDeleteAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.CollectionBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.LogUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑关注艺人
 */

public class EditMyCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.title_collectiondelete)
    TitleBar titleBar;
    @Bind(R.id.lv_collection_delete)
    ListView lv_collection;
    @Bind(R.id.btn_delete)
    Button btn_delete;
    private CollectionDeleteAdapter adapter;
    /**
     * The adapter's items. Each item's flag records whether its row is checked, and
     * delAllCollection reads only these flags.
     */
    private List<CollectionBean.YrlistBean> collectionBeanList;
    private UserInfoBean userInfoBean;
    /**
     * Holds each checked item id followed by a comma. delAllCollection strips the final comma
     * before sending.
     */
    private StringBuffer selectedIds;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_editmycollection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    private void init() {
        userInfoBean = UserInfoBean.getInstance();
        selectedIds = new StringBuffer();
        collectionBeanList = new ArrayList<>();
        adapter = new CollectionDeleteAdapter(this, collectionBeanList);
        lv_collection.setAdapter(adapter);
        // Loaded once. The list is only ever appended to, because this screen has no refresh.
        yrCollectionList();
    }

    private void yrCollectionList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.yrCollection(this, this, map, UrlConfig.HTTP_YRCOLLECTION);
    }

    private void setListener() {

        titleBar.setTopBarClickListener(this);
        lv_collection.setOnItemClickListener(this);
        btn_delete.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Relies on the row's tag being the adapter's ViewHolder.
        CollectionDeleteAdapter.ViewHolder holder = (CollectionDeleteAdapter.ViewHolder) view.getTag();
        //switchBox的Checked状态
        holder.checkBox.toggle();
        // ListView reuses row views while scrolling, so the choice is stored on the data item at
        // this position, not only in the checkbox.
        collectionBeanList.get(position).setFlag(holder.checkBox.isChecked());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                delAllCollection();
                break;
        }
    }

    /**
     * 取消关注已选择艺人
     */
    private void delAllCollection() {
        // For example, checked ids 4 and 9 leave "4,9," in the buffer.
        selectedIds.setLength(0);
        // Each flagged item, in list order, adds its id and a comma. The buffer was reset just
        // above, so ids from an earlier press are not sent again.
        for (CollectionBean.YrlistBean bean : collectionBeanList) {
            if (bean.isFlag()) {
                selectedIds.append(bean.getId()).append(",");
            }
        }
        LogUtil.e("sc_id" + selectedIds.toString());
        // An empty buffer means no row is checked. A prompt is shown and no request is sent.
        if (TextUtils.isEmpty(selectedIds.toString())) {
            ToastUtil.makeShortText(this, "请选择您要取消关注的艺人");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userInfoBean.getId());
            map.put("token", userInfoBean.getToken());
            // Drops the trailing comma, so "4,9," is sent as "4,9". This branch runs only with a
            // non-empty buffer, so length - 1 is at least 0.
            map.put("sc_id", selectedIds.toString().substring(0, selectedIds.toString().length() - 1));
            HttpMethod.delCollectionAll(this, this, map, UrlConfig.HTTP_DELCOLLECTIONALL);
        }
    }

    @Override
    public void onSuccessHttp(String info, int what) {
        super.onSuccessHttp(info, what);
        switch (what) {
            case UrlConfig.HTTP_YRCOLLECTION:
                CollectionBean resultBean = GsonUtil.GsonToBean(info, CollectionBean.class);
                // A reply that fails to parse, or that has no items, leaves the list unchanged and
                // the adapter unnotified.
                if (resultBean != null) {
                    List<CollectionBean.YrlistBean> addList = resultBean.getYrlist();
                    if (addList != null && addList.size() > 0) {
                        collectionBeanList.addAll(addList);
                        adapter.notifyDataSetChanged();

                    }
                }
                break;

            case UrlConfig.HTTP_DELCOLLECTIONALL:
                // The screen closes right after the toast, so the local list is not updated.
                ToastUtil.makeShortText(this, "取消关注成功");
                finish();
                break;

        }
    }
}
