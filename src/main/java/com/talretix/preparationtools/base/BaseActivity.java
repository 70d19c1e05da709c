/*
 * Base activity for the app's screens. Fields annotated for InstanceStateManager are restored in
 * onCreate and saved before the framework state. The action-bar home item maps to back, and the
 * action-bar getter fails fast when no bar exists. At most one progress or message dialog is kept;
 * it is dismissed on destroy, and the content view tree is released.
 */
package com.talretix.preparationtools.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alexvasilkov.android.commons.state.InstanceStateManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.ViewUtils;

public class BaseActivity extends AppCompatActivity  {
	/**
	 * Holds at most one dialog; showMessageDialog replaces it and dismissProgressDialog clears it.
	 */
	Dialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs after super.onCreate, so the annotated fields hold their saved values before
		// subclass code continues.
		InstanceStateManager.restoreInstanceState(this, savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		InstanceStateManager.saveInstanceState(this, outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing dialog from outliving its activity window.
		dismissProgressDialog();
		ViewUtils.releaseView(findViewById(android.R.id.content));
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			// The home/up arrow behaves like the back key and is reported as handled.
			onBackPressed();
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}
	
	@Override
	public ActionBar getSupportActionBar() {
		ActionBar bar = super.getSupportActionBar();
		// Throws rather than returning null, so callers fail where the bar is requested.
		if (bar == null)
			throw new NullPointerException("Action bar was not initialized");
		return bar;
	}

	protected void showMessageDialog(String message, boolean canceled) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_profile_progress_ycz,null
				);

		TextView msg = (TextView) view.findViewById(android.R.id.message);
		// A null or empty message hides the text view, leaving only the progress layout.
		if (!TextUtils.isEmpty(message))
			msg.setText(message);
		else
			msg.setVisibility(View.GONE);

		// Any earlier dialog is dismissed before the reference is replaced.
		dismissProgressDialog();
		progressDialog = new Dialog(this, R.style.ProgressDialog);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		progressDialog.setContentView(view, params);
		WindowManager.LayoutParams wl = progressDialog.getWindow().getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		progressDialog.onWindowAttributesChanged(wl);

		// canceled decides whether a touch outside the dialog closes it.
		progressDialog.setCanceledOnTouchOutside(canceled);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// The reference is cleared only when the dialog was showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
