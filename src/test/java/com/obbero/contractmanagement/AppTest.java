/*
 * Base class for the app's Robolectric tests. One BackendServer is started per JVM in the static
 * initializer, and the app is pointed at it through a system property. The server is reset before
 * each test, and the app's static singletons are cleared after each. Tests drive real activities
 * through the helpers here: launch and login reach a screen, next turns the last started intent
 * into a built activity, and waitFor polls the main looper while replies arrive from server
 * threads.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obbero.contractmanagement.contractmanagement.login.EditPassWordActivity;
import com.obbero.contractmanagement.contractmanagement.login.LoginActivity;
import com.obbero.contractmanagement.main.MainActivity;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.AppManager;
import com.obbero.contractmanagement.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Runs the app under Robolectric against the backend stand-in, which the setting
 * contractmanagement.base_url points at. The app's singletons outlive a test, so they are dropped after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String USER_A = "13800000001";
    public static final String USER_B = "13800000002";
    public static final String PASSWORD_B = "abc12345";
    protected static BackendServer server;

    static {
        try {
            // Port 0 lets the system pick a free port; getPort then gives the port actually bound,
            // which the base url uses.
            server = new BackendServer().start(0);
        } catch (Exception e) {
            // A failed start aborts class initialisation, so no subclass test runs without a
            // server.
            throw new IllegalStateException(e);
        }
        // Set in the static initializer, so it is in place before any test of a subclass starts
        // the app.
        System.setProperty("contractmanagement.base_url",
                "http://127.0.0.1:" + server.getPort() + "/index.php?r=default/");
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    @After
    public void dropSingletons() throws Exception {
        // Nulling these fields makes the next test build a fresh user and Toast instead of using
        // ones left from an earlier test's application.
        setStatic(UserInfoBean.class, "userInfoBean", null);
        setStatic(ToastUtil.class, "toast", null);
        ((List<?>) getStatic(AppManager.getAppManager(), "activityStack")).clear();
        ImageLoader.getInstance().destroy();
    }

    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Object getStatic(Object target, String name) throws Exception {
        // Reads a field declared on the target's own class, static or not, as with the server's
        // store and AppManager's stack; getDeclaredField does not find inherited fields.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Runs the main looper until the condition holds (replies come back from the stand-in on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds. The looper is idled before every check so posted callbacks
        // run, and the condition is tested once more before a timeout fails the test. Sleeps of 20
        // ms give server threads time to deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs the steps while the stand-in holds its replies back, then lays the list out a pixel lower without
     * measuring it, as a refresh header moving it does: a ListView whose adapter changed unannounced throws there.
     */
    static void beforeReply(View list, Runnable steps) throws Exception {
        // Server threads answering requests need this monitor, so replies wait until the steps and
        // the shifted layout are done; leaving the block lets them through.
        synchronized (getStatic(server, "store")) {
            steps.run();
            list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
        }
    }

    /** Pulls the list's refresh layout down; the list is laid out before the reply. */
    static void refreshBeforeReply(ListView list) throws Exception {
        // The list's direct parent must be the BGARefreshLayout, or the cast fails.
        beforeReply(list, ((BGARefreshLayout) list.getParent())::beginRefreshing);
    }

    /** Runs the steps with the stand-in stopped, so that the app's requests fail as on a lost network. */
    static void offline(Runnable steps) throws IOException {
        int port = server.getPort();
        // Stopping the server makes the app's connections fail; restarting on the same port in
        // finally keeps the base url valid even if the steps throw.
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** The app's own start: the launcher activity, which sends a user without a saved login on to LoginActivity. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obbero.contractmanagement");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A finishing MainActivity has forwarded to LoginActivity, which is then built from that
        // intent.
        return main.isFinishing() ? next(main, LoginActivity.class) : main;
    }

    /** Opens the activity that the given one started last, after checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the started intent Robolectric reports next, so a second call sees another one;
        // if none is there, the null fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void check(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test.
        assertTrue(view.performClick());
    }

    /** Logs in through the login screen and waits for it to close. */
    public static LoginActivity submitLogin(String account, String password) {
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.et_un, account);
        type(login, R.id.et_pw, password);
        check(login, R.id.cb_argment);
        click(login, R.id.btn_login);
        // Login completes asynchronously; the screen finishing marks success.
        waitFor(login::isFinishing);
        return login;
    }

    /**
     * Logs in and returns the MainActivity the login screen opens. A user still on the initial password also
     * gets EditPassWordActivity, started last: it is passed over.
     */
    public static MainActivity login(String account, String password) {
        LoginActivity login = submitLogin(account, password);
        // peekNextStartedActivity looks without consuming; only an EditPassWordActivity intent is
        // consumed here, leaving MainActivity for next.
        if (shadowOf(login).peekNextStartedActivity().getComponent().getClassName()
                .equals(EditPassWordActivity.class.getName())) {
            shadowOf(login).getNextStartedActivity();
        }
        return next(login, MainActivity.class);
    }
}
