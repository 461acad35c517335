/*
 * Shows a list of actors for the current user, grouped by the pinyin first letter of each name. A
 * side letter bar jumps to a group, and two drop-down menus filter the list by sex and by age
 * band. On resume the fragment either reloads the full list with the user's id and token or
 * repeats the filtered search. Both replies arrive in onSuccessHttp, which tags each entry with a
 * sort letter, sorts with PinyinComparator2 and refreshes ActorAdapter. sign1 and sign2 hold the
 * chosen filters, where 1 means all, and every filter choice sends both. Tapping a row opens its
 * details, and the title bar's right button opens search.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.ActorAdapter;
import com.obbero.contractmanagement.customview.SideBar;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseFragment;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.CharacterParser;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.PinyinComparator2;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * /Act Function  艺人列表
 */
public class ActorFragment extends BaseFragment implements SideBar.OnTouchingLetterChangedListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Converts names to pinyin; the first letter of the result decides each entry's section.
     */
    private CharacterParser characterParser;
    /**
     * Handed to the adapter in initData. The code changes this list in place and then calls
     * notifyDataSetChanged, and onItemClick reads rows from it by position.
     */
    private List<ActorBean.YrlistBean> actorBeanList;
    private PinyinComparator2 pinyinComparator;
    /**
     * Reread from the singleton on every resume; its id and token go with both requests.
     */
    private UserInfoBean userInfoBean;
    @Bind(R.id.title_actor)
    TitleBar titleBar;
    @Bind(R.id.lv_actor)
    ListView lv_actor;
    @Bind(R.id.rl_actor_all)
    RelativeLayout rlAllActor;
    @Bind(R.id.rl_actor_age)
    RelativeLayout rlAgeActor;
    @Bind(R.id.sidrbar_actor)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.tv_actor_all)
    TextView tv_actor_all;
    @Bind(R.id.tv_actor_age)
    TextView tv_actor_age;
    /**
     * Each window is built on first open and then reused, so its listeners and content are set
     * only once.
     */
    private PopupWindow sortPopAll, ageSortPop;
    private ActorAdapter adapter;
    /**
     * No code here changes page, so every search sends page=1.
     */
    private int page = 1;
    /**
     * Sex filter: 1 is all, 2 is 男 and 3 is 女. It is set by allActor, manActor and womanActor.
     */
    private int sign1 = 1;
    /**
     * Age filter: 1 is all, 2 is under 20, 3 is 20–30, 4 is 30–40 and 5 is over 40. It is set by
     * the age menu cases in onClick.
     */
    private int sign2 = 1;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_actor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init uses the @Bind fields, so it runs only after super.onViewCreated.
        init();
    }

    private void init() {
        // initData must run first: setListener and later onResume rely on the list and adapter
        // already existing.
        initData();
        setListener();
    }

    private void setListener() {
        lv_actor.setOnItemClickListener(this);
        titleBar.setTopBarClickListener(this);
        // While a letter is touched, the side bar shows that letter in the dialog text view.
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        rlAllActor.setOnClickListener(this);
        rlAgeActor.setOnClickListener(this);
    }

    private void initData() {
        characterParser = CharacterParser.getInstance();
        actorBeanList = new ArrayList<>();
        pinyinComparator = new PinyinComparator2();
        adapter = new ActorAdapter(ctx, actorBeanList);
        lv_actor.setAdapter(adapter);
    }

    /**
     * Runs on every resume, including returning from details or search. Without a filter it
     * empties the list and reloads it, so HTTP_YR_LIST results never pile onto older entries; with
     * one it asks again with the chosen filters, whose HTTP_SOUSUOYR reply replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfoBean = UserInfoBean.getInstance();
        // Any filter other than "all" keeps the filtered view. For example, sign1=2 and sign2=1
        // still call requestSousuoYr.
        if (sign1 != 1 || sign2 != 1) {
            requestSousuoYr();
        } else {
            actorBeanList.clear();
            adapter.notifyDataSetChanged();
            requestYrList();
        }
    }

    private void requestYrList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.yrList(this, ctx, map, UrlConfig.HTTP_YR_LIST);
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lv_actor.setSelection(position);
        }
    }

    /**
     * 为ListView装填数据
     *
     * @param date
     */
    private List<ActorBean.YrlistBean> filledData(String[] names) {
        // Builds new beans from plain names and tags each one with a sort letter by the same rule
        // the response handlers use. The pinyin's first character is upper-cased and kept if it is
        // A–Z; otherwise the tag is "#". A name whose pinyin starts "li" gets "L", and one
        // starting with "3" gets "#".
        List<ActorBean.YrlistBean> mSortList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ActorBean.YrlistBean sortModel = new ActorBean.YrlistBean();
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

    @Override
    public void onClick(View v) {
        // One handler serves the two filter bars, every item in both menus and each menu's blank
        // area. Tapping a bar toggles its menu. Tapping an item updates the label, sets the
        // filter, sends the search and closes the menu.
        switch (v.getId()) {
            case R.id.rl_actor_all://排序
                if (sortPopAll != null && sortPopAll.isShowing()) {
                    sortPopAll.dismiss();
                } else {
                    showSortAllPop();
                }
                break;
            case R.id.rl_actor_age:
                if (ageSortPop != null && ageSortPop.isShowing()) {
                    ageSortPop.dismiss();
                } else {
                    showAgeSortPop();
                }
                break;
            // The age items exist only inside ageSortPop's view, so ageSortPop is non-null
            // whenever these cases run.
            case R.id.tv_age_all:
                tv_actor_age.setText("全部");
                sign2 = 1;
                requestSousuoYr();//请求搜索艺人接口
                ageSortPop.dismiss();
                break;
            case R.id.tv_age_tab1:
                tv_actor_age.setText("20岁以下");
                sign2 = 2;
                requestSousuoYr();//请求搜索艺人接口
                ageSortPop.dismiss();
                break;
            case R.id.tv_age_tab2:
                tv_actor_age.setText("20-30岁");
                sign2 = 3;
                requestSousuoYr();//请求搜索艺人接口
                ageSortPop.dismiss();
                break;
            case R.id.tv_age_tab3:
                tv_actor_age.setText("30-40岁");
                sign2 = 4;
                requestSousuoYr();//请求搜索艺人接口
                ageSortPop.dismiss();
                break;
            case R.id.tv_age_tab4:
                tv_actor_age.setText("40岁以上");
                sign2 = 5;
                requestSousuoYr();//请求搜索艺人接口
                ageSortPop.dismiss();
                break;
            // Both menu layouts use the blank_view id, so this one case closes whichever menu is
            // showing.
            case R.id.blank_view:
                if (sortPopAll != null && sortPopAll.isShowing()) {
                    sortPopAll.dismiss();
                }
                if (ageSortPop != null && ageSortPop.isShowing()) {
                    ageSortPop.dismiss();
                }
                break;
            // These items exist only inside sortPopAll's view, so sortPopAll is non-null here.
            case R.id.tv_all_sort:
                allActor();
                sortPopAll.dismiss();
                break;
            case R.id.tv_man_sort:
                manActor();
                sortPopAll.dismiss();
                break;
            case R.id.tv_woman_sort:
                womanActor();
                sortPopAll.dismiss();
                break;
        }
    }

    private void womanActor() {
        tv_actor_all.setText("女");
        sign1 = 3;
        requestSousuoYr();//请求搜索艺人接口
    }

    private void manActor() {
        tv_actor_all.setText("男");
        sign1 = 2;
        requestSousuoYr();//请求搜索艺人接口
    }

    /**
     * Resets only the sex filter; the current age filter still goes with the request.
     */
    private void allActor() {
        tv_actor_all.setText("全部");
        sign1 = 1;
        requestSousuoYr();//请求搜索艺人接口
    }


    /**
     * Sends both filters together. The HTTP_SOUSUOYR reply replaces the whole list.
     */
    private void requestSousuoYr() {
        HashMap<String, String> map = new HashMap<>();
        // Choosing 男 and then 20-30岁 sends page=1, sign1=2 and sign2=3 along with the user id and
        // token.
        map.put("page", page + "");
        map.put("sign1", sign1 + "");
        map.put("sign2", sign2 + "");
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.sousuoYr(ActorFragment.this, ctx, map, UrlConfig.HTTP_SOUSUOYR);
    }

    /**
     * Swaps the label's right icon to icon_checx_on while the menu is open. The dismiss listener
     * restores icon_down however the menu closes: by an item, the blank area, a touch outside or a
     * second tap on the bar.
     */
    private void showSortAllPop() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_checx_on);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon will not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_actor_all.setCompoundDrawables(null, null, drawable, null);
        if (sortPopAll == null) {
            sortPopAll = new PopupWindow(ctx);
            // The menu covers the whole screen with a transparent background. Outside touches and
            // focus are enabled, so a touch outside or the back key closes it.
            sortPopAll.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sortPopAll.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            sortPopAll.setBackgroundDrawable(getResources().getDrawable(R.color.tran));
            sortPopAll.setOutsideTouchable(true);
            sortPopAll.setFocusable(true);
            View sort_view = LayoutInflater.from(ctx).inflate(R.layout.popwindow_sort_layout_actor_all, null);
            TextView tvAll = (TextView) sort_view.findViewById(R.id.tv_all_sort);
            TextView tvMan = (TextView) sort_view.findViewById(R.id.tv_man_sort);
            TextView tvWoman = (TextView) sort_view.findViewById(R.id.tv_woman_sort);
            View view = sort_view.findViewById(R.id.blank_view);
            tvAll.setOnClickListener(this);
            tvMan.setOnClickListener(this);
            tvWoman.setOnClickListener(this);
            view.setOnClickListener(this);
            sortPopAll.setContentView(sort_view);
            sortPopAll.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_actor_all.setCompoundDrawables(null, null, drawable, null);
                }
            });

        }
        // Opens just below the sex filter bar.
        sortPopAll.showAsDropDown(rlAllActor);
    }

    /**
     * Follows the same pattern for the age menu, changing the icon on tv_actor_age.
     */
    private void showAgeSortPop() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_checx_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_actor_age.setCompoundDrawables(null, null, drawable, null);
        if (ageSortPop == null) {
            ageSortPop = new PopupWindow(ctx);
            ageSortPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            ageSortPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            ageSortPop.setBackgroundDrawable(getResources().getDrawable(R.color.tran));
            ageSortPop.setOutsideTouchable(true);
            ageSortPop.setFocusable(true);
            View sort_view = LayoutInflater.from(ctx).inflate(R.layout.popwindow_sort_layout_actor_age, null);
            sort_view.findViewById(R.id.tv_age_all).setOnClickListener(this);
            sort_view.findViewById(R.id.tv_age_tab1).setOnClickListener(this);
            sort_view.findViewById(R.id.tv_age_tab2).setOnClickListener(this);
            sort_view.findViewById(R.id.tv_age_tab3).setOnClickListener(this);
            sort_view.findViewById(R.id.tv_age_tab4).setOnClickListener(this);
            sort_view.findViewById(R.id.blank_view).setOnClickListener(this);
            ageSortPop.setContentView(sort_view);
            ageSortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_actor_age.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }
        // Opens below rlAllActor, the same anchor the sex menu uses.
        ageSortPop.showAsDropDown(rlAllActor);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        Intent intent = new Intent(ctx, ActorSearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ctx, ActorDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YrList", actorBeanList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            // onResume emptied the list before this request, so the tagged entries are appended to
            // an empty list and then sorted.
            case UrlConfig.HTTP_YR_LIST: {
                ActorBean actorBean = GsonUtil.GsonToBean(responseInfo, ActorBean.class);
                if (actorBean != null) {
                    List<ActorBean.YrlistBean> addList = actorBean.getYrlist();
                    // A null or empty yrlist adds nothing and leaves the list as it was.
                    if (addList != null && addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {
                            String pinyin = characterParser.getSelling(addList.get(i).getName());
                            String sortString = pinyin.substring(0, 1).toUpperCase();

                            // 正则表达式，判断首字母是否是英文字母
                            if (sortString.matches("[A-Z]")) {
                                addList.get(i).setSortLetters(sortString.toUpperCase());
                            } else {
                                addList.get(i).setSortLetters("#");
                            }
                        }
                        actorBeanList.addAll(addList);
                    }
                    adapter.notifyDataSetChanged();
                    Collections.sort(actorBeanList, pinyinComparator);
                }
                break;
            }
            // A null bean leaves the list untouched. Otherwise the list is cleared first, so a
            // reply with no entries shows an empty list and a toast.
            case UrlConfig.HTTP_SOUSUOYR: {
                ActorBean resultBean = GsonUtil.GsonToBean(responseInfo, ActorBean.class);
                if (resultBean != null) {
                    List<ActorBean.YrlistBean> addList = resultBean.getYrlist();
                    actorBeanList.clear();
                    if (addList != null && addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {
                            String pinyin = characterParser.getSelling(addList.get(i).getName());
                            String sortString = pinyin.substring(0, 1).toUpperCase();

                            // 正则表达式，判断首字母是否是英文字母
                            if (sortString.matches("[A-Z]")) {
                                addList.get(i).setSortLetters(sortString.toUpperCase());
                            } else {
                                addList.get(i).setSortLetters("#");
                            }
                        }
                        actorBeanList.addAll(addList);
                        Collections.sort(actorBeanList, pinyinComparator);
                    } else {
                        ToastUtil.makeShortText(ctx, "没有符合条件的艺人");
                    }
                    // Refreshes in both branches, so an emptied list is also redrawn.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

}
