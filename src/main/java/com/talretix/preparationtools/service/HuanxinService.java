package com.talretix.preparationtools.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.EasemobEvent;

import de.greenrobot.event.EventBus;

/**
 * The chat login as a started service: logs the app's user in to chat (the login and the contact
 * and group loading of HuanxinService2), and tells how it went through the "OnActionListener"
 * extra (a HuanxinResultReceiver) when one is given, else by posting EasemobEvent(true) once it
 * succeeds. state records the outcome, so that a later network change can try again.
 */
public class HuanxinService extends HuanxinService2 {

    public enum RESULT {
        Logining, LoginSuccess, LoginFailed
    }

    public static volatile RESULT state = RESULT.LoginFailed;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        final ResultReceiver receiver = intent.getParcelableExtra("OnActionListener");
        if (MyApplication.getInstance().getUser_2() == null) {
            state = RESULT.LoginFailed;
            sendFailure(receiver, "no user");
            stopSelf();
            return START_NOT_STICKY;
        }
        state = RESULT.Logining;
        setOnActionListener(new OnActionListener() {
            @Override
            public void onResult() {
                state = RESULT.LoginSuccess;
                if (receiver != null) {
                    receiver.send(HuanxinResultReceiver.LOGIN_SUCCESS, null);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EasemobEvent(true));
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                state = RESULT.LoginFailed;
                sendFailure(receiver, e.getMessage());
                stopSelf();
            }
        });
        loginHuanxin();
        return START_NOT_STICKY;
    }

    private static void sendFailure(ResultReceiver receiver, String reason) {
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putString("reason", reason);
            receiver.send(HuanxinResultReceiver.LOGIN_FAILED, data);
        }
    }
}
