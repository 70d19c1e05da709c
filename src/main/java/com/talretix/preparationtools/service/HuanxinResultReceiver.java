package com.talretix.preparationtools.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries the chat login's result from HuanxinService back to the screen that started it, as a
 * message to the given handler: what 100 for success, 101 for failure with the reason as obj.
 */
public class HuanxinResultReceiver extends ResultReceiver {
    public static final int LOGIN_SUCCESS = 100;
    public static final int LOGIN_FAILED = 101;

    private final Handler handler;

    public HuanxinResultReceiver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        handler.handleMessage(handler.obtainMessage(resultCode, resultData == null ? null : resultData.getString("reason")));
    }
}
