/*
 * Robolectric tests of launching, the main screen's tabs and logging in. They drive real screens:
 * tap, wait for the next started activity with waitForStart, start it from that intent, and check
 * which tab fragment shows through shownTab. The login tests also check what is kept afterward:
 * the user in MyApplication and the loginstate preferences. One test checks that the stored
 * password text differs between two log-ins with the same password.
 */
package com.talretix.preparationtools.account;

import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.start;
import static com.talretix.preparationtools.TestSupport.type;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.SplashActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.fragment.FragmentFist;
import com.talretix.preparationtools.fragment.FragmentMe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1, 2 and 13: the launcher, the main screen's tabs, logging in, the "me" tab. */
@RunWith(AppTestRunner.class)
public class StartAndLoginTest {

    /**
     * Returns the only visible fragment of the main screen, or null if none is visible; two
     * visible at once fails the test.
     */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void launcherGuideLeadsToMainWithTheHomeTab() throws Exception {
        // Built without an intent, as the launcher is started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.button).performClick();
        Intent next = waitForStart(splash, MainActivity.class);
        // The launcher finishes itself once it moves on.
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        assertTrue(shownTab(main) instanceof FragmentFist);
        // Logged out, any other tab asks for the login first.
        main.findViewById(R.id.rbtn_market).performClick();
        waitForStart(main, LoginActivity.class);
        // The refused tab switch leaves the home tab showing.
        assertTrue(shownTab(main) instanceof FragmentFist);
    }

    @Test
    public void loggingInFromTheMeTabShowsNameAndBalance() throws Exception {
        // Kept as a controller so the same main screen can later be paused and resumed, as coming
        // back to it from the login would do.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rbtn_me).performClick();
        LoginActivity login = start(LoginActivity.class, waitForStart(main.get(), LoginActivity.class));
        type(login, R.id.et_user, "teacher1");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        Intent back = waitForStart(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // The login goes back to main with FLAG_ACTIVITY_CLEAR_TOP set, so screens above an
        // existing main screen are cleared rather than a new one being stacked.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // teacher1's user id is "1", both in the app object and in the saved preferences.
        assertEquals("1", MyApplication.getInstance().getUser_2().getYongHuId());
        assertEquals("1", login.getSharedPreferences("loginstate", 0).getString("userId", ""));

        // Back on the main screen the home tab shows again; the "me" tab now opens.
        main.pause().resume();
        // waitFor runs the looper until the home radio button is checked, for up to 30 s.
        waitFor("home tab", () -> ((RadioButton) main.get().findViewById(R.id.rbtn_fist)).isChecked());
        assertTrue(shownTab(main.get()) instanceof FragmentFist);
        main.get().findViewById(R.id.rbtn_me).performClick();
        waitFor("me tab", () -> shownTab(main.get()) instanceof FragmentMe);
        // The name and the balance with its currency sign must both show somewhere in the window.
        waitFor("name and balance", () -> shows(main.get(), "王老师") && shows(main.get(), "￥128.50"));
        // The counts come from the other parts' tables: five resources in the folder, one bounty.
        assertEquals("5", ((TextView) main.get().findViewById(R.id.tv_myfolder)).getText().toString());
        assertEquals("1", ((TextView) main.get().findViewById(R.id.tv_reward)).getText().toString());
    }

    @Test
    public void theKeptPasswordIsEncipheredAfreshAtEachLogIn() throws Exception {
        String[] kept = new String[2];
        // Two full log-ins with the same account and password, each on a fresh login screen; each
        // stored pwd is read after the move to main.
        for (int i = 0; i < 2; i++) {
            LoginActivity login = start(LoginActivity.class, new Intent());
            type(login, R.id.et_user, "teacher1");
            type(login, R.id.et_password, "123456");
            login.findViewById(R.id.btn_login).performClick();
            waitForStart(login, MainActivity.class);
            kept[i] = login.getSharedPreferences("loginstate", 0).getString("pwd", "");
        }
        assertFalse(kept[0].isEmpty());
        // Same input, different stored text: a fixed encoding of the password would fail here.
        assertNotEquals(kept[0], kept[1]);
    }

    @Test
    public void wrongPasswordShowsTheGatewaysMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_user, "teacher1");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The gateway's text is looked for on the screen and in its toasts.
        waitFor("message", () -> shows(login, "用户名或密码错误"));
        // A refused log-in starts nothing, keeps no user and leaves the login screen open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(MyApplication.getInstance().getUser_2());
        assertFalse(login.isFinishing());
    }
}
