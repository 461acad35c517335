/*
 * Checks the start with no saved login: the package's launcher intent targets MainActivity, which
 * then starts LoginActivity, and that screen builds with its login button.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obbero.contractmanagement.contractmanagement.login.LoginActivity;
import com.obbero.contractmanagement.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

    @Test
    public void launcherWithoutSavedUserShowsLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obbero.contractmanagement");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // getNextStartedActivity takes the intent that MainActivity fired during setup; it is
        // rebuilt as a real activity so its layout can be checked.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login));
    }
}
