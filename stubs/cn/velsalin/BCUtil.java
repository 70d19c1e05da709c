/*
 * Stand-in for the payment SDK's BCUtil (cn.velsalin, a billing service, not served): checks,
 * order numbers, the executor for asynchronous requests, and the payment server's GET, which has
 * no payment server to reach on this machine and so gives no response (reported as a network
 * error).
 */
package cn.velsalin;

import org.apache.http.HttpResponse;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BCUtil {

    public static final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    private BCUtil() {
    }

    public static boolean isValidString(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean isValidIdentifier(String str) {
        return str != null && str.matches("[A-Za-z_][A-Za-z0-9_]*");
    }

    public static String generateRandomUUID() {
        return UUID.randomUUID().toString();
    }

    public static HttpResponse httpGet(String url) {
        return null;
    }
}
