/*
 * Stand-in for the QQ SDK's Tencent (com.tencent.tauth, a share service, not served by the
 * registry): a plain stand-in. Sharing goes through the QQ app, which this stand-in cannot talk
 * to, so every share ends in onError and nothing leaves this machine.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Shares to a QQ chat (params hold one imageUrl string). */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    /** Shares to Qzone (params hold an imageUrl list). */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    private void unavailable(IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not available on this machine", "appId " + appId));
    }
}
