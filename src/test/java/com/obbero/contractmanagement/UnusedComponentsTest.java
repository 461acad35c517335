/*
 * Exercises app components that no screen flow reaches: the three-wheel OptionsPopupWindow, the
 * UpdateVersionService downloader, LookActorPictureActivity and two actor fragments. The picker
 * tests record listener calls in events, drive the wheels with synthetic touch sequences, and then
 * compare current items and the order of those calls. The update tests take a real download
 * address from the test server, start the service, and follow notification 1000 until either an
 * install intent is started or a failure text appears. Each fragment is hosted in a bare
 * FragmentActivity so its view can be read.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.contractmanagement.contractmanagement.actor.ActorInfoFragment;
import com.obbero.contractmanagement.contractmanagement.actor.ActorMainFragment;
import com.obbero.contractmanagement.contractmanagement.actor.LookActorPictureActivity;
import com.obbero.contractmanagement.customview.OptionsPopupWindow;
import com.obbero.contractmanagement.customview.pickerview.widget.WheelView;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.model.UpdateBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.UpdateVersionService;
import com.obbero.contractmanagement.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

public class UnusedComponentsTest extends AppTest {
    /**
     * Holds listener calls in arrival order, e.g. "change 0 2" when wheel one settles on item 2.
     * JUnit creates a new instance for each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Sets the listener before loading 20, 30 and 20 items, shows the popup at the bottom of
     * host's window, and idles the main looper so the wheels are laid out before they are measured
     * or drawn.
     */
    private OptionsPopupWindow showOptions(Activity host) {
        OptionsPopupWindow popup = new OptionsPopupWindow(host);
        popup.setOptionWheelViewListener(new OptionsPopupWindow.OptionWheelViewListener() {
            @Override
            public void onOptionsSelect(int one, int two, int three) {
                events.add("select " + one + " " + two + " " + three);
            }

            @Override
            public void onChangeListener(int requestCode, int position) {
                events.add("change " + requestCode + " " + position);
            }
        });
        popup.setOptionOneAdapter(items("a", 20));
        popup.setOptionTwoAdapter(items("b", 30));
        popup.setOptionThreeAdapter(items("c", 20));
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static ArrayList<String> items(String prefix, int count) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(prefix + i);
        }
        return list;
    }

    private static WheelView wheel(OptionsPopupWindow popup, int id) {
        return (WheelView) popup.getContentView().findViewById(id);
    }

    /** Moves the finger up by moves x step px: slowly (a drag that stops) or 10 ms apart (a fling). */
    private static void swipe(WheelView wheel, int moves, int step, boolean fling) {
        // Slow moves 200 ms apart, followed by a 400 ms pause before lifting, leave no velocity,
        // so the wheel settles where the finger stopped. Gaps of 10 ms give a fling instead.
        long gap = fling ? 10 : 200, t = SystemClock.uptimeMillis();
        float y = 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= moves; i++) {
            y -= step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * gap, MotionEvent.ACTION_MOVE, 20, y, 0));
        }
        // Idling 3 seconds of looper time lets the scroll and settle animations finish and the
        // listener fire before the caller reads the wheel.
        long up = t + moves * gap + (fling ? 10 : 400);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static int itemHeight(WheelView wheel) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wheel.measure(spec, spec);
        // Measured without constraints, the wheel's height is split into five rows; a 200 px
        // wheel, for instance, gives 40 px rows.
        return wheel.getMeasuredHeight() / 5;
    }

    /** Counts the dark (text) pixels that the wheel draws inside its centre row. */
    private static int darkPixelsInCentreRow(WheelView wheel) {
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        wheel.draw(new Canvas(bitmap));
        // The centre row is one item high around the vertical middle, trimmed by 2 px at top and
        // bottom. A pixel counts as dark when its red part is below 0x80.
        int h = itemHeight(wheel), top = wheel.getHeight() / 2 - h / 2, dark = 0;
        for (int y = top + 2; y < top + h - 2; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 0x80) {
                    dark++;
                }
            }
        }
        return dark;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void optionsPickerScrollsAndSubmits() {
        OptionsPopupWindow popup = showOptions(launch());
        assertTrue(popup.isShowing());
        for (int id : new int[] {R.id.options1, R.id.options2, R.id.options3}) {
            // More than 20 dark pixels means text was actually drawn in the centre row of that
            // wheel.
            assertTrue("wheel draws no item text", darkPixelsInCentreRow(wheel(popup, id)) > 20);
        }
        assertEquals(R.style.timepopwindow_anim_style, popup.getAnimationStyle());
        for (int id : new int[] {R.id.btnSubmit, R.id.btnCancel}) {
            assertNotNull(popup.getContentView().findViewById(id));
        }
        WheelView one = wheel(popup, R.id.options1), two = wheel(popup, R.id.options2);
        assertTrue(one.isShown() && one.getHeight() > 0);
        assertEquals(0, two.getCurrentItem());

        int h = itemHeight(one);
        // Dragging wheel one by exactly two item heights settles it on item 2. The fling on wheel
        // two moves the finger only 120 px, so ending past 120/h items proves it kept going.
        swipe(one, 2, h, false);
        swipe(two, 3, 40, true);
        int flung = two.getCurrentItem();
        assertTrue("fling went on past the finger: " + flung, flung > 120 / h);
        // Each moved wheel reports its settled item once, with requestCode 0 for wheel one and 1
        // for wheel two.
        assertEquals(Arrays.asList("change 0 2", "change 1 " + flung), events);

        click(popup, R.id.btnSubmit);
        // Submit reports all three current items, and wheel three, never moved, gives 0.
        assertEquals("select 2 " + flung + " 0", events.get(2));
        assertFalse(popup.isShowing());
    }

    @Test
    public void optionsPickerKeepsHidesAndCancels() {
        OptionsPopupWindow popup = showOptions(launch());
        WheelView two = wheel(popup, R.id.options2), three = wheel(popup, R.id.options3);
        swipe(two, 2, itemHeight(two), false);
        swipe(three, 2, itemHeight(three), false);
        assertEquals(2, three.getCurrentItem());
        // Wheel three moved to item 2 but added no event, so only wheels one and two report
        // changes.
        assertEquals(Arrays.asList("change 1 2"), events);

        // An empty list leaves the current item unchanged, while a new non-empty list resets it to
        // 0.
        popup.setOptionTwoAdapter(new ArrayList<String>());
        assertEquals(2, two.getCurrentItem());
        popup.setOptionTwoAdapter(items("d", 5));
        assertEquals(0, two.getCurrentItem());

        // The three flags set the visibility of wheels one, two and three in that order.
        popup.setVisible(false, true, false);
        assertEquals(View.GONE, wheel(popup, R.id.options1).getVisibility());
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals(View.GONE, three.getVisibility());
        // without a listener a wheel still scrolls
        popup.setOptionWheelViewListener(null);
        swipe(two, 2, itemHeight(two), false);
        assertEquals(2, two.getCurrentItem());

        click(popup, R.id.btnCancel);
        assertFalse(popup.isShowing());
        // Cancel closes the popup without a select event, and the swipe made after the listener
        // was cleared recorded nothing.
        assertEquals(1, events.size());
    }

    private static void click(OptionsPopupWindow popup, int id) {
        assertTrue(popup.getContentView().findViewById(id).performClick());
    }

    private static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Runs the main looper one task at a time (waitFor runs all that are due) until the condition holds. */
    private static void step(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time. Sleeping while the looper is idle gives
        // background threads time to post work.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
    }

    @Test
    public void updateServiceDownloadsAndInstalls() throws Exception {
        Activity host = launch();
        // Both update tests mark external storage as mounted before starting the service.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String reply;
        try (InputStream in = new URL(UrlConfig.VERSION).openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The content field of the version reply is the download url, so the test fetches the same
        // file the service will save.
        String url = GsonUtil.GsonToBean(reply, UpdateBean.class).getContent();
        NotificationManager manager = notifications(host);
        shadowOf(Looper.getMainLooper()).idle();

        // The constructor alone starts the work: notification 1000 is already posted and ongoing
        // before any looper turn.
        new UpdateVersionService(host, url);
        Notification started = shadowOf(manager).getNotification(1000);
        assertEquals("正在下载：示例出行", shadowOf(started).getContentTitle());
        assertTrue(shadowOf(started).isOngoing());
        // Running one task at a time catches the notification at progress 100 before later tasks
        // replace or cancel it.
        step(() -> shadowOf(manager).getNotification(1000) != null
                && shadowOf(shadowOf(manager).getNotification(1000)).getProgress() == 100);
        assertEquals("100%", shadowOf(shadowOf(manager).getNotification(1000)).getContentText());

        waitFor(() -> shadowOf(host.getApplication()).peekNextStartedActivity() != null);
        // By the time install is requested, the progress notification is gone.
        assertNull(shadowOf(manager).getNotification(1000));
        Intent install = shadowOf(host.getApplication()).getNextStartedActivity();
        File apk = new File(Utils.getAppDir(host), "daijia_user.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.parse("file://" + apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved apk must match the served bytes exactly.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void updateServiceReportsBadUrlAndFailedDownload() {
        Activity host = launch();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NotificationManager manager = notifications(host);
        String missing = "http://127.0.0.1:" + server.getPort() + "/files/apk/htgl-0.1.apk";
        // A malformed url and an apk the server does not serve both end in a failure notification
        // that cancels itself when tapped. Cancelling it after each round means the next wait sees
        // only its own notification.
        for (String url : new String[] {"no url", missing}) {
            new UpdateVersionService(host, url);
            waitFor(() -> "下载失败".equals(shadowOf(shadowOf(manager).getNotification(1000)).getContentText()));
            assertEquals(Notification.FLAG_AUTO_CANCEL, shadowOf(manager).getNotification(1000).flags);
            manager.cancel(1000);
        }
        // Neither failure started an install.
        assertNull(shadowOf(host.getApplication()).getNextStartedActivity());
    }

    @Test
    public void lookActorPictureOpensWithItsArrows() {
        Activity host = launch();
        Intent intent = new Intent(host, LookActorPictureActivity.class);
        // resolveActivity finds only components declared in the manifest, so this confirms the
        // activity is registered.
        assertNotNull(host.getPackageManager().resolveActivity(intent, 0));
        host.startActivity(intent);
        LookActorPictureActivity look = next(host, LookActorPictureActivity.class);
        for (int id : new int[] {R.id.iv_left_add, R.id.iv_right_add}) {
            ImageView arrow = (ImageView) look.findViewById(id);
            assertNotNull(arrow.getDrawable());
            // Each arrow must have an image, be visible on screen and have a click listener.
            assertTrue(arrow.isShown() && arrow.performClick());
        }
    }

    private static View host(Fragment fragment) {
        // A plain FragmentActivity hosts the fragment in android.R.id.content. commitNow followed
        // by an idle creates the fragment's view before it is returned.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void actorFragmentsShowTheirRowsAndText() {
        launch();
        ListView list = (ListView) host(new ActorMainFragment()).findViewById(R.id.lv_actor_main);
        assertEquals(10, list.getChildCount());
        LinearLayout row = (LinearLayout) list.getChildAt(9);
        // The last row's first child is an image and its second is a text.
        assertTrue(row.getChildAt(0) instanceof ImageView && row.getChildAt(1) instanceof TextView);

        TextView info = (TextView) host(new ActorInfoFragment()).findViewById(R.id.tv_info_details);
        assertTrue(info.isShown());
        assertTrue(info.getText().toString().startsWith("中文名：范冰冰"));
        // The info text holds six lines, the first beginning with a fixed label.
        assertEquals(6, info.getText().toString().split("\n").length);
    }
}
