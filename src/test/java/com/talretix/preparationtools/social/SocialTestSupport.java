package com.talretix.preparationtools.social;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.service.HuanxinService;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** What the social tests share: starting behind the log-in, waiting, asking the gateway. */
final class SocialTestSupport {
    private SocialTestSupport() {
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Starts behind the log-in (the account part's job): the user of the account seed is saved as
     * the log-in saves it, then the chat login service runs.
     */
    static void login(String id, String nickname) throws InterruptedException {
        JiaZhangInfo user = new JiaZhangInfo();
        user.setYongHuId(id);
        user.setNiCheng(nickname);
        MyApplication.getInstance().setUser(user);
        MyApplication.getInstance().getSharedPreferences("loginstate", 0).edit().putString("userId", id).commit();
        Robolectric.buildService(HuanxinService.class, new Intent()).create().startCommand(0, 1);
        waitFor(() -> HuanxinService.state == HuanxinService.RESULT.LoginSuccess);
    }

    /** One gateway path asked directly, as the app asks it (through the proxy settings). */
    static JSONObject gateway(String path, String... keysAndValues) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://203.0.113.1:8080/marketGateway/" + path + query)
                .openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(scanner.useDelimiter("\\A").next());
        }
    }

    /** The rows of a list's own adapter, without the headers a pull-to-refresh list adds. */
    static int rows(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    static boolean shows(View root, String text) {
        return org.robolectric.shadows.ShadowView.innerText(root).contains(text);
    }
}
