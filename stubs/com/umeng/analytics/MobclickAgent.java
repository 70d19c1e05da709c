/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics). The registry serves
 * com.umeng.umsdk:analytics 8.0.0, but not the Umeng common SDK (com.umeng.commonsdk) that its
 * every call loads, so the served MobclickAgent fails with NoClassDefFoundError. Analytics must
 * send nothing off this machine: this stand-in records nothing and sends nothing.
 */
package com.umeng.analytics;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onProfileSignOff() {
    }
}
