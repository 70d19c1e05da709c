/*
 * Runs phone-number registration: the user requests an SMS code, enters the code and a password
 * twice, accepts the protocol checkbox and submits. onClick validates the inputs and hands off to
 * requestVerifyCode or, through submitRegister, to requestRegister. Each of those posts form
 * parameters to the gateway and shows the shared progress dialog until a reply arrives. A
 * successful code request starts the sixty-second TimeCount, which relabels and locks the send
 * button. A successful registration stores the phone and encrypted password in the loginstate
 * preferences, opens the login screen, broadcasts a RegisterRefresh event and closes the host
 * activity.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.RegisterRefresh;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 手机注册
 */
public class Fragment_Regist_Phone extends BaseFragment implements View.OnClickListener {

    ///////////////////////////////控件申明/////////////////////////////////////
    @InjectView(R.id.tv_reg)
    TextView tvReg;// 立即注册
    @InjectView(R.id.ed_phone)
    EditText edPhone;// 手机号码
    @InjectView(R.id.ed_password)
    EditText edPassword;// 密码
    @InjectView(R.id.btn_phone)
    Button btnPhone;// 发送验证码
    @InjectView(R.id.ed_sure_password)
    EditText edSurePassword;// 确认密码
    @InjectView(R.id.checkbox)
    CheckBox protocolCheckBox;
    @InjectView(R.id.tv_protocol)
    TextView tvProtocol;// 用户协议
    @InjectView(R.id.ed_code)
    EditText edCode;// 验证码

    /**
     * Root of the inflated layout; the injected fields point into it.
     */
    private View rootView;
    DialogHelper dialogHelper;
    /**
     * Countdown for the send-code button. It is created per view in onCreateView and cancelled in
     * onDestroyView.
     */
    TimeCount timeCount;

