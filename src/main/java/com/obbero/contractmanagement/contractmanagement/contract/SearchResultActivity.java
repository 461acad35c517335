/*
 * Runs a contract search by name and shows the results as a paged list. A text watcher keeps the
 * typed text in name. Pressing Enter hides the keyboard and asks for page 1, and pulling up asks
 * for the next page while isEnd is false. Each reply under HTTP_SOUSUOHT replaces the list for
 * page 1 and appends for later pages, and an empty page sets isEnd and shows a message. Tapping a
 * result opens its details, with the item passed as a Serializable extra.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.SearchResultAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.ContractListBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索的列表
 */
public class SearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, View.OnKeyListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.bga_refresh)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.et_search_result)
    EditText etSearchResult;
    @Bind(R.id.title_search_result)
    TitleBar titleBar;
    @Bind(R.id.lv_search_result)
    ListView lvSearchResult;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * This is the page of the latest request. It starts at 1, goes back to 1 on each Enter search,
     * rises with load-more and drops after a failure.
     */
    private int page = 1;
    SearchResultAdapter adapter;
    private List<ContractListBean.HtlistBean> resultsList;
    /**
     * This holds the current text of the search field and changes on every edit, not only when a
     * search is sent.
     */
    private String name;
    /**
     * This is the "type" extra from the launching intent, 0 if absent, and it is sent with every
     * search request.
     */
    private int type;
    /**
     * This is set when a reply brings no items and blocks load-more until a reply with items, or a
     * failure, clears it.
     */
    private boolean isEnd;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_searchresult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        setListener();
    }

    private void initData() {
        // The holder is built with true, which turns load-more on, and pull-down refresh is
        // switched off. The list grows through load-more and starts over through an Enter search.
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        bgaRefreshLayout.setPullDownRefreshEnable(false);
        type = getIntent().getIntExtra("type", 0);
        resultsList = new ArrayList<>();
        adapter = new SearchResultAdapter(this, resultsList);
        lvSearchResult.setAdapter(adapter);
    }

    private void setListener() {
        bgaRefreshLayout.setDelegate(this);
        etSearchResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the field has text. INVISIBLE keeps its space
                // in the layout.
                if (!TextUtils.isEmpty(s)) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because name follows the field, a load-more after editing pages with the new
                // text rather than the last searched term.
                name = s.toString();
            }
        });
        etSearchResult.setOnKeyListener(this);
        iv_delete.setOnClickListener(this);
        titleBar.setTopBarClickListener(this);
        lvSearchResult.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, FileDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The item goes in with putSerializable, so HtlistBean must stay Serializable.
        bundle.putSerializable("contractDetails", resultsList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Setting empty text runs the watcher, which hides the icon and empties name, so
                // load-more stays off until new text is typed.
                etSearchResult.setText("");
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking for ACTION_DOWN sends one search per Enter press, instead of one for the press
        // and another for the release.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //隐藏软键盘
            InputMethodManager manager =
                    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // 新的搜索从第一页开始
            page = 1;
            requestSousuoHt();
        }
        // Returning false lets the key event go on to the field's normal handling.
        return false;
    }

    private void requestSousuoHt() {
        // With no text, only a toast is shown and nothing is sent. page keeps the value it was
        // given.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeShortText(this, "请输入搜索条件");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The page number is sent as a string; page 2, for example, is sent as "2".
            map.put("page", "" + page);
            map.put("name", name);
            map.put("type", "" + type);
            map.put("user_id", UserInfoBean.getInstance().getId());
            map.put("token", UserInfoBean.getInstance().getToken());
            HttpMethod.sousuoHT(this, this, map, UrlConfig.HTTP_SOUSUOHT);
        }
    }

    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            case UrlConfig.HTTP_SOUSUOHT:
                ContractListBean contractListBean = GsonUtil.GsonToBean(responseInfo, ContractListBean.class);
                if (contractListBean != null) {
                    // A page 1 reply replaces the list and stops the refresh view, while later
                    // pages stop the load-more view instead. Clearing here rather than on Enter
                    // keeps the old results visible until new ones arrive.
                    if (page == 1) {
                        resultsList.clear();
                        adapter.notifyDataSetChanged();
                        bgaRefreshLayout.endRefreshing();
                    } else {
                        bgaRefreshLayout.endLoadingMore();
                    }
                    List<ContractListBean.HtlistBean> addList = contractListBean.getHtlist();
                    // An empty page marks the end of the results. On page 1 it means nothing
                    // matched, and on a later page it means everything is loaded. The early return
                    // skips the append.
                    if (addList == null || addList.size() <= 0) {
                        isEnd = true;
                        adapter.notifyDataSetChanged();
                        if (page == 1) {
                            ToastUtil.makeShortText(this, "无相关搜索！");
                        } else {
                            ToastUtil.makeShortText(this, "没有更多数据了！");
                        }
                        return;
                    }
                    // A page with items clears isEnd, so load-more works again, for example when a
                    // new search follows one that ran out.
                    isEnd = false;
                    resultsList.addAll(addList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Pull-down refresh is switched off in initData, and this callback does nothing.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }
    /**
     * Resets to page 1 and sends the search with only page, name and type. It adds no user_id or
     * token and skips the empty-name check that requestSousuoHt makes.
     */
    private void onRefresh(){
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("name", name);
        map.put("type", "" + type);
        HttpMethod.sousuoHT(this, this, map, UrlConfig.HTTP_SOUSUOHT);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more view running until a reply ends it. Returning false
        // means there is nothing more to load, or no search to page.
        if (isEnd || TextUtils.isEmpty(name)) {
            return false;
        } else {
            // page rises before the request is sent, for example from 2 to 3, and onFailureHttp
            // lowers it again if the call fails.
            page++;
            loadMore();
            return true;
        }
    }
    private void loadMore() {
        // The request goes through requestSousuoHt, so it uses the current name and the raised
        // page.
        requestSousuoHt();
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // Both views are stopped because the failed call could have come from an Enter search or
        // from load-more.
        bgaRefreshLayout.endRefreshing();
        bgaRefreshLayout.endLoadingMore();
        // The failed page is asked again by the next load-more.
        if (page > 1) {
            page--;
        }
        // Clearing isEnd lets load-more try again after a failure.
        isEnd = false;
    }
}
