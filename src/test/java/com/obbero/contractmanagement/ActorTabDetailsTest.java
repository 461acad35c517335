/*
 * Tests the actor details screen end to end against the BackendServer. It covers the three info
 * tabs and their WebView pages, the picture strip and its full-screen viewer, the browsing history
 * that a visit adds to, and the collect button, which must stay in step with the actor list and
 * the collection screen. Each test logs in as USER_B and opens an actor-tab row through
 * ActorTabTest's helpers. Each following screen is then built from the intent the previous one
 * fired, via next.
 */
package com.obbero.contractmanagement;

import static com.obbero.contractmanagement.ActorTabTest.actorTab;
import static com.obbero.contractmanagement.ActorTabTest.back;
import static com.obbero.contractmanagement.ActorTabTest.bean;
import static com.obbero.contractmanagement.ActorTabTest.tapRow;
import static com.obbero.contractmanagement.ActorTabTest.waitForPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.obbero.contractmanagement.contractmanagement.actor.ActorDetailsActivity;
import com.obbero.contractmanagement.contractmanagement.mine.BrowsingHistoryActivity;
import com.obbero.contractmanagement.contractmanagement.mine.MyCollectionActivity;
import com.obbero.contractmanagement.customview.photoview.ViewPagerActivity;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Actor details, its pictures and collecting. */
public class ActorTabDetailsTest extends AppTest {

    /**
     * Checks that the WebView last loaded url with the opened actor's yr_id (3 here) appended, and
     * that of the three tab markers only shown is VISIBLE while the other two are INVISIBLE rather
     * than GONE.
     */
    static void assertTab(ActorDetailsActivity details, String url, int shown) {
        assertEquals(url + "&yr_id=3", shadowOf((WebView) details.findViewById(R.id.webview_actor_details)).getLastLoadedUrl());
        for (int id : new int[] {R.id.iv_actor_info, R.id.iv_actor_main, R.id.iv_actor_expence}) {
            assertEquals(id == shown ? View.VISIBLE : View.INVISIBLE, details.findViewById(id).getVisibility());
        }
    }

