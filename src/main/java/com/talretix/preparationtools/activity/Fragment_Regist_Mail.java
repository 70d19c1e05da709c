/*
 * Email sign-up screen: the user enters an email, asks the server for a verification code, then
 * submits the email, code and a confirmed password to register. One progress dialog is shared by
 * both network requests, and the countdown object is started only after a code request succeeds.
 * The register button is enabled or disabled by the agreement checkbox, and every click is
 * debounced for three seconds before onClick dispatches on the view id. A successful registration
 * opens LoginActivity, posts a RegisterRefresh event with isRegister set to true, and finishes the
 * host activity.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.RegisterRefresh;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import android.util.Log;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * One listener serves the register text, the code button and the protocol text, so each new
 * clickable view needs a case in onClick.
 */
public class Fragment_Regist_Mail extends BaseFragment implements View.OnClickListener{
	
	/**  注册  */
	TextView regText; //注册按钮
	/**  邮箱输入框  */
	EditText phoneInput;
    /**  密码输入框  */
	EditText passwordInput;
	/**  获取验证码按钮  */
	Button  phoneButton;
	/**  验证码输入  */
	EditText codeInput;
	/**  同意用户协议勾选框  */
	CheckBox agreeCheckBox;
	/**  用户协议  */
	TextView protocolText;
	/**  确认密码  */
	EditText confirmPasswordInput;
	
	/**
	 * Built with 60000 and 1000 (60 ticks of one second). It is started only when the server
	 * accepts a code request and cancelled in onDestroyView.
	 */
	TimeCount timeCount;
	
	/**
	 * Created in initCheckBox, so it is usable only after onCreateView has run. Both requests show
	 * it and must dismiss it on every outcome.
	 */
	DialogHelper dialog ; 

