package com.talretix.preparationtools.market;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.JiaZhangInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Log-in, waiting for the gateway's answers, and asking the gateway what it now holds. */
final class MarketTestSupport {
    private MarketTestSupport() {
    }

    /** The user is logged in as the log-in screen leaves it: saved user and the loginstate preferences. */
    static void login(String userId) {
        // ButterKnife's click debouncing is one static switch that a click turns off until the main
        // looper runs its re-enabling task; a test that ended before that task leaves it off.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        JiaZhangInfo user = new JiaZhangInfo();
        user.setYongHuId(userId);
        user.setNiCheng("user" + userId);
        MyApplication.getInstance().setUser(user);
        MyApplication.getInstance().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
                .putString("userId", userId).putBoolean("islogin", true).commit();
    }

    /**
     * Runs the main looper, its clock going along, until the condition holds (the answers arrive on
     * other threads), at most 30 s.
     */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                assertTrue("condition not met within 30 s", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** One gateway path, asked as the app asks it (through the JVM's proxy settings). */
    static JSONObject ask(String path, String query) {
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

    /** A field of the app's object that the screen keeps to itself. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String balance(String userId) {
        return ask("woDeYuE", "yongHuId=" + userId).getString("keYongJinE");
    }
}