    /**
     * Resource id the collection button's current drawable was created from, so icon_collect and
     * icon_del_collect can be told apart.
     */
    static int icon(ActorDetailsActivity details) {
        return shadowOf(((ImageView) details.findViewById(R.id.iv_right_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailsShowPhotoPagesAndPicturesAndAppearInHistory() {
        MainActivity main = login(USER_B, PASSWORD_B);
        ListView list = actorTab(main).findViewById(R.id.lv_actor);
        // 王建国, id 3, five pictures. The row loads his photo at another size: once it is in, the two loads
        // no longer race, where the later one drops the other's copy from the memory cache.
        View row = list.getAdapter().getView(6, null, list);
        waitForPhoto(row.findViewById(R.id.riv_head_actor), bean(list, 6).getLogo());
        // Passes the row view, position and id 6 just as the ListView itself would on a tap.
        list.performItemClick(row, 6, 6);
        ActorDetailsActivity details = next(main, ActorDetailsActivity.class);
        waitForPhoto(details.findViewById(R.id.riv_actor_details_headphoto), bean(list, 6).getLogo());
        // The details screen opens on the first tab; each tab header then swaps both the loaded
        // page and the visible marker.
        assertTab(details, UrlConfig.YR_DETAIL, R.id.iv_actor_info);
        click(details, R.id.rl_actor_main);
        assertTab(details, UrlConfig.YR_DETAIL1, R.id.iv_actor_main);
        click(details, R.id.rl_actor_expence);
        assertTab(details, UrlConfig.YR_DETAIL2, R.id.iv_actor_expence);
        RecyclerView pictures = details.findViewById(R.id.rlv_pic);
        // Pictures arrive with their own reply, so the adapter is polled until all five are in.
        waitFor(() -> pictures.getAdapter().getItemCount() == 5);

        back(details, main);
        click(main, R.id.tv_tab_mine);
        // Runs the pending tab switch so the mine page's views exist before rl_browsinghistory is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.rl_browsinghistory);
        BrowsingHistoryActivity history = next(main, BrowsingHistoryActivity.class);
        click(history, R.id.rl_browsinghistory_actor);
        shadowOf(Looper.getMainLooper()).idle();
        ListView visited = history.findViewById(R.id.lv_browsinghistory_actor);
        // Only the single details visit made so far in this test is expected in the actor history.
        waitFor(() -> visited.getCount() == 1);
        assertEquals("王建国", bean(visited, 0).getName());
        tapRow(visited, 0);
        // Opening from the history row lands on the same actor, so the url carries the same yr_id
        // and the first tab is selected.
        assertTab(next(history, ActorDetailsActivity.class), UrlConfig.YR_DETAIL, R.id.iv_actor_info);
    }

    @Test
    public void picturesOpenInViewerThatStepsStopsAtEndsAndClosesOnTap() {
        MainActivity main = login(USER_B, PASSWORD_B);
        tapRow(actorTab(main).findViewById(R.id.lv_actor), 0); // Amy林, four pictures
        ActorDetailsActivity details = next(main, ActorDetailsActivity.class);
        RecyclerView pictures = details.findViewById(R.id.rlv_pic);
        waitFor(() -> pictures.getChildCount() > 1);
        // Taps the second picture, index 1; the viewer opens on that same index among the actor's
        // four pictures.
        assertTrue(pictures.findViewHolderForAdapterPosition(1).itemView.performClick());
        ViewPagerActivity viewer = next(details, ViewPagerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        click(viewer, R.id.iv_right_add);
        click(viewer, R.id.iv_right_add);
        // Two right arrows step from 1 to 3, the last index; a third leaves the index alone and
        // only shows the end toast.
        assertEquals(3, pager.getCurrentItem());
        click(viewer, R.id.iv_right_add);
        assertEquals("已是最后一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, pager.getCurrentItem());
        // Four left arrows go 3, 2, 1, 0, and the fourth, already at 0, shows the first-picture
        // toast instead.
        for (int i = 0; i < 4; i++) click(viewer, R.id.iv_left_add);
        assertEquals("已是第一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        // after a swipe the arrows step from the picture shown
        pager.setCurrentItem(2);
        click(viewer, R.id.iv_left_add);
        // The step starts from the pager's current item, 2 after setCurrentItem, and not from the
        // index the arrows last set.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);

        // Idling lays out the pager so the touch lands in the middle of a measured photo view.
        shadowOf(Looper.getMainLooper()).idle();
        View photo = pager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // no second tap follows, so the gesture detector confirms a single tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void collectAndRemoveKeepListAndCollectionInStep() {
        MainActivity main = login(USER_B, PASSWORD_B);
        ListView list = actorTab(main).findViewById(R.id.lv_actor);
        tapRow(list, 0); // Amy林, not collected
        ActorDetailsActivity details = next(main, ActorDetailsActivity.class);
        // Row 0 starts uncollected; each tap on the button toggles the state, confirms it with a
        // toast and swaps the icon.
        assertEquals(R.drawable.icon_collect, icon(details));
        click(details, R.id.iv_right_collection);
        waitForToast("收藏成功");
        assertEquals(R.drawable.icon_del_collect, icon(details));
        click(details, R.id.iv_right_collection);
        waitForToast("取消收藏成功");
        assertEquals(R.drawable.icon_collect, icon(details));
        click(details, R.id.iv_right_collection);
        waitForToast("收藏成功");
        back(details, main);
        // Returning to MainActivity makes the list load again; the row's sc flag turns to "1" only
        // once that reply is in.
        waitFor(() -> list.getAdapter().getCount() == 12 && "1".equals(bean(list, 0).getSc()));

        click(main, R.id.tv_tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.rl_collection);
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);
        ListView collected = collection.findViewById(R.id.lv_collection);
        // Two collected actors are expected: the one just collected, listed first, and one that
        // USER_B had collected already.
        waitFor(() -> collected.getCount() == 2);
        assertEquals("Amy林", bean(collected, 0).getName());

        tapRow(collected, 0);
        details = next(collection, ActorDetailsActivity.class);
        // Opened from the collection, the details start with the collected icon.
        assertEquals(R.drawable.icon_del_collect, icon(details));
        click(details, R.id.iv_right_collection);
        waitForToast("取消收藏成功");
        back(details, collection);
        // Uncollecting from the details and coming back reloads the collection, leaving only the
        // other actor.
        waitFor(() -> collected.getCount() == 1);
        assertEquals("王建国", bean(collected, 0).getName());
        back(collection, main);
        // Back on the main screen the actor list is reloaded once more, and row 0 reads
        // uncollected again.
        waitFor(() -> list.getAdapter().getCount() == 12 && "0".equals(bean(list, 0).getSc()));
    }
}
