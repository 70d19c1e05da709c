/*
 * Keeps loads of gateway URLs inside the web view and sends any other link to an external viewer.
 * It also tracks page state: the progress bar shows while a page loads. When the page finishes,
 * the image-click script is injected and pageLoaded is set, which openImage waits for.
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

class ActivityShiTi_Fragment3$MyWebViewClient extends WebViewClient {
	final ActivityShiTi_Fragment3 fragment;

	ActivityShiTi_Fragment3$MyWebViewClient(com.talretix.preparationtools.activity.ActivityShiTi_Fragment3 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		CLog.d(fragment.tag, "url=" + url);
		// A link away from the gateway opens in the browser, so that no other page gets the
		// androidlistner bridge.
		if (!url.startsWith(URLHelper.SERVER)) {
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		// Returning false lets the web view load the gateway URL itself.
		return false;
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		// Sends the form data again instead of taking the dontResend path.
		resend.sendToTarget();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs after every finished load, so each page, reloads included, gets its click handlers
		// attached again.
		fragment.injectImageClickScript();
		fragment.progressBar.setVisibility(View.GONE);
		fragment.pageLoaded = true;
	}
}
