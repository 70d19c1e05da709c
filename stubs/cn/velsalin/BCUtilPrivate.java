/*
 * Stand-in for the payment SDK's BCUtilPrivate (cn.velsalin, a billing service, not served): the
 * payment server's paths, the app signature, the query string of a GET request, and the error
 * message of an answer.
 */
package cn.velsalin;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class BCUtilPrivate {

    public static final String mApiUniformPayWeChatPrepare = "/pay/wxqrcode/prepare";
    public static final String mApiPayAliWebSign = "/pay/aliweb/sign";

    private BCUtilPrivate() {
    }

    public static String getAppSignature(String appId, String appSecret) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((appId + appSecret).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "?k1=v1&k2=v2" with the values URL-encoded; a null value is sent empty. */
    public static String getWrappedParametersForGetRequest(Map<String, Object> parameters) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                query.append(query.length() == 0 ? '?' : '&').append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /** The answer's "errMsg", or null when the answer reports no error. */
    public static String getErrorMsgInResponse(Map<String, Object> response) {
        if (response == null) {
            return "Invalid Response";
        }
        Object message = response.get("errMsg");
        return message == null ? null : String.valueOf(message);
    }
}
