/*
 * Sends the typed text as a paged search request and lists the returned entries, opening a details
 * screen when a row is tapped. The text watcher keeps the current text in name. Pressing Enter
 * resets page to 1 and sends the search, and pulling up at the bottom raises page and sends it
 * again. onSuccessHttp parses the reply and either replaces or extends resultsList, which the
 * adapter was built on, so notifyDataSetChanged is enough to redraw. page is the state shared by
 * the request, success and failure handlers, and a failure lowers it again so paging stays in
 * step.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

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
import com.obbero.contractmanagement.contractmanagement.adapter.ActorSearchResultAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 演职员搜索結果
 */
public class ActorSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener, View.OnKeyListener,BGARefreshLayout.BGARefreshLayoutDelegate {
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
     * The current search text, updated after every edit; while it is null or empty, neither a
     * search nor a load-more is sent.
     */
    private String name;
    ActorSearchResultAdapter adapter;
    private UserInfoBean userInfoBean;
    /**
     * Page number sent with each request, starting at 1: Enter resets it, load-more raises it
     * before the request, and a failed request lowers it again.
     */
    private int page = 1;
    private boolean isEnd;
    /**
     * This list object is handed to the adapter in initData and afterwards only changed in place
     * through clear and addAll, never reassigned.
     */
    private List<ActorBean.YrlistBean> resultsList;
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
        // Data is set up first so resultsList and the adapter exist before any listener registered
        // in setListener can fire and read them.
        initData();
        setListener();
    }

    private void initData() {
        /*****刷新******/
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        // Pull-down refresh is turned off, so only loading more at the bottom of the list drives
        // extra requests.
        bgaRefreshLayout.setPullDownRefreshEnable(false);

        // Supplies the user id and token sent with every search.
        userInfoBean = UserInfoBean.getInstance();
        resultsList = new ArrayList<>();
        adapter = new ActorSearchResultAdapter(this,resultsList);
        lvSearchResult.setAdapter(adapter);
    }

    private void setListener() {
        bgaRefreshLayout.setDelegate(this);
        iv_delete.setOnClickListener(this);
        titleBar.setTopBarClickListener(this);
        lvSearchResult.setOnItemClickListener(this);
        etSearchResult.addTextChangedListener(this);
        // onKey catches Enter from the keyboard to start a new search.
        etSearchResult.setOnKeyListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActorDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position indexes resultsList directly, which matches the row tapped because the adapter
        // was built on this same list; the entry goes to the details screen under the key
        // "YrList".
        bundle.putSerializable("YrList", resultsList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while there is text; INVISIBLE keeps its space in the layout,
        // so the field does not shift.
        if (!TextUtils.isEmpty(s))
            iv_delete.setVisibility(View.VISIBLE);
        else
            iv_delete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        name = s.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Setting empty text runs the watcher, so name becomes "" and the clear icon is
                // hidden as well.
                etSearchResult.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 根据影片名称,或者演职人员姓名或者角色名称搜索(HTTP_SOUSUOYRNAME)
     */
    public void requestSousuoYrName() {
        // With an empty name, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeShortText(this, "请输入搜索条件");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The page travels as a string, e.g. "2" on the first load-more.
            map.put("page", page + "");
            map.put("name", name);
            map.put("user_id", userInfoBean.getId());
            map.put("token", userInfoBean.getToken());
            // The reply is handled in onSuccessHttp under HTTP_SOUSUOYRNAME.
            HttpMethod.sousuoYrname(this, this, map, UrlConfig.HTTP_SOUSUOYRNAME);
        }
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is acted on, so one press sends one request rather than
        // two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden before the search is sent, so the result list is not
            // covered.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 新的搜索从第一页开始
            page = 1;
            requestSousuoYrName();
        }
        // Returning false leaves the key event unconsumed, so other handlers still receive it.
        return false;
    }

    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what){
            case UrlConfig.HTTP_SOUSUOYRNAME:
                ActorBean actorBean = GsonUtil.GsonToBean(responseInfo, ActorBean.class);
                // When parsing yields null, the list and page stay as they were.
                if (actorBean!=null){
                    List<ActorBean.YrlistBean> addList = actorBean.getYrlist();
                    // For example, if page 1 returned 10 items, page 2 with 10 more leaves 20
                    // rows. Page 1 replaces the results, also when it brings none.
                    if (page==1){
                        resultsList.clear();
                    }
                    if(addList!=null && addList.size()>0){
                        resultsList.addAll(addList);
                        adapter.notifyDataSetChanged();
                        bgaRefreshLayout.endLoadingMore();
                    }else {
                        adapter.notifyDataSetChanged();
                        if (page==1){
                            ToastUtil.makeShortText(this,"无相关搜索！");
                        }else{
                            ToastUtil.makeShortText(this, "没有更多数据了！");
                            bgaRefreshLayout.endLoadingMore();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a search there is nothing to page. Otherwise the page is raised before the
        // request, so the first load-more asks for page 2, and true tells the layout that loading
        // has started.
        if (isEnd || TextUtils.isEmpty(name)) {
            return false;
        }
        page++;
        return loadMore();
    }


    private boolean loadMore() {
        requestSousuoYrName();
        // Called only with a search typed, so the request has been sent.
        return true;//有更新操作
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // The loading footer is closed for any failed request, whether it came from Enter or from
        // a load-more.
        bgaRefreshLayout.endLoadingMore();
        // The failed page is asked again by the next load-more.
        if (page > 1) {
            // Example: load-more raised page to 3 and the request failed, so page drops back to 2
            // and the next pull asks for 3 again; page never goes below 1.
            page--;
        }
    }
}