	private View rootView;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and injection come first because initCheckBox and bindClickListeners use the
		// widget fields right after.
		rootView= View.inflate(getActivity(), R.layout.fragment_regist_mail, null);
		ButterKnife.inject(this, rootView);
		timeCount = new TimeCount(this,60000, 1000);
		initCheckBox();
		bindClickListeners();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling here keeps the countdown from running on after the view is gone.
		timeCount.cancel();
	}
	
	/**
	 * 是否同意用户协议的勾选框
	 */
	private void initCheckBox() {
		// The dialog is set up here rather than in its own method, so it relies on this being
		// called from onCreateView.
		dialog = new DialogHelper(getActivity());
		dialog.createMessageDialog("",false);
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The register button's enabled state follows the checkbox on every toggle. Before
				// the first toggle it keeps whatever state the layout gives it.
				if(isChecked==true){
					regText.setEnabled(true);
				}else{
					regText.setEnabled(false);
				}
				
			}
		});
	}
	
	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		regText.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(final View view) {
		// Each of the three views is blocked for 3000 ms after a click and then re-enabled by a
		// Handler on the calling thread, so a double tap within three seconds is ignored.
		view.setClickable(false);//防止重复点击
		
		/**
		 * 3秒后恢复可点击
		 */
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				view.setClickable(true);
			}
		},3000);
		switch (view.getId()) {
		case R.id.tv_reg ://注册

			submitRegister();

			break;
			
		case R.id.btn_phone ://获取验证码
			
			hideKeyboard();
			
			// The empty check comes before the format check. An empty field prompts for an email,
			// non-empty text that fails RegularUtil.isEmail shows the format toast, and only a
			// valid address reaches requestVerifyCode.
			if(phoneInput.getText().toString().length()!=0){
				if(RegularUtil.isEmail(phoneInput.getText().toString())){
					requestVerifyCode(phoneInput.getText().toString());
				}else{
					SuperToastManager.makeToast(getActivity(),"邮箱格式不正确", Toast.LENGTH_SHORT).show();
				}
			}else{
				SuperToastManager.makeToast(getActivity(),"请输入邮箱", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
		case R.id.tv_protocol://用户协议
			Intent intent = new Intent(getActivity(), Activity_Protocol.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 提交注册
	 */
	private void submitRegister() {
		
			// Checks run in order (email, code, password, then a match with confirmation) and stop
			// at the first failure. The match compares trimmed text, so "abc " and "abc" pass, but
			// the untrimmed password is what gets sent.
			if(TextUtils.isEmpty(phoneInput.getText().toString())){
				SuperToastManager.makeToast(getActivity(),"请输入邮箱", Toast.LENGTH_LONG).show();
				
			}else if(TextUtils.isEmpty(codeInput.getText().toString())){
				SuperToastManager.makeToast(getActivity(),"请输入验证码", Toast.LENGTH_LONG).show();
				
			}else if(TextUtils.isEmpty(passwordInput.getText().toString())){
				SuperToastManager.makeToast(getActivity(),"请输入密码", Toast.LENGTH_LONG).show();
				
			}else if(!passwordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())){
				SuperToastManager.makeToast(getActivity(),"密码不一致", Toast.LENGTH_SHORT).show();
			}else{
				
				// Progress is shown before the email format check, which is why the else branch
				// must dismiss it again.
				dialog.showProgress();
				
				if(RegularUtil.isEmail(phoneInput.getText().toString())){
					requestRegister(phoneInput.getText().toString(),passwordInput.getText().toString(),codeInput.getText().toString());
				}else{
					dialog.dismissProgress();
					SuperToastManager.makeToast(getActivity(),"邮箱格式不正确", Toast.LENGTH_SHORT).show();
				}
				
			}
		
	}
	
	/**
	 * 邮箱注册
	 * */
	private void requestRegister(final String phoneNum,final String password,String code) {
		System.out.println("debug "+phoneNum);
		// Besides the three user fields, the type comes from Constants.typeOne and the two
		// remaining keys are fixed literals.
		RequestParams params = new RequestParams();
		params.put("youXiang", phoneNum);
		params.put("yanZhengMa", code);
		params.put("miMa", password);
		params.put("leiXing", Constants.typeOne);
		params.put("quDaoId", "BK-PH-N01");
		params.put("quDaoMing", "应用宝");
		CLog.d(this.TAG, "registerurl = http://203.0.113.1:8080/marketGateway/youXiangZhuCe");
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/youXiangZhuCe", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The dialog is dismissed before the detach check, so it closes even when the
				// fragment has left its activity and the response is dropped.
				dialog.dismissProgress();
				if (getActivity() == null) return;
				CLog.d(TAG, response.toString());
				CLog.d(TAG, "response = "+response.toString());
				BaseInfo baseInfoo = JSON.parseObject(response.toString(), BaseInfo.class);
				// Only the code "1" counts as success. Any other code shows the server's message
				// and leaves the user on this screen.
				if(baseInfoo.getCode().equals("1")){//注册返回成功
					// Order matters here: the event is posted before finish so that listeners see
					// the registration while the host activity closes behind LoginActivity.
					getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						SuperToastManager.makeToast(getActivity(),"注册成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
						RegisterRefresh registerRefresh = new RegisterRefresh();
						registerRefresh.isRegister = true;
						EventBus.getDefault().post(registerRefresh);
						getActivity().finish();
					}

				});
					
				}else{//注册返回失败
					SuperToastManager.makeToast(getActivity(),baseInfoo.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, error, errorResponse);
				// The two onFailure overloads cover error bodies parsed as JSON and raw string
				// bodies. Both show the same toast and close the dialog.
				if (getActivity() != null)
					SuperToastManager.makeToast(getActivity(),"注册失败", Toast.LENGTH_SHORT).show();
				dialog.dismissProgress();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable error) {
				super.onFailure(statusCode, headers, responseString, error);
				if (getActivity() != null)
					SuperToastManager.makeToast(getActivity(),"注册失败", Toast.LENGTH_SHORT).show();
				dialog.dismissProgress();
			}
		});
		
	}
	
	/**
	 * 获取邮箱验证码
	 * */
	private void requestVerifyCode(String phoneNum) {
		dialog.showProgress();
		RequestParams params = new RequestParams();
		// The email is read from the input field when the request is built.
		params.put("youXiang", phoneInput.getText().toString());
		params.put("leiXing", Constants.typeOne);
		CLog.d(this.TAG, "http://203.0.113.1:8080/marketGateway/youXiangZhuCeHuoQuYanZhengMa?"+params);
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/youXiangZhuCeHuoQuYanZhengMa",params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				Log.i("test", "response = "+response);
				dialog.dismissProgress();
				if (getActivity() == null) return;
				BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
				// Only a successful response starts the countdown. Both branches show the server's
				// message.
				if(baseInfo.getCode().equals("1")){
					timeCount.start();
					SuperToastManager.makeToast(getActivity(),baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					SuperToastManager.makeToast(getActivity(),baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, error, errorResponse);
				dialog.dismissProgress();
				if (getActivity() != null)
					SuperToastManager.makeToast(getActivity(), "获取验证码失败", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable error) {
				super.onFailure(statusCode, headers, responseString, error);
				dialog.dismissProgress();
				if (getActivity() != null)
					SuperToastManager.makeToast(getActivity(), "获取验证码失败", Toast.LENGTH_SHORT).show();
			}
			
		});
	}
	
	/**
     * 隐藏软件盘
     */
    public void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists. In that case nothing is
        // hidden, otherwise the keyboard is closed using the decor view's window token.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }  
	
}
