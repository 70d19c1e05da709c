/*
 * Checks two things: that the settings screen shows the version check result and that its log-out
 * button clears the stored session, and that the update path downloads the new package. The update
 * test builds MainActivity, clicks the button in the dialog that appears, takes the recorded
 * service intent, and runs UpdateService by hand until it stops itself. It then reads the saved
 * file.
 */
package com.talretix.preparationtools.account;

import static com.talretix.preparationtools.TestSupport.logInThroughTheApp;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.start;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Setting;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.service.UpdateService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 (log out), 19 and 20: the settings' version check and log-out, the app update. */
@RunWith(AppTestRunner.class)
public class UpdateAndLogoutTest {

    @Test
    public void settingsShowTheNewVersionAndLogOut() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_Setting setting = start(Activity_Setting.class, new Intent());
        // Waits for the version check result before logging out.
        waitFor("version check", () -> shows(setting, "有新版本"));
        setting.findViewById(R.id.logoutButton).performClick();
        waitForStart(setting, LoginActivity.class);
        assertNull(MyApplication.getInstance().getUser_2());
        // The default passed is true, so this only passes if "islogin" was actually written as
        // false.
        assertFalse(setting.getSharedPreferences("loginstate", 0).getBoolean("islogin", true));
    }

    @Test
    public void updateCheckDownloadsTheNewVersion() throws Exception {
        // Set before MainActivity is built; the test relies on it for the update dialog to appear.
        MyApplication.enabled = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnJiaRu).performClick();
        // Robolectric records the service start instead of running it, so the intent is taken from
        // the application's shadow.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

        // The service is created from the recorded intent, and onStartCommand is called directly
        // with flags 0 and start id 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        // The service stopping itself marks the end of the download.
        waitFor("download", () -> shadowOf(service).isStoppedBySelf());
        // The file is looked for in the external cache dir when there is one, or else in the
        // internal cache dir.
        File apk = new File(service.getExternalCacheDir() != null ? service.getExternalCacheDir() : service.getCacheDir(),
                "备课神器.apk");
        assertEquals("package 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
