/*
 * Stand-in for the payment SDK's BCPay (cn.velsalin, a billing service, not served): in-app
 * payment through Alipay or WeChat. No payment service is reachable from this machine, so every
 * request answers unpaid: the callback gets a failed BCResult, on the SDK's executor thread as the
 * real asynchronous calls do.
 */
package cn.velsalin;

import android.content.Context;

import cn.velsalin.async.BCCallback;
import cn.velsalin.async.BCResult;

import java.util.Map;

public final class BCPay {

    private static BCPay instance;

    private BCPay() {
    }

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    public void reqAliPaymentAsync(String channel, String billNum, String title, String body, String totalFee,
            Map<String, String> optional, BCCallback callback) {
        answerUnpaid(callback);
    }

    public void reqWXPaymentV3Async(String title, String totalFee, String billNum, String description,
            Map<String, String> optional, BCCallback callback) {
        answerUnpaid(callback);
    }

    private void answerUnpaid(final BCCallback callback) {
        if (callback == null) {
            return;
        }
        BCUtil.mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCResult(false, "unpaid: no payment service on this machine"));
            }
        });
    }
}
