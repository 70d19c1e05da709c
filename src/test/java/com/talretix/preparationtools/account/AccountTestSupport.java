package com.talretix.preparationtools.account;

import static com.talretix.preparationtools.TestSupport.waitFor;

import com.alibaba.fastjson.JSON;
import com.github.johnpersano.supertoasts.SuperToast;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.JiaZhangResult;
import com.talretix.preparationtools.model.datamodel.LoginModel;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.JsonData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLog;

/** What the account tests share beside TestSupport: toasts, the logged verification code, log-in replies. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Drops the toasts shown so far, which would hold back the next one in SuperToast's queue. */
    static void clearToasts() {
        SuperToast.cancelAllSuperToasts();
    }

    /** The verification code of the gateway's last answer that the app logged. */
    static String loggedCode() {
        String code = null;
        Pattern pattern = Pattern.compile("\"yanZhengMa\":\"(\\d+)\"");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            Matcher matcher = pattern.matcher(item.msg);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        return code;
    }

    /** The gateway's answer to a log-in with these credentials, through the app's LoginModel. */
    static JiaZhangResult logInReply(String account, String password) {
        final JiaZhangResult[] reply = new JiaZhangResult[1];
        new LoginModel(1).login(account, password, 0, 0, new MCacheRequest<BaseInfo>() {
            @Override
            public BaseInfo processOriginDataFromServer(JsonData data) {
                return JSON.parseObject(data.toString(), JiaZhangResult.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo data) {
                reply[0] = (JiaZhangResult) data;
            }
        });
        waitFor("log-in reply", () -> reply[0] != null);
        return reply[0];
    }
}
