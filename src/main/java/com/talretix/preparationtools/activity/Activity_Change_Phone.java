/*
 * Rebinds the user's phone number in two network steps. First the number is checked and a
 * verification code is requested. On success the returned cookie store is saved and a 60-second
 * countdown locks the code button. Then ok sends the user id, the number and the code with those
 * saved cookies. If the bind succeeds, the screen returns RESULT_OK with the new number and
 * closes. dialogHelper, countTimer and cookieStore are shared by both steps, and the first two are
 * only created in initData.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUpload;
import com.talretix.preparationtools.utils.FileUploadCallBack;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;

public class Activity_Change_Phone extends BaseActivity{
    /**
     * The view fields are filled by ButterKnife.inject in onCreate and cleared again by the
     * injector's reset.
     */
    RelativeLayout rlBack;
    Button btnRight;
    Button btnGetCode;
    EditText etPhone;
    EditText etCode;
    TextView tvTitle;

    PreparationModel2 preparationModel;
    TimeCount countTimer;
    DialogHelper dialogHelper;
    /**
     * Stays null until a code request succeeds in this activity instance; bindNewPhone refuses to
     * send while it is null.
     */
    CookieStore cookieStore;

    public void back() {
        finish();
    }

    /**
     * Only checks that both fields are non-empty, since the number's format is checked only when a
     * code is requested. The progress dialog opened here is dismissed on every path in
     * bindNewPhone.
     */
    public void ok() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            SuperToastManager.makeToast(this, "请输入手机号", 1).show();
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            SuperToastManager.makeToast(this, "请输入验证码", 1).show();
        } else {
            dialogHelper.showProgress();
            bindNewPhone();
        }
    }

    /**
     * There are three outcomes. Empty input shows a toast. "1" followed by ten more characters
     * passes and sends the request. Anything else, such as a 10-character value, gets the
     * invalid-number toast. The check uses the untrimmed text, while the request uses trimmed
     * text.
     */
    public void checkPhoneAndRequestCode() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            SuperToastManager.makeToast(this, "请输入手机号", 1, Gravity.CENTER).show();
        } else if (etPhone.getText().toString().startsWith("1") && etPhone.getText().toString().length() == 11) {
            // Mobile numbers are 11 digits starting with 1
            dialogHelper.showProgress();
            requestVerifyCode();
        } else {
            SuperToastManager.makeToast(this, "请输入正确的手机号", 1, Gravity.CENTER).show();
        }
    }

    private void requestVerifyCode() {
        Map<String, String> map = new HashMap<>();
        map.put("xinShouJiHaoMa", etPhone.getText().toString().trim());
        FileUpload.post(map,
                "http://203.0.113.10:8080/marketGateway/chongXinBangDingShouJiHuoQuYanZhengMa",
                new FileUploadCallBack() {

                    @Override
                    public void onSuccess(CookieStore cookieStore, String response) {
                        CLog.d(simpleName, response);
                        BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                        // A code of "1" is treated as success; on any other code the server's own
                        // message is shown.
                        if (entity.getCode().equals("1")) {
                            // Keep the session cookies for the binding request
                            Activity_Change_Phone.this.cookieStore = cookieStore;
                            // Starting the timer disables the code button through onTick until
                            // onFinish turns it back on.
                            countTimer.start();
                            dialogHelper.dismissProgress();
                            SuperToastManager.makeToast(Activity_Change_Phone.this, "验证码已发送，请注意查收", 1).show();
                        } else {
                            dialogHelper.dismissProgress();
                            SuperToastManager.makeToast(Activity_Change_Phone.this, entity.getMessage(), 1).show();
                        }
                    }

                    // Nothing happens here; all response handling is in onSuccess.
                    @Override
                    public void onResponse(String response) {
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        dialogHelper.dismissProgress();
                        SuperToastManager.makeToast(Activity_Change_Phone.this, "验证码获取失败", 1).show();
                    }

                    @Override
                    public void onFailed(int statusCode) {
                        dialogHelper.dismissProgress();
                        SuperToastManager.makeToast(Activity_Change_Phone.this, "验证码获取失败", 1).show();
                    }
                }
        );
    }

    private void bindNewPhone(){
        // When this is null, no code has been obtained yet, so the dialog is closed and the user
        // is asked to get a code first instead of sending a request.
        if (cookieStore != null) {
            Map<String, String> map = new HashMap<>();
            // The user id comes from the user object held by the application instance.
            map.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            map.put("xinShouJiHaoMa", etPhone.getText().toString().trim());
            map.put("yanZhengMa", etCode.getText().toString().trim());
            FileUpload.post(cookieStore, map, "http://203.0.113.10:8080/marketGateway/chongXinBangDingShouJi", new FileUploadCallBack() {

                @Override
                public void onSuccess(CookieStore cookieStore, String response) {
                    CLog.d(simpleName, response);
                    BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                    if (entity.getCode().equals("1")) {
                        dialogHelper.dismissProgress();
                        SuperToastManager.makeToast(Activity_Change_Phone.this, entity.getMessage(), 1).show();
                        // Sends the trimmed number back to the caller under the "NewPhone" extra
                        // before the screen closes.
                        setResult(RESULT_OK, new Intent().putExtra("NewPhone", etPhone.getText().toString().trim()));
                        finish();
                    } else {
                        dialogHelper.dismissProgress();
                        SuperToastManager.makeToast(Activity_Change_Phone.this, entity.getMessage(), 1).show();
                    }
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    CLog.d(simpleName, "onError");
                    dialogHelper.dismissProgress();
                    SuperToastManager.makeToast(Activity_Change_Phone.this, "绑定失败", 1).show();
                }

                @Override
                public void onFailed(int statusCode) {
                    CLog.d(simpleName, "onFailed");
                    dialogHelper.dismissProgress();
                    SuperToastManager.makeToast(Activity_Change_Phone.this, "绑定失败", 1).show();
                }
            });
        } else {
            dialogHelper.dismissProgress();
            SuperToastManager.makeToast(Activity_Change_Phone.this, "请先获取验证码", 1).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject has to come after setContentView, because the views are looked up in this layout
        // and the lookup fails if they are missing.
        setContentView(R.layout.activity_change_phone);
        ButterKnife.inject(this);
        btnRight.setText("确定");
        tvTitle.setText("更换绑定手机");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        preparationModel = new PreparationModel2(1);
        // 60000 ms counted in 1000 ms ticks. onTick divides the remaining time by 1000 and drops
        // the fraction, so 59999 ms remaining shows as 59.
        countTimer = new TimeCount(this, 60000, 1000);
        dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("", false);
    }

    @Override
    public void initViews() {

    }

    // Disables the code button and shows the remaining seconds until a new code may be requested
    static class TimeCount extends CountDownTimer {
        /**
         * The timer holds a strong reference to the activity for as long as it runs.
         */
        final Activity_Change_Phone phone;

        public TimeCount(Activity_Change_Phone phone, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.phone = phone;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is set unclickable on every tick, so it stays locked for the whole
            // countdown.
            phone.btnGetCode.setClickable(false);
            phone.btnGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the button's text changes and it can be clicked again to
            // request a new code.
            phone.btnGetCode.setText("重新验证");
            phone.btnGetCode.setClickable(true);
        }
    }
}
