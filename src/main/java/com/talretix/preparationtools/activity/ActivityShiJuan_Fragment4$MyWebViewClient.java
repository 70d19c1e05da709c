/*
 * WebViewClient for the fragment's WebView. It keeps gateway links inside the view and shows the
 * progress bar while a page loads. Once a page finishes, it injects the click script and marks the
 * page loaded so the bridge accepts image clicks.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talretix.preparationtools.utils.URLHelper;

import in.srain.cube.util.CLog;

class ActivityShiJuan_Fragment4$MyWebViewClient extends WebViewClient {
	ActivityShiJuan_Fragment4$MyWebViewClient(ActivityShiJuan_Fragment4 fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		CLog.d(this.fragment.tag, "url=" + url);
		// A link away from the gateway opens in the browser, so that no other page gets the
		// androidlistner bridge.
		if (!url.startsWith(URLHelper.SERVER)) {
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		return false;
	}
	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		// A form POST that is being reloaded is always resent, without asking the user.
		resend.sendToTarget();
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.fragment.progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The script is injected before pageLoaded is set, but openImage only acts on clicks after
		// this method returns.
		this.fragment.injectImageScript();
		this.fragment.progressBar.setVisibility(View.GONE);
		this.fragment.pageLoaded = true;
	}
	final ActivityShiJuan_Fragment4 fragment;
}
