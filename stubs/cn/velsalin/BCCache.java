/*
 * Stand-in for the payment SDK's BCCache (cn.velsalin, a billing service, not served): the app's
 * payment credentials. The app sets none, so both stay null and every payment answers unpaid.
 */
package cn.velsalin;

public final class BCCache {

    private static final BCCache INSTANCE = new BCCache();

    public String appId;
    public String appSecret;

    private BCCache() {
    }

    public static BCCache getInstance() {
        return INSTANCE;
    }
}
