/*
 * Shows the user's contracts as a list sorted by initial letter, with a letter side bar for
 * jumping through it. Setup runs from onViewCreated: initData builds the empty list and its
 * adapter and sends the list request, then setListener wires the refresh layout, the side bar and
 * list taps to this fragment. Each reply under HTTP_YS_LIST gives every item a sort letter from
 * the pinyin of its name's first character, appends the items to movieContractList and re-sorts
 * the whole list. Pull-down refresh clears the list before asking again. Tapping an item opens
 * either a sub-category screen or a contract list, chosen by its fl value.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obbero.contractmanagement.utils.LogUtil;
import com.obbero.contractmanagement.utils.Pinyin4jUtil;
import com.obbero.contractmanagement.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 电影里面的合同
 */
public class MovieFragment extends BaseFragment implements SideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.bga_refresh)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.lv_contract_movie)
    ListView lvContractMovie;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar_contract_movie)
    SideBar sideBar;
    /**
     * This is the list handed to the adapter in initData. Tap positions index straight into it,
     * and only onRefresh empties it.
     */
    private List<MovieContractBean.HtlistBean> movieContractList;
    private ContractMovieAdapter adapter;
    /**
     * Only filledData uses this parser; the reply handler converts names with Pinyin4jUtil
     * instead.
     */
    private CharacterParser characterParser;
    /**
     * The comparator is applied to the whole list after each reply, not only to the newly added
     * items.
     */
    private PinyinComparator pinyinComparator;


    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_contract_movie;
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

    private void setListener() {
        bgaRefreshLayout.setDelegate(this);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        lvContractMovie.setOnItemClickListener(this);
    }

    private void initData() {
        // The holder is built with false, which leaves load-more off. This matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        movieContractList = new ArrayList<>();
        //实例化按拼音排序的比较器
        pinyinComparator = new PinyinComparator();
        // onSuccessHttp appends to and sorts this same movieContractList before calling
        // notifyDataSetChanged.
        adapter = new ContractMovieAdapter(ctx, movieContractList);
        lvContractMovie.setAdapter(adapter);
        // The reply is handled in onSuccessHttp, or in onFailureHttp if the request fails.
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        HashMap<String, String> map = new HashMap<>();
        // The user id and token are read from the UserInfoBean instance on every call, so a
        // refresh sends the current values.
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        // The last argument is the request code that onSuccessHttp switches on.
        HttpMethod.ysList(this, ctx, map, UrlConfig.HTTP_YS_LIST);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = adapter.getPositionForSection(s.charAt(0));
        // A result of -1 means no item has this letter, and the list stays where it is.
        if (position != -1) {
            lvContractMovie.setSelection(position);
        }
    }

    /**
     * Builds a ContractBean for each name, with a sort letter taken from characterParser's
     * spelling of the whole name. The letter is the first character of that spelling, uppercased,
     * if it falls in A to Z, and "#" otherwise. For example, a spelling starting with "z" gives
     * "Z". The result is returned and not kept in any field.
     */
    private List<ContractBean> filledData(String[] names) {
        List<ContractBean> mSortList = new ArrayList<>();

        for (int i = 0; i < names.length; i++) {
            ContractBean sortModel = new ContractBean();
            sortModel.setName(names[i]);
            //汉字转换成拼音
            String sortString = characterParser.getSelling(names[i]).substring(0, 1).toUpperCase();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes movieContractList, the list the adapter was given.
        MovieContractBean.HtlistBean htlistBean = movieContractList.get(position);
        // An fl of 1 opens the sub-category screen with type 0, and an fl of 0 opens the contract
        // list. Any other value does nothing. Both screens get ht_id under the key "fl_id" and the
        // name as "title".
        if (htlistBean.getFl() == 1) {
            Intent intent = new Intent(ctx, ChildrenContractClassifyActivity.class);
            intent.putExtra("type", 0);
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
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            case UrlConfig.HTTP_YS_LIST:
                // Refreshing ends before parsing, so the refresh view also stops for a reply that
                // cannot be parsed or has no items.
                bgaRefreshLayout.endRefreshing();
                MovieContractBean movieContractBean = GsonUtil.GsonToBean(responseInfo, MovieContractBean.class);
                if (movieContractBean != null) {
                    List<MovieContractBean.HtlistBean> addList = movieContractBean.getHtlist();
                    // A missing or empty list leaves the shown items as they are.
                    if (addList != null && addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {
                            String name = addList.get(i).getName();
                            if (!TextUtils.isEmpty(name)) {
                                // Only the name's first character is converted, and the first
                                // letter of its pinyin becomes the sort letter.
                                String pinyin = Pinyin4jUtil.converterToSpell(name.substring(0, 1));
                                // A first character with no pinyin puts the item in the "#" group,
                                // as an empty name does below.
                                if (TextUtils.isEmpty(pinyin)) {
                                    addList.get(i).setSortLetters("#");
                                } else {
                                    // For example, a pinyin starting with "m" gives "M". A first
                                    // letter outside A to Z, such as a digit, gives "#".
                                    String sortString = pinyin.substring(0, 1).toUpperCase();
                                    LogUtil.e("pinyinshouzimu-" + pinyin);
                                    // 正则表达式，判断首字母是否是英文字母
                                    if (sortString.matches("[A-Z]")) {
                                        addList.get(i).setSortLetters(sortString);
                                    } else {
                                        addList.get(i).setSortLetters("#");
                                    }
                                }
                            } else {
                                addList.get(i).setSortLetters("#");
                            }
                        }
                        // Items are appended rather than replacing the list, so onRefresh must
                        // clear the list first or a refresh would duplicate every entry.
                        movieContractList.addAll(addList);
                        // 根据a-z进行排序
                        Collections.sort(movieContractList, pinyinComparator);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Sets up a pinyin4j format for lowercase, toneless output and converts str one character at a
     * time. Each pass replaces pinYin with the Arrays.toString form of that character's readings,
     * so the returned text is the one from the last character. A format error is printed and
     * leaves that character's array empty.
     */
    public String getPinYin(String str) {
        String pinYin = "";
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < str.length(); i++) {
            char thisChar = str.charAt(i); //依次获得每个字符
            String[] pinyins = new String[0];
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(thisChar, defaultFormat);
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }
            pinYin = Arrays.toString(pinyins);
        }
        return pinYin;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        onRefresh();
    }

    private void onRefresh() {
        // Clearing before the request keeps the appended reply from doubling the list. Notifying
        // right away shows the list empty while the request is out.
        movieContractList.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // Only the refresh view is stopped. After a failed refresh the list stays empty, because
        // onRefresh already cleared it.
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means there is nothing more to load. The request sends no page, so the
        // whole list comes in one reply.
        return false;
    }
}
