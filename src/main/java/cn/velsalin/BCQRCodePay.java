/*
 * Requests WeChat native QR-code payments and Alipay web payments from the payment service through
 * a shared singleton. Each request takes appId and appSign from BCCache, adds the order fields and
 * sends them as a GET query. The JSON reply becomes a BCResult carrying either an error message or
 * the payment payload. The async variants run the same synchronous call on BCUtil's executor and
 * hand the result to the caller's callback. BCCache's appId and appSecret must be set before any
 * request, or it fails at once without touching the network.
 */
package cn.velsalin;

import cn.velsalin.async.BCCallback;
import cn.velsalin.async.BCResult;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class BCQRCodePay {

    private final static String TAG = "BCQRCodePay";

    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    private static BCQRCodePay instance;

    private BCQRCodePay() {}

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized BCQRCodePay getInstance() {
        if(instance == null) {
            instance = new BCQRCodePay();
        }

        return instance;
    }

    /**
     * Any string that BCUtil.isValidString rejects becomes "", so callers never get back the
     * rejected value.
     */
    private String getValidString(String str) {
        if(!BCUtil.isValidString(str)) {
            return "";
        }

        return str;
    }

    /**
     * @return appId 与签名参数; 未配置 appId 或 appSecret 时返回 null
     */
    private Map<String, Object> prepareParametersForPay() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        BCCache mCache = BCCache.getInstance();
        // A null map stands for missing credentials, and every caller checks for null before
        // adding its own fields.
        if(mCache.appId == null || mCache.appSecret == null) {
            parameters = null;
        } else {
            parameters.put("appId", mCache.appId);
            parameters.put("appSign", BCUtilPrivate.getAppSignature(
                    mCache.appId, mCache.appSecret));
        }

        return parameters;
    }

    /**
     * 使用微信二维码支付
     * @param body					商品描述
     * @param total_fee				总金额
     * @param out_trade_no			商户自定义订单号
     * @return 成功时携带 code_url
     */
    BCResult reqWXQRCodePay(final String body,
                            final String total_fee,
                            final String out_trade_no) {
        // Failures are checked in order: credentials, no response, non-200 status, then unreadable
        // body or service error.
        Map<String, Object> parameters = prepareParametersForPay();
        BCResult result;
        if(parameters == null) {
            result = new BCResult(false, "parameters: app Key needs to be specified.");
            return result;
        }

        // NATIVE is the WeChat trade type whose reply holds a code_url to show as a QR code.
        parameters.put("trade_type", "NATIVE");
        parameters.put("body", body);
        parameters.put("total_fee", total_fee);
        parameters.put("out_trade_no", out_trade_no);

        // Every map entry, signature included, is encoded into the query string appended to the
        // endpoint.
        String uri = BCUtilPrivate.getWrappedParametersForGetRequest(parameters);

        HttpResponse response = BCUtil.httpGet(BCUtilPrivate.mApiUniformPayWeChatPrepare + uri);

        // A null from httpGet is reported with the same message as a non-200 status.
        if (response == null) {
            return new BCResult(false, "Network Error");
        }

        if (response.getStatusLine().getStatusCode() == 200) {

            try {
                String ret = EntityUtils.toString(response.getEntity(), "UTF-8");
                Gson res = new Gson();
                Map<String, Object> responseMap = res.fromJson(ret, HashMap.class);
                // A non-null message means the service reported a failure even though HTTP
                // returned 200.
                String basicErrorMsg = BCUtilPrivate.getErrorMsgInResponse(responseMap);

                if (basicErrorMsg != null) {
                    return new BCResult(false, basicErrorMsg);
                } else {
                    // If the reply has no code_url key, this yields a successful result whose
                    // message is null.
                    String code_url = (String) responseMap.get("code_url");
                    return new BCResult(true, code_url);
                }
            } catch(IOException e) {
                // A failure while reading the body lands here.
                return new BCResult(false, "Invalid Response");
            } catch(JsonParseException e) {
                // A body that is not JSON lands here.
                return new BCResult(false, "Invalid Response");
            }
        } else {
            return new BCResult(false, "Network Error");
        }

    }



    /**
     * 使用微信二维码支付(异步方式)
     * @param body					商品描述
     * @param total_fee				总金额
     * @param out_trade_no			商户自定义订单号
     * @param callback				结果回调, 为 null 时不发起请求
     */
    public void reqWXQRCodePayAsync(final String body,
                                    final String total_fee,
                                    final String out_trade_no,
                                    final BCCallback callback) {

        // With a null callback nothing is queued, so no request is sent at all.
        if (callback != null) {
            BCUtil.mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // This runs on an executor thread, and done is called on that same thread, so
                    // a UI caller must switch threads itself.
                    BCResult result = reqWXQRCodePay(body, total_fee, out_trade_no);
                    callback.done(result);
                }
            });
        }

    }

    /**
     * 使用支付宝网页支付
     * @param subject				商品名称
     * @param total_fee				总金额
     * @param out_trade_no			商户自定义订单号
     * @param return_url			支付完成后，跳转的网址
     * @param optional				附加信息
     * @return 成功时携带 sbHtml
     */
    BCResult reqAliQRCodePay(final String subject,
                             final String total_fee,
                             final String out_trade_no,
                             final String return_url,
                             final String optional) {

        // Same flow as the WeChat request; only the fields, the endpoint and the success key
        // differ.
        Map<String, Object> parameters = prepareParametersForPay();
        BCResult result;
        if(parameters == null) {
            result = new BCResult(false, "parameters: app Key needs to be specified.");
            return result;
        }

        parameters.put("subject", subject);
        parameters.put("total_fee", total_fee);
        parameters.put("out_trade_no", out_trade_no);
        parameters.put("return_url", return_url);
        // optional is sent as given, with no check.
        parameters.put("optional", optional);

        String uri = BCUtilPrivate.getWrappedParametersForGetRequest(parameters);

        HttpResponse response = BCUtil.httpGet(BCUtilPrivate.mApiPayAliWebSign + uri);

        if (response == null) {
            return new BCResult(false, "Network Error");
        }

        if (response.getStatusLine().getStatusCode() == 200) {

            try {
                String ret = EntityUtils.toString(response.getEntity(), "UTF-8");
                Gson res = new Gson();
                Map<String, Object> responseMap = res.fromJson(ret, HashMap.class);
                String basicErrorMsg = BCUtilPrivate.getErrorMsgInResponse(responseMap);

                if (basicErrorMsg != null) {
                    return new BCResult(false, basicErrorMsg);
                } else {
                    // On success the message holds the sbHtml value instead of a URL.
                    String sbHtml = (String) responseMap.get("sbHtml");
                    return new BCResult(true, sbHtml);
                }
            } catch(IOException e) {
                return new BCResult(false, "Invalid Response");
            } catch(JsonParseException e) {
                return new BCResult(false, "Invalid Response");
            }
        } else {
            return new BCResult(false, "Network Error");
        }
    }

    /**
     * 使用支付宝网页支付(异步方式)
     * @param subject				商品名称
     * @param total_fee				总金额
     * @param out_trade_no			商户自定义订单号
     * @param return_url			支付完成后，跳转的网址
     * @param optional				附加信息
     * @param callback				结果回调, 为 null 时不发起请求
     */
    public void reqAliQRCodePayAsync(final String subject,
                                     final String total_fee,
                                     final String out_trade_no,
                                     final String return_url,
                                     final String optional,
                                     final BCCallback callback) {
        // As with WeChat, a null callback means nothing is queued.
        if (callback != null) {
            BCUtil.mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    BCResult result = reqAliQRCodePay(subject, total_fee, out_trade_no, return_url, optional);
                    callback.done(result);
                }
            });
        }
    }
}
