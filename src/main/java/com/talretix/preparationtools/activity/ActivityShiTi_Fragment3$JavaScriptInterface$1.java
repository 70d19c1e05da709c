/*
 * Opens the browse-record screen with the fragment's resId as the "ResId" extra. openBrowseRecord
 * posts it through a Handler, so it runs on that handler's looper.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;

class ActivityShiTi_Fragment3$JavaScriptInterface$1 implements Runnable {
	final ActivityShiTi_Fragment3$JavaScriptInterface javaScriptInterface;

	ActivityShiTi_Fragment3$JavaScriptInterface$1(ActivityShiTi_Fragment3$JavaScriptInterface javaScriptInterface) {
		this.javaScriptInterface = javaScriptInterface;
	}

	@Override
	public void run() {
		javaScriptInterface.fragment.startActivity(new Intent(javaScriptInterface.fragment.getActivity(),
				ActivityBrowseRecord.class).putExtra("ResId", javaScriptInterface.fragment.resId));
	}
}
