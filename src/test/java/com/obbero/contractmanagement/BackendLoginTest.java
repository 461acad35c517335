/*
 * Checks login against the BackendServer. The app's login url is built from the configured port, a
 * valid account marks UserInfoBean as logged in with its account and id, and a wrong password
 * leaves the login screen open with an error toast.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obbero.contractmanagement.contractmanagement.login.LoginActivity;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.model.UserInfoBean;

import org.junit.Test;

public class BackendLoginTest extends AppTest {

    @Test
    public void loginReachesTheStandInThroughTheSetting() {
        assertTrue(UrlConfig.DOLOGIN.startsWith("http://127.0.0.1:" + server.getPort() + "/"));
        login(USER_B, PASSWORD_B);
        UserInfoBean user = UserInfoBean.getInstance();
        assertTrue(user.isLogin());
        assertEquals(USER_B, user.getAccount());
        // The id comes from the server's reply for USER_B.
        assertEquals("2", user.getId());
    }

    @Test
    public void wrongPasswordDoesNotLogIn() {
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.et_un, USER_B);
        type(login, R.id.et_pw, "wrong-password");
        check(login, R.id.cb_argment);
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        // The screen stays open and nothing else is started, so no logged-in state is kept.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserInfoBean.getInstance().isLogin());
    }
}
