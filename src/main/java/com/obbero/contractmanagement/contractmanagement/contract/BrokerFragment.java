/*
 * Shows the broker contract list. It asks the server for the list with the current user's id and
 * token, tags each entry with the upper-case first letter of its pinyin or "#", sorts the entries
 * with PinyinComparator and shows them through the one brokerList that the adapter also holds.
 * Touching a letter on the side bar jumps the list to the adapter's first position for that
 * letter. Pull-to-refresh empties the list and asks again. A tap opens either a sub-category
 * screen or a contract list, chosen by the entry's fl flag. Replies come back through
 * onSuccessHttp and onFailureHttp, and both of them end the refresh animation.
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
 * 合同管理经纪人 Fragment
 */
public class BrokerFragment extends BaseFragment implements SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar_contract_broker)
    SideBar sideBar;
    @Bind(R.id.lv_contract_broker)
    ListView lvContractBroker;
    @Bind(R.id.bga_refresh)
    BGARefreshLayout bgaRefreshLayout;
    private ContractMovieAdapter adapter;
    /**
     * The same list object is handed to the adapter. The reply handler appends to it and sorts it
     * in place, and onRefresh clears it; each change is followed by notifyDataSetChanged.
     */
    private List<MovieContractBean.HtlistBean> brokerList;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_contract_broker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init uses the bound views, so it runs only after the superclass has handled the created
        // view.
        init();
    }

    private void init() {
        initData();
        setListener();
    }

    private void setListener() {

        bgaRefreshLayout.setDelegate(this);

        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(this);

        lvContractBroker.setOnItemClickListener(this);
    }

    private void initData() {
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // The list and adapter exist before requestData is called, so a reply always finds both in
        // place.
        brokerList = new ArrayList<>();
        adapter = new ContractMovieAdapter(ctx, brokerList);
        lvContractBroker.setAdapter(adapter);
        requestData();
    }

    /**
     * The user id and token come from the UserInfoBean singleton. The tag HTTP_JJ_LIST comes back
     * in onSuccessHttp and picks the branch that handles the reply.
     */
    private void requestData() {
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.jjList(this, ctx, map, UrlConfig.HTTP_JJ_LIST);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = adapter.getPositionForSection(s.charAt(0));
        // -1 means the adapter has no entry for that letter, and then the list keeps its current
        // scroll position.
        if (position != -1) {
            lvContractBroker.setSelection(position);
        }

    }

    /**
     * 为ListView填充数据
     */
    private List<ContractBean> filledData(String[] names) {
        // Applies the same letter rule as the reply handler to plain names. Example: a name whose
        // pinyin starts with "li" gets "L", and one whose pinyin starts with a digit gets "#".
        // getSelling must return at least one character, because substring(0, 1) throws on an
        // empty string.
        List<ContractBean> mSortList = new ArrayList<>();

        for (int i = 0; i < names.length; i++) {
            ContractBean sortModel = new ContractBean();
            sortModel.setName(names[i]);
            //汉字转换成拼音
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


    /**
     * position indexes brokerList directly, since the adapter shows that same list. fl 1 opens the
     * sub-category screen, fl 0 opens the contract list, and any other value does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MovieContractBean.HtlistBean htlistBean = brokerList.get(position);
        if (htlistBean.getFl() == 1) {
            Intent intent = new Intent(ctx, ChildrenContractClassifyActivity.class);
            // type 1 makes ChildrenContractClassifyActivity send its broker request,
            // getChildrenBrokerContract with tag HTTP_JJ_LIST1.
            intent.putExtra("type", 1);
            intent.putExtra("fl_id", htlistBean.getHt_id());
            intent.putExtra("title", htlistBean.getName());
            startActivity(intent);
        } else if (htlistBean.getFl() == 0) {
            Intent intent = new Intent(ctx, ContractListActivity.class);
            intent.putExtra("fl_id", htlistBean.getHt_id());
            intent.putExtra("title", htlistBean.getName());
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessHttp(String info, int tag) {
        super.onSuccessHttp(info, tag);
        switch (tag) {
            case UrlConfig.HTTP_JJ_LIST:
                // The refresh is ended before parsing, so an empty or unparseable reply still
                // stops the spinner. A null bean or an empty htlist leaves the list unchanged.
                bgaRefreshLayout.endRefreshing();
                MovieContractBean movieContractBean = GsonUtil.GsonToBean(info, MovieContractBean.class);
                if (movieContractBean != null) {
                    List<MovieContractBean.HtlistBean> addList = movieContractBean.getHtlist();
                    if (addList != null && addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {

                            //汉字转换成拼音
                            String pinyin = characterParser.getSelling(addList.get(i).getName());
                            // Example: pinyin "zhang" gives "Z". Any first character outside A to
                            // Z gives "#".
                            String sortString = pinyin.substring(0, 1).toUpperCase();

                            // 正则表达式，判断首字母是否是英文字母
                            if (sortString.matches("[A-Z]")) {
                                addList.get(i).setSortLetters(sortString.toUpperCase());
                            } else {
                                addList.get(i).setSortLetters("#");
                            }
                        }
                        brokerList.addAll(addList);
                        // Sorting after the append puts the whole list, old and new entries
                        // together, in PinyinComparator order before the adapter is told of the
                        // change.
                        Collections.sort(brokerList, pinyinComparator);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh and onRefresh share one path.
        onRefresh();
    }

    private void onRefresh() {
        // Replies are appended, so the list is cleared, and the adapter told, before the request.
        brokerList.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // Only the animation is stopped. After a refresh the list stays empty, because onRefresh
        // already cleared it.
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to start a load-more, so pulling up at the
        // end of the list fetches nothing.
        return false;
    }
}
