/*
 * Tests the actor tab against the BackendServer: the twelve-row list grouped by pinyin initial,
 * the side bar that jumps within it, the gender and age popups that refilter it, and the separate
 * actor search with its paging. The static helpers open the tab, read and tap rows, return from a
 * screen, wait for a photo and drive popups and the search box. ActorTabDetailsTest imports them
 * too.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.obbero.contractmanagement.contractmanagement.actor.ActorDetailsActivity;
import com.obbero.contractmanagement.contractmanagement.actor.ActorFragment;
import com.obbero.contractmanagement.contractmanagement.actor.ActorSearchResultActivity;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.MainActivity;
import com.obbero.contractmanagement.model.ActorBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The actor tab's list and filters, and the actor search. */
public class ActorTabTest extends AppTest {

    /** Opens the actor tab once its list has arrived. */
    static View actorTab(MainActivity main) {
        click(main, R.id.tv_tab_actor);
        // The tab click commits a fragment transaction; idling the main looper runs it so
        // ActorFragment's view exists. If no ActorFragment is found, tab stays null and the lookup
        // below throws.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActorFragment) tab = f.getView();
        }
        ListView list = tab.findViewById(R.id.lv_actor);
        // The list's first reply arrives asynchronously; twelve rows is the full list USER_B sees.
        waitFor(() -> list.getCount() == 12);
        return tab;
    }

    static ActorBean.YrlistBean bean(ListView list, int position) {
        return (ActorBean.YrlistBean) list.getItemAtPosition(position);
    }

    /** Taps a row as the ListView does, with the adapter's own row view. */
    static void tapRow(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row; the position doubles as the row
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Finishes the top screen and brings back the one below it (its onPause/onResume run). */
    static void back(Activity top, Activity below) {
        top.finish();
        // The instrumentation calls onPause then onResume on the lower screen, so work it does on
        // returning, such as reloading a list, takes place.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(below);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
    }

    /** Waits until the view shows the image loaded from url. */
    static void waitForPhoto(ImageView view, String url) {
        // A placeholder or a bitmap from another url fails the check: the shown bitmap must be one
        // that the ImageLoader memory cache holds for this url.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                url, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }

    static PopupWindow openPopup(View tab, int header) {
        assertTrue(tab.findViewById(header).performClick());
        // The shadow application records the most recent popup window shown, which the header
        // click must have opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int arrow(View tab, int header) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, the arrow beside the header
        // text.
        return shadowOf(((TextView) tab.findViewById(header)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    static void search(ActorSearchResultActivity search, String text) {
        EditText box = search.findViewById(R.id.et_search_result);
        box.setText(text);
        // The activity reads its focused view, which Robolectric answers from its own field, so
        // the field is set by hand before the Enter key-down is sent.
        shadowOf(search).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void listIsGroupedByPinyinLetterAndSideBarJumps() throws Exception {
        MainActivity main = login(USER_B, PASSWORD_B);
        View tab = actorTab(main);
        ListView list = tab.findViewById(R.id.lv_actor);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) letters.append(bean(list, i).getSortLetters());
        // There is one letter per row, so the H group starts at position 2 and the first W sits at
        // position 6.
        assertEquals("ACHHLSWWZZZZ", letters.toString());
        View firstH = list.getAdapter().getView(2, null, list);
        // Only the first row of a letter group shows the catalog header: row 2 opens H, and row 3
        // shares it and hides it.
        assertEquals(View.VISIBLE, firstH.findViewById(R.id.tv_catalog).getVisibility());
        assertEquals("H", text(firstH, R.id.tv_catalog));
        assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.tv_catalog).getVisibility());

        View sideBar = tab.findViewById(R.id.sidrbar_actor);
        long now = SystemClock.uptimeMillis();
        // The side bar has 27 equal slots with W in slot 22, so 22.5/27 of its height is the
        // middle of W's slot.
        float y = sideBar.getHeight() * 22.5f / 27; // "W"
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The jump scrolls to W's first row, position 6, and the overlay dialog shows the letter.
        assertEquals(6, list.getFirstVisiblePosition());
        assertEquals("W", text(tab, R.id.dialog));

        // back from an actor's details the list is asked for again, and laid out empty until the reply
        tapRow(list, 0);
        ActorDetailsActivity details = next(main, ActorDetailsActivity.class);
        // The list is laid out one pixel lower while the reply is still held back; this must not
        // throw, so the adapter must not have changed without notice.
        beforeReply(list, () -> {
            back(details, main);
            shadowOf(Looper.getMainLooper()).idle();
        });
        waitFor(() -> list.getCount() == 12);
    }

    @Test
    public void genderAndAgePopupsFilterTogetherAndReplaceTheList() {
        MainActivity main = login(USER_B, PASSWORD_B);
        View tab = actorTab(main);
        ListView list = tab.findViewById(R.id.lv_actor);
        PopupWindow gender = openPopup(tab, R.id.rl_actor_all);
        // While a popup is open its header arrow is icon_checx_on; picking an option closes it,
        // restores icon_down and writes the choice into the header.
        assertEquals(R.drawable.icon_checx_on, arrow(tab, R.id.tv_actor_all));
        assertTrue(gender.getContentView().findViewById(R.id.tv_man_sort).performClick());
        assertFalse(gender.isShowing());
        assertEquals(R.drawable.icon_down, arrow(tab, R.id.tv_actor_all));
        assertEquals("男", text(tab, R.id.tv_actor_all));
        waitFor(() -> list.getCount() == 6);
        assertEquals("何志军", bean(list, 0).getName());

        // back from an actor's details the list is asked for again, with the filter
        ActorBean.YrlistBean shown = bean(list, 0);
        tapRow(list, 0);
        back(next(main, ActorDetailsActivity.class), main);
        // A new bean object at row 0 shows that the new reply has replaced the old rows; the count
        // stays six because the filter is sent again.
        waitFor(() -> list.getAdapter().getCount() > 0 && bean(list, 0) != shown);
        assertEquals(6, list.getAdapter().getCount());

        // male and under 20 together match nobody (two women are under 20)
        PopupWindow age = openPopup(tab, R.id.rl_actor_age);
        assertEquals(R.drawable.icon_checx_on, arrow(tab, R.id.tv_actor_age));
        assertTrue(age.getContentView().findViewById(R.id.tv_age_tab1).performClick());
        waitForToast("没有符合条件的艺人");
        // The empty result clears the list instead of keeping the male rows, while the age header
        // still shows the chosen range.
        assertEquals(0, list.getCount());
        assertEquals("20岁以下", text(tab, R.id.tv_actor_age));

        age = openPopup(tab, R.id.rl_actor_age);
        // Tapping the blank area outside the options dismisses the popup without a choice and
        // resets the arrow.
        assertTrue(age.getContentView().findViewById(R.id.blank_view).performClick());
        assertFalse(age.isShowing());
        assertEquals(R.drawable.icon_down, arrow(tab, R.id.tv_actor_age));
    }

    @Test
    public void searchFindsByNameOrPartPagesToTheEndAndOpensDetails() {
        MainActivity main = login(USER_B, PASSWORD_B);
        TitleBar title = actorTab(main).findViewById(R.id.title_actor);
        // Child 2 of the TitleBar is its right button, which starts the search screen.
        assertTrue(title.getChildAt(2).performClick());
        ActorSearchResultActivity search = next(main, ActorSearchResultActivity.class);
        ListView list = search.findViewById(R.id.lv_search_result);
        search(search, "");
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());

        search(search, "演员");
        // The query matches on part as well as name; five rows come back, and row 0 shows the part
        // text.
        waitFor(() -> list.getCount() == 5);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张晓明", text(row, R.id.tv_actor_name));
        assertEquals("演员", text(row, R.id.tv_actor_part));
        waitForPhoto(row.findViewById(R.id.riv_head_actor), bean(list, 0).getLogo());

        list.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling to the last row and reporting the idle scroll state asks for the next page;
        // the server has none, so the toast shows and the count stays five.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForToast("没有更多数据了！");
        assertEquals(5, list.getCount());

        // a new search starts again from the first page
        search(search, "国");
        // The new query replaces the previous rows rather than appending to them: two rows come
        // back, and row 1 opens details with yr_id 9.
        waitFor(() -> list.getCount() == 2);
        tapRow(list, 1);
        ActorDetailsActivity details = next(search, ActorDetailsActivity.class);
        WebView page = details.findViewById(R.id.webview_actor_details);
        assertEquals(UrlConfig.YR_DETAIL + "&yr_id=9", shadowOf(page).getLastLoadedUrl());

        search(search, "没有这个人");
        waitForToast("无相关搜索！");
        assertEquals(0, list.getAdapter().getCount());
    }
}
