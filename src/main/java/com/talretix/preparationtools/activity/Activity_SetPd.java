/*
 * Sets a new password as the last step of account recovery by phone or by email. It reads the
 * account, the verification code and the mode from the launching intent. It checks that both
 * password entries are filled and identical, then posts them to the phone or email reset endpoint.
 * On success it posts a FinishEvent so EventBus subscribers can react, then closes.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.FinishEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SetPd extends BaseActivity {
    private EditText etPassword, etConfirmPassword;
    private RelativeLayout btnSubmit, btnBack;
    /**
     * In mail mode the "phone" extra holds the email address and is sent as youXiang instead of
     * shouJiHaoMa.
     */
    private String phone, verifyCode;
    private TextView tvTitle;
    private boolean isMailMode = false;
    DialogHelper dialogHelper;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_set_password);
    }

    @Override
    public void initListeners() {
        btnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Runs before the views are looked up so isMailMode is known when the title is set.
        readIntent();
        btnBack = (RelativeLayout) findViewById(R.id.btn_back_from_set_password);
        btnSubmit = (RelativeLayout) findViewById(R.id.btn_submit);
        tvTitle = (TextView) findViewById(R.id.tv_title_set_password);
        etPassword = (EditText) findViewById(R.id.et_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);

        if (isMailMode) {
            tvTitle.setText("邮箱找回");
        }
        dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("", false);
    }

    private void readIntent() {
        isMailMode = getIntent().getBooleanExtra("mail", false);
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("yanzhengma");
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_back_from_set_password:
                finish();
                break;
            case R.id.btn_submit:
                // Blocks repeated taps for three seconds so the reset isn't sent several times.
                v.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        v.setClickable(true);
                    }
                }, 3000L);
                resetPassword(etPassword.getText().toString(), etConfirmPassword.getText().toString());
                break;
        }
    }

    /**
     * Checks run in order: password present, confirmation present, then equal. The first failure
     * shows a toast and sends nothing.
     */
    private void resetPassword(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            SuperToastManager.makeToast(this, "请输入密码", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            SuperToastManager.makeToast(this, "请输入确认密码", Toast.LENGTH_LONG).show();
        } else if (!password.equals(confirmPassword)) {
            SuperToastManager.makeToast(this, "两次密码不一样", Toast.LENGTH_LONG).show();
        } else {
            dialogHelper.showProgress();
            RequestParams params = new RequestParams();
            params.put("yanZhengMa", verifyCode);
            if (isMailMode) {
                params.put("youXiang", phone);
            } else {
                params.put("shouJiHaoMa", phone);
            }
            String path = "http://203.0.113.1:8080/marketGateway/shouJiZhaoHuiMiMaChongZhiMiMa";
            // The mode picks both the account parameter name and the endpoint, so the two always
            // match.
            if (isMailMode) {
                path = "http://203.0.113.1:8080/marketGateway/youXiangZhaoHuiMiMaChongZhiMiMa";
            }
            params.put("xinMiMa", password);
            CLog.d(simpleName, " " + path);
            MyApplication.httpClient.post(path, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    dialogHelper.dismissProgress();
                    // A response without "code" throws JSONException, which is only printed; the
                    // progress dialog has already been dismissed above.
                    try {
                        String code = response.getString("code");
                        System.out.println("kai=response=" + response.toString());
                        if (code.equals("1")) {
                            SuperToastManager.makeToast(Activity_SetPd.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // FinishEvent(true) is posted before finishing.
                            EventBus.getDefault().post(new FinishEvent(true));
                            finish();
                        } else {
                            SuperToastManager.makeToast(Activity_SetPd.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Both failure overloads are overridden so that a non-JSON error body and a JSON
                // error body each dismiss the progress dialog and show the same message.
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    dialogHelper.dismissProgress();
                    SuperToastManager.makeToast(Activity_SetPd.this, "设置失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    dialogHelper.dismissProgress();
                    SuperToastManager.makeToast(Activity_SetPd.this, "设置失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
