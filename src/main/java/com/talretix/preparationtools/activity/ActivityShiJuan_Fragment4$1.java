/*
 * Chrome client for the fragment's WebView. When a page asks to show a custom full-screen view, it
 * hides the WebView and logs the event.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.webkit.WebChromeClient;

import in.srain.cube.util.CLog;

class ActivityShiJuan_Fragment4$1 extends WebChromeClient {
	final ActivityShiJuan_Fragment4 fragment;

	ActivityShiJuan_Fragment4$1(ActivityShiJuan_Fragment4 fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
        this.fragment.webView.setVisibility(View.GONE);
        CLog.d(this.fragment.tag, "*******************onShowCustomView*******************");
    }
}
