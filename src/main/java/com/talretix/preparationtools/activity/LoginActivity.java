/*
 * The two fields are checked first, then sent with a progress dialog showing, and success is
 * decided from the parsed reply. Only code "1" with a non-empty list counts, and that list's first
 * entry becomes the signed-in user. Every reply path dismisses the dialog before showing anything
 * else. loggedIn stores the user in the application, then commits the preferences, starts the chat
 * service and opens the main screen, and it finishes this screen last.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.entity.JiaZhangResult;
import com.talretix.preparationtools.model.datamodel.LoginModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.service.HuanxinService;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * 登录: account (name, phone or e-mail) and password through LoginModel. On success the user is
 * kept (MyApplication.setUser and the "loginstate" preferences the other screens read), the chat
 * login starts and MainActivity opens.
 */
public class LoginActivity extends BaseActivity {
    EditText userEdit;
    EditText passwordEdit;
    Button loginButton;
    TextView registerText;
    TextView forgetText;
    /**
     * Created once in initData and reused for every login attempt's progress.
     */
    DialogHelper dialogHelper;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_login);
        userEdit = (EditText) findViewById(R.id.et_user);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerText = (TextView) findViewById(R.id.tv_register);
        forgetText = (TextView) findViewById(R.id.tv_forget);
    }

    @Override
    public void initData() {
        // The registration screens leave the new account here before opening this screen.
        userEdit.setText(getSharedPreferences("loginstate", Context.MODE_PRIVATE).getString("yongHuMing", ""));
        dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("", false);
    }

    @Override
    public void initListeners() {
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_login:
            // The account is trimmed but the password is sent as typed, so spaces in it count.
            login(userEdit.getText().toString().trim(), passwordEdit.getText().toString());
            break;
        case R.id.tv_register:
            startActivity(new Intent(this, Activity_Regist.class));
            break;
        case R.id.tv_forget:
            startActivity(new Intent(this, Activity_ForgetPD.class));
            break;
        default:
            break;
        }
    }

    private void login(final String name, final String password) {
        // Both empty checks run before the dialog, so a missing field shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(name)) {
            SuperToastManager.makeToast(this, "请输入账号", 0).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SuperToastManager.makeToast(this, "请输入密码", 0).show();
            return;
        }
        dialogHelper.showProgress();
        // The app has no location source, so no position is sent.
        new LoginModel(1).login(name, password, 0, 0, new MCacheRequest<BaseInfo>() {
            @Override
            public BaseInfo processOriginDataFromServer(JsonData jsonData) {
                // Parses the raw JSON text with fastjson into JiaZhangResult; onRequestSuccess
                // casts the reply back to that type.
                return JSON.parseObject(jsonData.toString(), JiaZhangResult.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo reply) {
                JiaZhangResult result = (JiaZhangResult) reply;
                dialogHelper.dismissProgress();
                // Code "1" with a null or empty list falls to the else branch, which shows the
                // server's message as a failure.
                if ("1".equals(result.getCode()) && result.getList() != null && !result.getList().isEmpty()) {
                    loggedIn(result.getList().get(0), name, password);
                } else {
                    SuperToastManager.makeToast(LoginActivity.this, result.getMessage(), 0).show();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                dialogHelper.dismissProgress();
                // A transport failure shows a fixed message, not the server's text.
                SuperToastManager.makeToast(LoginActivity.this, "登录失败", 0).show();
            }
        });
    }

    private void loggedIn(JiaZhangInfo user, String name, String password) {
        MyApplication.getInstance().setUser(user);
        SharedPreferences.Editor editor = getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit();
        // Sets userId, islogin and yongHuMing; yongHuMing also refills the account box the next
        // time initData runs.
        editor.putString("userId", user.getYongHuId());
        editor.putBoolean("islogin", true);
        editor.putString("yongHuMing", name);
        try {
            // The password is stored encrypted with MyApplication.seedKey; if encryption throws,
            // the stack trace is printed, no pwd key is written, and the other values are still
            // committed.
            editor.putString("pwd", AESEncryptor.encrypt(MyApplication.seedKey, password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the values are stored before the service and the main
        // screen start.
        editor.commit();
        startService(new Intent(this, HuanxinService.class));
        // Back to the main screen that sent the user here, or a new one after a log-out.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Removes this screen from the back stack, so Back from the main screen does not return
        // here.
        finish();
    }
}
