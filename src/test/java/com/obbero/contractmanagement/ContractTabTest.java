/*
 * Tests the contract tab against the BackendServer. Sub-tabs are addressed by an index into the
 * parallel arrays TABS, LISTS and FRAGMENTS; subTab clicks one and searches the fragment tree,
 * child fragments included, for its view once rows arrive. Rows are read through the adapter's own
 * views and named through nameOf, which knows the two bean types these lists use. Each test logs
 * in, walks from MainActivity into later screens with next, and checks lists, icons, toasts and
 * the intents they fire.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.contractmanagement.contractmanagement.contract.BrokerFragment;
import com.obbero.contractmanagement.contractmanagement.contract.ChildrenContractClassifyActivity;
import com.obbero.contractmanagement.contractmanagement.contract.ContractListActivity;
import com.obbero.contractmanagement.contractmanagement.contract.ContractFragment;
import com.obbero.contractmanagement.contractmanagement.contract.ContractModelFragment;
import com.obbero.contractmanagement.contractmanagement.contract.FileDetailsActivity;
import com.obbero.contractmanagement.contractmanagement.contract.MovieFragment;
import com.obbero.contractmanagement.contractmanagement.contract.SearchResultActivity;
import com.obbero.contractmanagement.contractmanagement.contract.SystemMessageActivity;
import com.obbero.contractmanagement.contractmanagement.contract.SystemMessageDetailsActivity;
import com.obbero.contractmanagement.customview.SideBar;
import com.obbero.contractmanagement.main.MainActivity;
import com.obbero.contractmanagement.model.ContractListBean;
import com.obbero.contractmanagement.model.MovieContractBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The contract tab: category sub-tabs, drill-down to contracts, contract search, system messages. */
public class ContractTabTest extends AppTest {
    /**
     * Index 0 is the movie sub-tab, 1 broker and 2 model; the three arrays must keep this order
     * together.
     */
    static final int[] TABS = {R.id.rl_contract_movie, R.id.rl_contract_broker, R.id.rl_contract_model};
    static final int[] LISTS = {R.id.lv_contract_movie, R.id.lv_contract_broker, R.id.lv_contract_model};
    static final Class<?>[] FRAGMENTS = {MovieFragment.class, BrokerFragment.class, ContractModelFragment.class};

    /** Taps sub-tab t of the contract tab and returns its fragment's view once its list has rows. */
    static View subTab(MainActivity main, int t) {
        click(main, TABS[t]);
        View[] root = new View[1];
        // Polled rather than idled once, since the sub-tab's fragment sits in a child manager and
        // its list fills from a reply; root is a one-slot array so the lambda can set it.
        waitFor(() -> {
            for (Fragment f : all(main.getSupportFragmentManager())) {
                if (FRAGMENTS[t].isInstance(f) && f.getView() != null) {
                    root[0] = f.getView();
                }
            }
            // Rows are also required, so callers never read an empty list; if several fragments
            // match, the last one with a view wins.
            return root[0] != null && ((ListView) root[0].findViewById(LISTS[t])).getAdapter().getCount() > 0;
        });
        return root[0];
    }

