/*
 * Settings screen: binds its row layouts and logout button to one click handler, starts a server
 * version check as soon as the views are found, and drives logout. The calls depend on order:
 * initViews sets the layout that initData searches, and initListeners uses the fields initData
 * fills. Logout shows a progress dialog and asks DemoHXSDKHelper to log out. The callbacks in
 * Activity_Setting$2 then clear stored login state via clearLoginState and dismiss the dialog.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.DemoHXSDKHelper;
import com.talretix.preparationtools.utils.DialogHelper;
import com.loopj.android.http.RequestParams;

public class Activity_Setting extends BaseActivity {

	private RelativeLayout backLayout;//退出
	private RelativeLayout noticeLayout;//消息设置
	private RelativeLayout adviceLayout;//意见反馈
	private RelativeLayout aboutLayout;//关于备课神器
	private RelativeLayout changePasswordLayout;//修改密码
	private Button logoutButton;//退出登录
    /**
     * Last status string from the version reply, written by Activity_Setting$1; null until a reply
     * carrying a status arrives.
     */
    String versionStatus;
    TextView versionText;
    /**
     * Created in logout and read by the logout callbacks to dismiss the progress; null before the
     * first logout tap.
     */
    DialogHelper   dialog;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			finish();
			break;
		case R.id.noticeLayout:
			Intent i=new Intent(Activity_Setting.this,Activity_NotiSetting.class);
			startActivity(i);
			break;
		case R.id.adviceLayout:
			Intent i1=new Intent(Activity_Setting.this,Activity_Advice.class);
			startActivity(i1);
			break;
		case R.id.aboutLayout:
			Intent i2=new Intent(Activity_Setting.this,Activity_AboutUs.class);
			startActivity(i2);
			break;
		case R.id.changePasswordLayout:
			Intent i3=new Intent(this,Activity_ChangePassWord.class);
			startActivity(i3);
			break;
		case R.id.logoutButton:

			logout();
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		backLayout=(RelativeLayout) findViewById(R.id.backLayout);
		noticeLayout=(RelativeLayout) findViewById(R.id.noticeLayout);
		adviceLayout=(RelativeLayout) findViewById(R.id.adviceLayout);
		aboutLayout=(RelativeLayout) findViewById(R.id.aboutLayout);
        versionText=(TextView)findViewById(R.id.versionText);
		changePasswordLayout=(RelativeLayout) findViewById(R.id.changePasswordLayout);
		logoutButton=(Button) findViewById(R.id.logoutButton);
		// Starts an asynchronous request whose handler writes versionText, so that view must
		// already be found at this point.
		checkVersion();
	}
	private String getVersionName() throws PackageManager.NameNotFoundException
	{
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
		String version = packInfo.versionName;
		return version;
	}
	/**
	 * Posts the installed versionName as the "version" parameter; any exception, such as missing
	 * package info, is printed and the label keeps its layout text.
	 */
	private void checkVersion() {
		try {
			String version=getVersionName();
				RequestParams params = new RequestParams();
			 params.put("version",version);
					Log.v("test","http://203.0.113.10:8080/marketGateway/banBenGenXingXingXi"+"?"+params.toString() );
					MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/banBenGenXingXingXi",params,new Activity_Setting$1(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_setting);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void logout() {
		String st = getResources().getString(R.string.Are_logged_out);
		// A new helper is built on each tap and replaces the field that the logout callbacks read.
		dialog = new DialogHelper(this);
		dialog.createMessageDialog(st, true);
		dialog.showProgress();
		// The outcome returns through Activity_Setting$2, which finishes this activity on success
		// and stays here on error.
		DemoHXSDKHelper.getInstance().logout(true,new Activity_Setting$2(this));
	}

		/**
		 * Turns off auto-login and the login flag and blanks the saved password in the
		 * "loginstate" preferences; commit writes synchronously, so the values are stored before
		 * the login screen starts.
		 */
		public void clearLoginState(){
		SharedPreferences sp = getSharedPreferences("loginstate", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isAutoLogin", false);
		editor.putBoolean("islogin", false);
	        editor.putString("pwd", "");
		editor.commit();
	}
	
}
