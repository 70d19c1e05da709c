package com.talretix.preparationtools.folder;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.JiaZhangInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/** Shared steps of the wallet and my-folder tests: log a user in, wait for replies, ask the gateway. */
final class FolderTestSupport {
    private FolderTestSupport() {
    }

    /** The state a log-in leaves: the saved user and the loginstate preferences the screens read. */
    static void logIn(String userId) {
        JiaZhangInfo user = new JiaZhangInfo();
        user.setYongHuId(userId);
        MyApplication.getInstance().setUser(user);
        MyApplication.getInstance().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
                .putString("userId", userId).commit();
    }

    /** Runs the main looper until the condition holds; fails after about thirty seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** A gateway path's reply, asked the way the app asks (through the proxy the tests set). */
    static String ask(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://203.0.113.10:8080/marketGateway/" + pathAndQuery).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
