/*
 * Stand-in for ShareSDK (cn.sharesdk.*, a sharing service, not served by the registry): a plain
 * stand-in that lets the app's share code run. It holds no platform accounts and sends nothing off
 * this machine.
 */
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

    private ShareSDK() {
    }

    /** The real SDK reads its platform keys here; this stand-in has none to read. */
    public static void initSDK(Context context) {
    }
}
