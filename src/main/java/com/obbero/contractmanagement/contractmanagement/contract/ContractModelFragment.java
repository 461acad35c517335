/*
 * Lists contract templates sorted by the first letter of their names, with a side letter bar that
 * jumps to a letter group and pull-down refresh that reloads the list. initData sets up the
 * adapter on an empty list and sends the template request. onSuccessHttp then tags each returned
 * item with an upper-case initial or "#", appends it, sorts the whole list with PinyinComparator
 * and notifies the adapter. Tapping a row opens either a child category screen or the contract
 * list, depending on that row's fl flag. The success and failure callbacks both end the refresh
 * animation.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.ContractMovieAdapter;
import com.obbero.contractmanagement.customview.SideBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseFragment;
import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.ContractBean;
import com.obbero.contractmanagement.model.MovieContractBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.CharacterParser;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 合同模板
 */

public class ContractModelFragment extends BaseFragment implements AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.bga_refresh)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.lv_contract_model)
    ListView lv_contract_model;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar_contract_broker)
    SideBar sideBar;

    private ContractMovieAdapter adapter;
    /**
     * Shared with the adapter as its data. It is cleared on refresh and re-sorted after each
     * append, so rows and section positions follow this list's order.
     */
    private List<MovieContractBean.HtlistBean> modelContractList;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_contract_model;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        initData();
        setListener();
    }

    private void initData() {
        // Pull-down refresh uses the library's normal header. Loading more is declined by
        // onBGARefreshLayoutBeginLoadingMore returning false.
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        modelContractList = new ArrayList<>();
        adapter = new ContractMovieAdapter(ctx, modelContractList);
        lv_contract_model.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.mbList(this, ctx, map, UrlConfig.HTTP_MB_LIST);
    }

    private void setListener() {
        bgaRefreshLayout.setDelegate(this);
        lv_contract_model.setOnItemClickListener(this);
        // The side bar receives the dialog TextView, and this is the only use of that view here.
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row with fl equal to 1 opens ChildrenContractClassifyActivity with type 2, fl equal to
        // 0 opens ContractListActivity directly, and any other value does nothing. Both paths pass
        // the row's ht_id as fl_id and its name as title.
        MovieContractBean.HtlistBean htlistBean = modelContractList.get(position);
        if (htlistBean.getFl() == 1) {// 还有子分类
            Intent intent = new Intent(ctx, ChildrenContractClassifyActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("fl_id", htlistBean.getHt_id());
            intent.putExtra("title", htlistBean.getName());
            startActivity(intent);
        } else if (htlistBean.getFl() == 0) {// 直接进合同列表
            Intent intent = new Intent(ctx, ContractListActivity.class);
            intent.putExtra("fl_id", htlistBean.getHt_id());
            intent.putExtra("title", htlistBean.getName());
            startActivity(intent);
        }
    }

    private List<ContractBean> filledData(String[] names) {
        List<ContractBean> mSortList = new ArrayList<ContractBean>();

        for (int i = 0; i < names.length; i++) {
            ContractBean sortModel = new ContractBean();
            sortModel.setName(names[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(names[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The first character of the touched letter is looked up in the adapter. A result of -1
        // means no row has that section, and the list then stays where it is.
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lv_contract_model.setSelection(position);
        }
    }

    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            case UrlConfig.HTTP_MB_LIST:
                MovieContractBean movieContractBean = GsonUtil.GsonToBean(responseInfo, MovieContractBean.class);
                // The refresh indicator stops before the result is checked, so it also ends when
                // the reply is null or empty.
                bgaRefreshLayout.endRefreshing();
                if (movieContractBean != null) {
                    List<MovieContractBean.HtlistBean> addList = movieContractBean.getHtlist();
                    if (addList != null) {
                        if (addList.size() > 0) {
                            for (int i = 0; i < addList.size(); i++) {
                                // 汉字转换成拼音
                                String pinyin = characterParser.getSelling(addList.get(i).getName());
                                // Only the first letter of the spelling counts. A spelling
                                // starting with h gives H, while one starting with a digit or
                                // symbol fails the [A-Z] test and is tagged #.
                                String sortString = pinyin.substring(0, 1).toUpperCase();
                                // 正则表达式，判断首字母是否是英文字母
                                if (sortString.matches("[A-Z]")) {
                                    addList.get(i).setSortLetters(sortString.toUpperCase());
                                } else {
                                    addList.get(i).setSortLetters("#");
                                }
                            }
                            modelContractList.addAll(addList);
                            // The whole list is sorted, not just the new items, so rows appended
                            // after a refresh still land in their letter group.
                            Collections.sort(modelContractList, pinyinComparator);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        onRefresh();
    }

    private void onRefresh() {
        // Old rows are removed and the adapter is notified before the new request, so a reload
        // shows an empty list until the reply arrives instead of doubling the rows.
        modelContractList.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // Ends the refresh animation after a failed request as well, since onSuccessHttp is not
        // reached in that case.
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so only pull-down refresh fetches data.
        return false;
    }
}
