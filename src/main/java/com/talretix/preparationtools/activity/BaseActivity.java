package com.talretix.preparationtools.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.talretix.preparationtools.utils.SystemBarTintManager;

/**
 * Base of the app's screens: onCreate runs initViews() (sets the layout and finds the views),
 * then initData(), then initListeners(); the status bar takes getTintColor().
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
	private ProgressDialog progressDialog;
	/** The screen's class name, the tag its log lines use. */
	protected final String simpleName = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setTintColor(getTintColor());
		}
		initViews();
		initData();
		initListeners();
	}

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	/** The status bar's colour; the app's green unless a screen says otherwise. */
	protected int getTintColor() {
		return Color.parseColor("#94c447");
	}

	@Override
	public void onClick(View v) {
	}

	public void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	public String getResourceString(int resId) {
		return getResources().getString(resId);
	}

	public void showProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/** Closes the screen after the delay in milliseconds, so a message shown before it can be read. */
	public void finishDelayed(long delay) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, delay);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
