package com.talretix.preparationtools.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.github.johnpersano.supertoasts.SuperToast;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.JiaZhangResult;
import com.talretix.preparationtools.model.datamodel.LoginModel;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.JsonData;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the account tests share: waiting for the gateway's answers, reading what a screen shows. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /**
     * Drops the toasts earlier tests left in SuperToast's process-wide queue, where they would
     * hold back this test's toasts.
     */
    static void clearToasts() {
        SuperToast.cancelAllSuperToasts();
    }

    /** Runs the main looper until the condition holds (the gateway answers on other threads). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** The activity the given one started next, once it has started one. */
    static Intent waitForStart(final Activity from, Class<? extends Activity> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Whether the text shows in the activity or in a toast window over it. */
    static boolean shows(Activity activity, String text) {
        if (contains(activity.getWindow().getDecorView(), text)) {
            return true;
        }
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            if (contains(view, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The verification code of the gateway's last answer that the app logged. */
    static String loggedCode() {
        String code = null;
        Pattern pattern = Pattern.compile("\"yanZhengMa\":\"(\\d+)\"");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            Matcher matcher = pattern.matcher(item.msg);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        return code;
    }

    /** Logs in through the login screen, which then opens the main screen. */
    static void logIn(String account, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_user, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitForStart(login, MainActivity.class);
    }

    /** The gateway's answer to a log-in with these credentials, through the app's LoginModel. */
    static JiaZhangResult logInReply(String account, String password) throws Exception {
        final JiaZhangResult[] reply = new JiaZhangResult[1];
        new LoginModel(1).login(account, password, 0, 0, new MCacheRequest<BaseInfo>() {
            @Override
            public BaseInfo processOriginDataFromServer(JsonData data) {
                return JSON.parseObject(data.toString(), JiaZhangResult.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo data) {
                reply[0] = (JiaZhangResult) data;
            }
        });
        waitFor("log-in reply", () -> reply[0] != null);
        return reply[0];
    }
}
