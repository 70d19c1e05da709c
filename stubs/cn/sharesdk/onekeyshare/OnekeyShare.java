/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.*, a sharing service, not served by the
 * registry): keeps the share's text and platform; show() has no platform client or account on
 * this machine to hand them to, so it sends nothing and only logs what would have been shared.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

    private String text;
    private String platform;
    private boolean silent;
    private ShareContentCustomizeCallback customizeCallback;

    public void setText(String text) {
        this.text = text;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "no " + platform + " client on this machine; not shared"
                + (silent ? " (silent)" : "") + ": " + text);
    }
}