    /** The rows' names in list order, each shown letter header in brackets before its row. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView header = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_catalog);
            // For example, a D-header row 电影 followed by a headerless 电视剧 gives "[D]电影 电视剧".
            sb.append(header.getVisibility() == View.VISIBLE ? "[" + header.getText() + "]" : "")
                    .append(nameOf(list.getAdapter().getItem(i))).append(' ');
        }
        return sb.toString().trim();
    }

    static void size(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // EXACTLY specs fix the size whatever the layout params say, and the layout places the
        // view at the origin.
        view.layout(0, 0, width, height);
    }

    /** Touches the letter on a 270 px high SideBar (10 px a letter). */
    static void touch(SideBar bar, int action, String letter) {
        size(bar, 24, 270);
        // Each letter gets a 10 px band and y is its middle, so a letter at index 22 is touched at
        // y 225; a letter missing from LETTERS gives index -1 and y -5.
        int y = Arrays.asList(SideBar.LETTERS).indexOf(letter) * 10 + 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 12, y, 0));
    }

    /** The manager's fragments, each followed by its own child fragments. */
    static List<Fragment> all(FragmentManager manager) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            list.add(f);
            // Depth first: each fragment comes before its children, so nested sub-tab fragments
            // are included.
            list.addAll(all(f.getChildFragmentManager()));
        }
        return list;
    }

    static long count(FragmentManager manager, Class<?> cls) {
        return all(manager).stream().filter(cls::isInstance).count();
    }

    @Test
    public void categorySubTabsSortJumpAndRefresh() throws Exception {
        MainActivity main = login(USER_B, PASSWORD_B);
        assertTrue(main.findViewById(R.id.rl_contract_movie).isSelected());
        int[] bars = {R.id.sidrbar_contract_movie, R.id.sidrbar_contract_broker, R.id.sidrbar_contract_broker};
        String[] expected = {"[D]电影 电视剧 动画 [G]广告 [J]纪录片 [M]MV拍摄 [W]舞台剧 微电影 [Z]综艺节目 [#]3D特效",
                "[M]模特经纪 [T]体育经纪 [Y]艺人经纪 演出经纪", "[C]财务模板 [L]劳务模板 [T]通用模板"};
        String[] jump = {"W", "Y", "T"};
        View[] roots = new View[3];
        for (int t = 0; t < 3; t++) {
            // roots keeps each sub-tab's view, so that switching back later can be checked to
            // reuse it.
            View root = roots[t] = subTab(main, t);
            ListView list = root.findViewById(LISTS[t]);
            assertEquals(expected[t], rows(list));
            SideBar bar = root.findViewById(bars[t]);
            TextView dialog = root.findViewById(R.id.dialog);
            // Touch down shows the letter in the dialog and scrolls the list. Sizing the list to
            // 400 by 50 lays it out so getFirstVisiblePosition reports the jump: W is row 6 in the
            // movie list, and Y and T are row 2 in the other two.
            touch(bar, MotionEvent.ACTION_DOWN, jump[t]);
            assertEquals(View.VISIBLE, dialog.getVisibility());
            assertEquals(jump[t], dialog.getText().toString());
            size(list, 400, 50);
            assertEquals(t == 0 ? 6 : 2, list.getFirstVisiblePosition());
            // Lifting the finger hides the dialog again, as INVISIBLE rather than GONE.
            touch(bar, MotionEvent.ACTION_UP, jump[t]);
            assertEquals(View.INVISIBLE, dialog.getVisibility());
            // The refresh runs while the reply is held and the list is shifted a pixel; once the
            // reply is in, the same rows come back.
            refreshBeforeReply(list);
            waitFor(() -> list.getAdapter().getCount() > 0);
            assertEquals(expected[t], rows(list));
        }
        // back on the first sub-tab its list is kept and shown again, the others hidden
        assertSame(roots[0], subTab(main, 0));
        assertTrue(roots[0].isShown() && !roots[1].isShown() && !roots[2].isShown());
        assertEquals(expected[0], rows(roots[0].findViewById(R.id.lv_contract_movie)));

        // a refresh that fails ends, so the next one can load the list again
        ListView movies = roots[0].findViewById(R.id.lv_contract_movie);
        BGARefreshLayout layout = (BGARefreshLayout) movies.getParent();
        offline(() -> {
            layout.beginRefreshing();
            waitForToast("请检查网络!");
        });
        // The failed refresh must end in IDLE, or beginRefreshing below would not start another
        // request.
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, layout.getCurrentRefreshStatus());
        layout.beginRefreshing();
        waitFor(() -> movies.getAdapter().getCount() > 0);
    }

    @Test
    public void recreatedMainScreenKeepsOneOfEachTab() {
        login(USER_B, PASSWORD_B);
        // The login above leaves a saved user, so a MainActivity built directly stays open instead
        // of forwarding to LoginActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        subTab(controller.get(), 1);
        // Recreation goes through save and restore; restored fragments must not be joined by new
        // copies, so each class is counted exactly once across the whole tree.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        for (Class<?> cls : new Class<?>[] {ContractFragment.class, MovieFragment.class, BrokerFragment.class}) {
            assertEquals(cls.getSimpleName(), 1, count(manager, cls));
        }
        assertEquals("[M]模特经纪 [T]体育经纪 [Y]艺人经纪 演出经纪",
                rows(subTab(controller.get(), 1).findViewById(R.id.lv_contract_broker)));
    }

    /** Taps the list row whose item has the given name, through the adapter's own row view. */
    static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(nameOf(list.getAdapter().getItem(i)))) {
                // Only the first row with that name is tapped; no matching row fails the test.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String nameOf(Object item) {
        // Only these two item classes are expected; any other item fails the cast.
        return item instanceof MovieContractBean.HtlistBean ? ((MovieContractBean.HtlistBean) item).getName()
                : ((ContractListBean.HtlistBean) item).getName();
    }

    static void rightButton(Activity activity, int titleId) {
        // Child 2 of the title bar is its right-hand button in every screen used here.
        assertTrue(((ViewGroup) activity.findViewById(titleId)).getChildAt(2).performClick());
    }

    static int icon(ListView list, int pos, int imageId) {
        ImageView image = list.getAdapter().getView(pos, null, list).findViewById(imageId);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static ListView list(Activity activity, int id, int count) {
        ListView list = activity.findViewById(id);
        // Waits for an exact count rather than any rows, so a partly loaded or extra page keeps it
        // waiting until the timeout.
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void drillDownToContracts() {
        MainActivity main = login(USER_B, PASSWORD_B);
        ListView movies = subTab(main, 0).findViewById(R.id.lv_contract_movie);
        // The category row starts ChildrenContractClassifyActivity with the sub-tab index as type,
        // 0 for movies; peeking leaves the intent for next.
        tap(movies, "电影");
        assertEquals(0, shadowOf(main).peekNextStartedActivity().getIntExtra("type", -1));
        ChildrenContractClassifyActivity children = next(main, ChildrenContractClassifyActivity.class);
        ListView subs = list(children, R.id.lv_contractlist, 2);
        assertEquals("院线电影", nameOf(subs.getAdapter().getItem(0)));
        rightButton(children, R.id.title_contractlist);
        assertEquals(101, next(children, SearchResultActivity.class).getIntent().getIntExtra("type", -1));
        tap(subs, "院线电影");
        ContractListActivity contracts = next(children, ContractListActivity.class);
        ListView rows = list(contracts, R.id.lv_contractlist, 3);
        assertEquals("院线电影演员聘用合同", nameOf(rows.getAdapter().getItem(0)));
        // Row icons differ by row: row 0 gets the pdf drawable and row 1 the word drawable.
        assertEquals(R.drawable.icon_pdf, icon(rows, 0, R.id.iv_lv_item_head));
        assertEquals(R.drawable.icon_word, icon(rows, 1, R.id.iv_lv_item_head));
        tap(rows, "院线电影演员聘用合同");
        // USER_B cannot open this contract: a toast says so, and no activity is started.
        waitForToast("您没有相关权限，请联系管理员");
        assertNull(shadowOf(contracts).getNextStartedActivity());
        rightButton(contracts, R.id.title_contractlist);
        assertEquals(111, next(contracts, SearchResultActivity.class).getIntent().getIntExtra("type", -1));
        // a row with fl 0 opens the contract list at once
        tap(movies, "MV拍摄");
        ListView mv = list(next(main, ContractListActivity.class), R.id.lv_contractlist, 1);
        assertEquals("MV拍摄合同", nameOf(mv.getAdapter().getItem(0)));
    }

    static void enter(SearchResultActivity search) {
        EditText box = search.findViewById(R.id.et_search_result);
        box.requestFocus();
        // Robolectric answers getCurrentFocus() from its own field, not from the window
        shadowOf(search).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchPagesThroughContracts() throws Exception {
        MainActivity main = login(USER_B, PASSWORD_B);
        click(main, R.id.rl_search);
        SearchResultActivity search = next(main, SearchResultActivity.class);
        enter(search);
        // An empty box is rejected with a toast.
        waitForToast("请输入搜索条件");
        View delete = search.findViewById(R.id.iv_delete);
        type(search, R.id.et_search_result, "合同");
        assertEquals(View.VISIBLE, delete.getVisibility());
        enter(search);
        // The first page holds 10 results; the layout's load-more footer fetches later pages.
        ListView results = list(search, R.id.lv_search_result, 10);
        BGARefreshLayout layout = search.findViewById(R.id.bga_refresh);
        // with the box emptied there is nothing to page, and no footer is left running
        type(search, R.id.et_search_result, "");
        layout.beginLoadingMore();
        // isLoadingMore is already false straight after, so no footer was left running with the
        // box empty.
        assertFalse(layout.isLoadingMore());
        type(search, R.id.et_search_result, "合同");
        // a page that fails ends the footer and is asked for again by the next load-more
        offline(() -> {
            layout.beginLoadingMore();
            waitForToast("请检查网络!");
        });
        // Idling a second of looper time runs any delayed step in ending the footer before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isLoadingMore());
        // Calling the listener directly asks again for the page that failed: 10 more rows make 20,
        // then a last page of 3 makes 23, and a further call finds nothing and shows the toast.
        search.onBGARefreshLayoutBeginLoadingMore(layout);
        list(search, R.id.lv_search_result, 20);
        search.onBGARefreshLayoutBeginLoadingMore(layout);
        list(search, R.id.lv_search_result, 23);
        assertEquals(R.drawable.icon_pdf, icon(results, 0, R.id.iv_search_result_img));
        assertEquals(R.drawable.icon_word, icon(results, 1, R.id.iv_search_result_img));
        search.onBGARefreshLayoutBeginLoadingMore(layout);
        waitForToast("没有更多数据了！");
        assertEquals(23, results.getAdapter().getCount());
        tap(results, "院线电影导演聘用合同");
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(FileDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The tapped row's bean travels in the intent as contractDetails, here with ht_id "2".
        assertEquals("2", ((ContractListBean.HtlistBean) open.getSerializableExtra("contractDetails")).getHt_id());
        assertTrue(delete.performClick());
        assertEquals("", ((EditText) search.findViewById(R.id.et_search_result)).getText().toString());
        assertEquals(View.INVISIBLE, delete.getVisibility());
        type(search, R.id.et_search_result, "不存在");
        enter(search);
        waitForToast("无相关搜索！");
        // No match empties the adapter rather than keeping the previous rows.
        assertEquals(0, results.getAdapter().getCount());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessagesFromBothTabs() throws Exception {
        MainActivity main = login(USER_B, PASSWORD_B);
        rightButton(main, R.id.title_contract);
        SystemMessageActivity messages = next(main, SystemMessageActivity.class);
        ListView list = list(messages, R.id.lv_system_message, 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("经纪合同分类新增了体育经纪合同模板。", text(row, R.id.tv_message_content));
        assertEquals("2024-03-18 14:00", text(row, R.id.tv_message_time));
        // A refresh while the reply is held back must not upset the list, and it yields the same
        // three rows.
        refreshBeforeReply(list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        // Tapping row 2 opens the details screen, whose own list shows that message's content and
        // time.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        SystemMessageDetailsActivity details = next(messages, SystemMessageDetailsActivity.class);
        ListView shown = details.findViewById(R.id.lv_system_message_details);
        View detail = shown.getAdapter().getView(0, null, shown);
        assertEquals("欢迎使用合同管理，您可以在这里查找和下载各类合同模板。", text(detail, R.id.tv_message_details_content));
        assertEquals("2024-01-05 09:30", text(detail, R.id.tv_message_details_time));
        click(main, R.id.tv_tab_mine);
        // The mine page is committed asynchronously, so its message row is polled for before the
        // click.
        waitFor(() -> main.findViewById(R.id.rl_message) != null);
        click(main, R.id.rl_message);
        // The mine page's message row opens the same message list.
        list(next(main, SystemMessageActivity.class), R.id.lv_system_message, 3);
    }

    @Test
    public void subTabTypesPowersAndSearchWithinCategory() {
        // user A: power1 = power2 = 1
        MainActivity main = login(USER_A, "123456");
        String[] rows = {"艺人经纪", "通用模板"};
        String[] subs = {"全约经纪", "保密协议"};
        ContractListActivity contracts = null;
        for (int t = 1; t < 3; t++) {
            tap(subTab(main, t).findViewById(LISTS[t]), rows[t - 1]);
            // The type extra is the sub-tab index, 1 for broker and 2 for model.
            assertEquals(t, shadowOf(main).peekNextStartedActivity().getIntExtra("type", -1));
            ChildrenContractClassifyActivity children = next(main, ChildrenContractClassifyActivity.class);
            ListView sub = list(children, R.id.lv_contractlist, 2);
            assertEquals(subs[t - 1], nameOf(sub.getAdapter().getItem(0)));
            tap(sub, subs[t - 1]);
            // After the loop, contracts holds the list from the last pass, the model sub-tab's.
            contracts = next(children, ContractListActivity.class);
        }
        tap(list(contracts, R.id.lv_contractlist, 2), "保密协议");
        // Unlike USER_B's tap in drillDownToContracts, this tap opens FileDetailsActivity and
        // carries the row's bean.
        Intent open = shadowOf(contracts).getNextStartedActivity();
        assertEquals(FileDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("保密协议", ((ContractListBean.HtlistBean) open.getSerializableExtra("contractDetails")).getName());
        // the search from a category's contract list looks only within that category
        rightButton(contracts, R.id.title_contractlist);
        SearchResultActivity search = next(contracts, SearchResultActivity.class);
        type(search, R.id.et_search_result, "协议");
        enter(search);
        ListView found = list(search, R.id.lv_search_result, 2);
        assertEquals("竞业限制协议", nameOf(found.getAdapter().getItem(1)));
    }
}