    //////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached; the fragment framework attaches
        // the returned view to the container.
        rootView = View.inflate(getActivity(), R.layout.fragment_regist_phone, null);
        // Injection must run before initDialog and bindClickListeners. Both set listeners on the
        // injected widgets and would otherwise hit null fields.
        ButterKnife.inject(this, rootView);
        // 60000 ms in total with a tick every 1000 ms, so the button counts down about sixty
        // seconds.
        timeCount = new TimeCount(60000, 1000);
        initDialog();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so TimeCount does not keep writing to btnPhone after its view is
        // gone.
        timeCount.cancel();
    }

    private void initDialog() {
        dialogHelper = new DialogHelper(getActivity());
        dialogHelper.createMessageDialog("", false);// 设置ProgressDialog 是否可以按退回按键取消
        // The register button's enabled state follows the protocol checkbox: checking it enables
        // tvReg and unchecking disables it. Until the first change, the state is whatever the
        // layout declares.
        protocolCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    tvReg.setEnabled(true);
                } else {
                    tvReg.setEnabled(false);
                }
            }
        });
    }

    private void bindClickListeners() {
        tvReg.setOnClickListener(this);
        btnPhone.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Each click disables the clicked view for 3000 ms to absorb repeated taps. The Handler is
        // created on the UI thread, so the re-enable runs there.
        v.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //防止连点
                v.setClickable(true);
            }
        }, 3000);

        switch (v.getId()) {
            case R.id.btn_phone: // 发送验证码
                hideSoftInput();
                // The send-code branch only needs a valid phone; the code, password and protocol
                // fields are not checked here.
                if (edPhone.getText().toString().length() == 0) {
                    SuperToastManager.makeToast(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (isValidPhone(edPhone.getText().toString()) == false) {
                    SuperToastManager.makeToast(getActivity(), "手机号码不正确",
                            Toast.LENGTH_SHORT).show();
                } else {
                    requestVerifyCode(edPhone.getText().toString());  // request verify code
                }
                break;

            case R.id.tv_protocol:
                Intent intent = new Intent(getActivity(), Activity_Protocol.class);
                startActivity(intent);
                break;
            case R.id.tv_reg:

                // Checks run in this order: phone present, phone format, code present, password
                // present, passwords match. The first failure shows a toast and returns without
                // sending anything.
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    SuperToastManager.makeToast(getActivity(), "请输入手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!isValidPhone(edPhone.getText().toString())) {
                    SuperToastManager.makeToast(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(edCode.getText().toString())) {
                    SuperToastManager.makeToast(getActivity(), "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    SuperToastManager.makeToast(getActivity(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }

                // Both fields are trimmed for this comparison, so "abc" and "abc " count as equal.
                // requestRegister later receives the untrimmed password text.
                if (!edPassword.getText().toString().trim().equals(edSurePassword.getText().toString().trim())) {
                    SuperToastManager.makeToast(getActivity(), "密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitRegister();
                break;

        }

    }

    /**
     * Only the first character and the length are tested. "13800000000" passes, while "1380000000"
     * (10 characters) and "23800000000" fail. The input is not trimmed, so surrounding spaces
     * count toward the length.
     */
    public static boolean isValidPhone(String mobiles) {
        return mobiles.startsWith("1") && mobiles.length() == 11;
    }

    ////////////////////发验证码相关函数//////////////////////////////

    private void submitRegister() {
        // Repeats the phone, password and code checks from onClick before sending. The password
        // confirmation is not rechecked here.
        if (isValidPhone(edPhone.getText().toString()) == true
                && edPassword.getText().toString().length() != 0
                && edCode.getText().toString().length() != 0) {

            requestRegister(edPhone.getText().toString(), edPassword
                    .getText().toString(), edCode.getText().toString());
        }
    }

    /* ************************************************************************ *
	 *																			*
	 *							请求服务器注册请                                  *
	 * 																			*
	 * ************************************************************************ */
    private void requestRegister(final String phone, final String password, String yanzhengma) {

        // The progress dialog stays up until one of the callbacks below dismisses it.
        dialogHelper.showProgress();

        System.out.println("zuozuo " + phone + yanzhengma);

        RequestParams rp = new RequestParams();
        rp.put("shouJiHaoMa", phone.trim());// 手机号码
        rp.put("yanZhengMa", yanzhengma);// 验证码
        rp.put("miMa", password);// 密码
        // Carries the same type value that requestVerifyCode sends with the code request.
        rp.put("leiXing", Constants.typeOne);// 类型
        rp.put("quDaoId", "BK-PH-N01");// 渠道ID
        rp.put("quDaoMing", "应用宝");// 渠道名

        Log.v("test", "registerurl = http://203.0.113.10:8080/marketGateway/shouJiZhuCe");
        MyApplication.httpClient_apigateway.post("http://203.0.113.10:8080/marketGateway/shouJiZhuCe", rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The dialog is dismissed before the getActivity check, so it closes even if the
                // fragment was detached while the request was in flight. The rest needs an
                // activity for toasts, preferences and navigation.
                dialogHelper.dismissProgress();
                if (getActivity() == null) return;

                BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
                // A code of "1" is the success signal. Any other code shows the server's message
                // and leaves the form as it is.
                if (baseInfo.getCode().equals("1")) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // save params

                            SharedPreferences.Editor editor = getActivity()
                                    .getSharedPreferences("loginstate",
                                            Context.MODE_PRIVATE).edit();
                            // The account is stored as logged out with auto-login off. The phone
                            // number is saved under yongHuMing, called and phone alike.
                            editor.putBoolean("islogin", false);
                            editor.putString("yongHuMing", phone);
                            editor.putString("called", phone);
                            editor.putBoolean("autologin", false);
                            editor.putString("phone", phone);
                            String encryptMima = "";
                            // If encryption throws, pwd is simply not written, while the other
                            // keys are still committed.
                            try {
                                encryptMima = AESEncryptor.encrypt(MyApplication.seedKey, password);
                                editor.putString("pwd", encryptMima);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // commit writes synchronously, so the values are stored before
                            // LoginActivity is started.
                            editor.commit();

                            SuperToastManager.makeToast(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                            // 注册成功后、自动挑战到登录界面
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // The login screen is started before finish, so navigation continues
                            // after the host activity closes. The RegisterRefresh event with
                            // isRegister true is posted in between.
                            startActivity(intent);

                            RegisterRefresh registerRefresh = new RegisterRefresh();
                            registerRefresh.isRegister = true;
                            EventBus.getDefault().post(registerRefresh);

                            getActivity().finish();

                        }
                    });
                } else {
                    SuperToastManager.makeToast(getActivity(), baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
                System.out.println("zuozuo " + response.toString());
                Log.e("test", "response = " + response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                if (getActivity() != null)
                    SuperToastManager.makeToast(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
                dialogHelper.dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                if (getActivity() != null)
                    SuperToastManager.makeToast(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
                dialogHelper.dismissProgress();
            }
        });

    }

    /* ************************************************************************ *
	 *								request verify code							*
	 * ************************************************************************ */
    private void requestVerifyCode(String result) {
        dialogHelper.showProgress();
        RequestParams rp = new RequestParams();
        // The phone number is read from edPhone directly and sent with the same type value as
        // registration.
        rp.put("shouJiHaoMa", edPhone.getText().toString());
        rp.put("leiXing", Constants.typeOne);
        Log.v("url", "http://203.0.113.10:8080/marketGateway/shouJiZhuCeHuoQuYanZhengMa?" + rp);
        MyApplication.httpClient_apigateway.post("http://203.0.113.10:8080/marketGateway/shouJiZhuCeHuoQuYanZhengMa", rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.i("test", "response = " + response);
                dialogHelper.dismissProgress();
                if (getActivity() == null) return;
                BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
                // Only a success code starts the countdown, so a rejected request leaves btnPhone
                // usable for another try.
                if (baseInfo.getCode().equals("1")) {
                    timeCount.start();
                } else {
                    SuperToastManager.makeToast(getActivity(), baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dialogHelper.dismissProgress();
                if (getActivity() != null)
                    SuperToastManager.makeToast(getActivity(), "获取验证码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dialogHelper.dismissProgress();
                if (getActivity() != null)
                    SuperToastManager.makeToast(getActivity(), "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void hideSoftInput() {
        // peekDecorView returns null before the window's decor exists, and then there is nothing
        // to hide.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 验证码倒计时
     */

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button becomes clickable again and shows a retry label.
            btnPhone.setText("重新验证");
            btnPhone.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickable is set again on every tick, which also undoes the 3000 ms re-enable that
            // onClick schedules for this button. The label shows whole seconds left by integer
            // division: 42500 ms gives 42500 / 1000 = 42, shown as "42秒".
            btnPhone.setClickable(false);
            btnPhone.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
