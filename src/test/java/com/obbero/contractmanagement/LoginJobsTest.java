/*
 * Runs the login, user-agreement, password-change and logout flows from the launcher in
 * Robolectric, against the local server that AppTest starts. The tests use AppTest's launch,
 * login, submitLogin, next, type, check, click and waitForToast helpers. Shared state lives in the
 * UserInfoBean singleton and in SharedPreferences: "userInfo" holds the remembered credentials,
 * and a separate preferences file holds the push alias. Local input checks show their toast at
 * once. Checks that reach the server are awaited with waitForToast.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.contractmanagement.contractmanagement.login.EditPassWordActivity;
import com.obbero.contractmanagement.contractmanagement.login.LoginActivity;
import com.obbero.contractmanagement.contractmanagement.login.UserAgreementActivity;
import com.obbero.contractmanagement.contractmanagement.mine.SettingActivity;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.MainActivity;
import com.obbero.contractmanagement.model.UserInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Login, user agreement, password change and logout, from the launcher against the backend stand-in. */
public class LoginJobsTest extends AppTest {
    /**
     * USER_A's starting password; logging in with it forces a password change.
     */
    private static final String INITIAL = "123456";

    @Test
    public void loginSavesUserSetsAliasAndForcesPasswordChange() throws Exception {
        LoginActivity login = submitLogin(USER_A, INITIAL);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A first login with the initial password starts both the password screen and
        // MainActivity, and each is fetched in turn with next.
        EditPassWordActivity edit = next(login, EditPassWordActivity.class);
        // Type 0 marks the forced change, in which back is disabled.
        assertEquals(0, edit.getIntent().getIntExtra("type", -1));
        next(login, MainActivity.class);
        // The alias is set asynchronously after login, so the test polls the bean's flag.
        waitFor(UserInfoBean.getInstance()::isSetAlias);
        // The alias is the user id, which is "1" for USER_A.
        assertEquals("1", alias());
        // the forced change: no back button, the back key does nothing, success only closes the screen
        assertEquals(View.GONE, ((TitleBar) edit.findViewById(R.id.title_edit_pw)).getChildAt(0).getVisibility());
        // Both key-down and key-up are sent, as a real back press would send them.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(edit.isFinishing());
        change(edit, INITIAL, "abcdef1", "abcdef1");
        waitForToast("密码修改成功");
        assertTrue(edit.isFinishing());
        // a new start of the app reads the saved user and flags back and goes straight to MainActivity
        UserInfoBean.getInstance().setFirstOpen(false);
        UserInfoBean.getInstance().setFirstLogin(true);
        // Clearing the singleton's static field makes getInstance rebuild the bean from saved
        // preferences when the application's onCreate runs again.
        setStatic(UserInfoBean.class, "userInfoBean", null);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(launch() instanceof MainActivity);
        assertFalse(UserInfoBean.getInstance().isFirstOpen());
        assertTrue(UserInfoBean.getInstance().isFirstLogin());
    }

