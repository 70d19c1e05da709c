package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.service.HuanxinService;

import java.io.InputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the tests of every part share: waiting for the app, logging in, asking the gateway or losing it, reading a screen and its own fields. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, its clock going along, until the condition holds (the gateway answers on other threads), at most 30 s. */
    public static void waitFor(Callable<Boolean> condition) {
        waitFor("the condition", condition);
    }

    public static void waitFor(String what, Callable<Boolean> condition) {
        try {
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The activity the given one started next, once it has started one. */
    public static Intent waitForStart(Activity from, Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Whether the text shows in the activity or in a toast window over it. */
    public static boolean shows(Activity activity, String text) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            if (shows(view, text)) {
                return true;
            }
        }
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether the text shows in the view or the views in it. */
    public static boolean shows(View root, String text) {
        return ShadowView.innerText(root).contains(text);
    }

    /**
     * The state the log-in screen leaves (the saved user, the loginstate preferences), then the
     * chat log-in that it starts.
     */
    public static void logIn(String userId, String nickname) {
        JiaZhangInfo user = new JiaZhangInfo();
        user.setYongHuId(userId);
        user.setNiCheng(nickname);
        MyApplication.getInstance().setUser(user);
        MyApplication.getInstance().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
                .putString("userId", userId).putBoolean("islogin", true).commit();
        logInToChat(new Intent());
    }

    public static void logIn(String userId) {
        logIn(userId, null);
    }

    /** Logs in on the log-in screen, opens the main screen it leads to and runs the chat log-in it starts. */
    public static MainActivity logInThroughTheApp(String account, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_user, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = waitForStart(login, MainActivity.class);
        Intent chatLogin = shadowOf(login.getApplication()).getNextStartedService();
        assertEquals(HuanxinService.class.getName(), chatLogin.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        logInToChat(chatLogin);
        return main;
    }

    private static void logInToChat(Intent intent) {
        Robolectric.buildService(HuanxinService.class, intent).create().startCommand(0, 1);
        waitFor("the chat log-in", () -> HuanxinService.state == HuanxinService.RESULT.LoginSuccess);
    }

    /**
     * Runs the steps with the app's HTTP sent to the given port on this machine instead of the gateway stand-in's:
     * the JVM's proxy setting, and the loopj clients that took it when the app started.
     */
    public static void throughPort(int port, Runnable steps) {
        String gateway = System.getProperty("http.proxyPort");
        proxyAt(port);
        try {
            steps.run();
        } finally {
            proxyAt(Integer.parseInt(gateway));
        }
    }

    private static void proxyAt(int port) {
        System.setProperty("http.proxyPort", String.valueOf(port));
        MyApplication.httpClient.setProxy("127.0.0.1", port);
        MyApplication.httpClient_apigateway.setProxy("127.0.0.1", port);
    }

    /** Runs the steps with the gateway out of reach: nothing answers at the port the app's HTTP goes to. */
    public static void withoutTheGateway(Runnable steps) {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throughPort(closed, steps);
    }

    /** A field of the app's object that it keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A gateway path's reply, asked as the app asks (through the JVM's proxy settings). */
    public static JSONObject ask(String path, String query) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://203.0.113.10:8080/marketGateway/" + path + "?" + query).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