    @Test
    public void loginChecksRunInOrder() {
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.btn_login);
        // The checks run in order: username, then password, then the agreement checkbox. Each
        // failing check stops the ones after it, so each toast names only the first missing item.
        assertEquals(login.getString(R.string.please_input_un), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_un, USER_B);
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.please_input_pw), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pw, "wrong1");
        click(login, R.id.btn_login);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinkShowsTheServedPage() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.tv_user_agree);
        UserAgreementActivity page = next(login, UserAgreementActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview_user_agreement)).getLastLoadedUrl();
        assertEquals(UrlConfig.USERAGREEMENT, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("欢迎使用合同管理"));
        }
    }

    @Test
    public void passwordChecksRunInOrderAndWrongOldPasswordIsRefused() {
        EditPassWordActivity edit = next(submitLogin(USER_A, INITIAL), EditPassWordActivity.class);
        // Each row is old, new, confirmation and the expected toast. A five-character new password
        // gets the same toast as an empty one, while six characters pass. A three-character
        // confirmation also gets the empty-confirmation toast. Reusing the initial password is
        // caught before the confirmation is compared.
        String[][] cases = {
                {"", "", "", edit.getString(R.string.please_input_pw_old)},
                {INITIAL, "", "", edit.getString(R.string.please_input_pw_new)},
                {INITIAL, "12345", "", edit.getString(R.string.please_input_pw_new)},
                {INITIAL, "abcdef", "", edit.getString(R.string.please_input_pw_again)},
                {INITIAL, INITIAL, "123", "新密码不能与初始密码相同"},
                {INITIAL, "abcdef", "abc", edit.getString(R.string.please_input_pw_again)},
                {INITIAL, "abcdef", "abcdeg", edit.getString(R.string.check_pw_false_input_again)},
        };
        // These checks are local, so each toast is already the latest when the click returns.
        for (String[] c : cases) {
            change(edit, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password is only rejected by the server, so the test waits for the toast and
        // the screen stays open.
        change(edit, "wrong1", "abcdef", "abcdef");
        waitForToast("原密码错误");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void settingsPasswordChangeLogsOutAndOnlyTheNewPasswordWorks() {
        SettingActivity setting = openSettings(login(USER_B, PASSWORD_B));
        // opened from the settings, the back key closes the screen
        click(setting, R.id.rl_edit_password);
        EditPassWordActivity edit = next(setting, EditPassWordActivity.class);
        // Opened from the settings (not the forced type 0), the back key does close the screen.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
        click(setting, R.id.rl_edit_password);
        edit = next(setting, EditPassWordActivity.class);
        change(edit, PASSWORD_B, "newpass1", "newpass1");
        waitForToast("密码修改成功");
        assertTrue(edit.isFinishing());
        // remember-password is not checked, so the new password is not stored
        assertNull(edit.getSharedPreferences("userInfo", 0).getString("PASSWORD", null));
        // A successful change from the settings logs the user out and starts the login screen.
        assertFalse(UserInfoBean.getInstance().isLogin());
        LoginActivity login = next(edit, LoginActivity.class);
        type(login, R.id.et_un, USER_B);
        type(login, R.id.et_pw, PASSWORD_B);
        // The agreement checkbox must be checked, or the login stops at the agreement toast.
        check(login, R.id.cb_argment);
        click(login, R.id.btn_login);
        // The old password is now refused by the server.
        waitForToast("账号或密码错误");
        type(login, R.id.et_pw, "newpass1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(UserInfoBean.getInstance().isLogin());
    }

    @Test
    public void logoutClearsUserAndAliasAndTheNextLoginSetsTheNewAlias() {
        // Remember-password is checked on the launcher before logging in, so the credentials are
        // saved for the later launch.
        check(launch(), R.id.cb_remenber_pw);
        MainActivity main = login(USER_B, PASSWORD_B);
        waitFor(UserInfoBean.getInstance()::isSetAlias);
        // USER_B's alias is its user id, "2".
        assertEquals("2", alias());
        SettingActivity setting = openSettings(main);
        click(setting, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // The right dialog button confirms the logout.
        assertTrue(dialog.findViewById(R.id.btn_dialog_right).performClick());
        assertFalse(UserInfoBean.getInstance().isLogin());
        // Logout finishes both MainActivity and the settings screen and starts LoginActivity.
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertNull(alias());
        next(setting, LoginActivity.class);
        // the next start shows the login screen, filled in as remembered; another user gets the alias
        LoginActivity login = (LoginActivity) launch();
        assertEquals(USER_B, text(login, R.id.et_un));
        assertEquals(PASSWORD_B, text(login, R.id.et_pw));
        type(login, R.id.et_un, USER_A);
        type(login, R.id.et_pw, INITIAL);
        check(login, R.id.cb_argment);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        waitFor(UserInfoBean.getInstance()::isSetAlias);
        assertEquals("1", alias());
    }

    /**
     * Waits for the Mine tab's view to exist before clicking it.
     */
    private static SettingActivity openSettings(MainActivity main) {
        click(main, R.id.tv_tab_mine);
        waitFor(() -> main.findViewById(R.id.rl_setting) != null);
        click(main, R.id.rl_setting);
        return next(main, SettingActivity.class);
    }

    /**
     * Fills all three fields, even empty ones, then submits, so each case starts from exactly the
     * given input.
     */
    private static void change(EditPassWordActivity edit, String old, String pw, String again) {
        type(edit, R.id.et_pw_old, old);
        type(edit, R.id.et_pw_new, pw);
        type(edit, R.id.et_pw_again, again);
        click(edit, R.id.btn_finish);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the saved alias, or null once logout has cleared it.
     */
    private static String alias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_standin", 0).getString("alias", null);
    }
}
