/*
 * Runnable posted by openBrowseRecord that starts ActivityBrowseRecord with the fragment's resId
 * as the ResId extra. Posting defers the start until the Handler's looper runs it.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;

class ActivityShiJuan_Fragment4$JavaScriptInterface$1 implements Runnable {
	final ActivityShiJuan_Fragment4$JavaScriptInterface jsInterface;

	ActivityShiJuan_Fragment4$JavaScriptInterface$1(ActivityShiJuan_Fragment4$JavaScriptInterface jsInterface) {
		this.jsInterface = jsInterface;
	}
	@Override
	public void run() {
		this.jsInterface.fragment.startActivity(new Intent(this.jsInterface.fragment.getActivity(), ActivityBrowseRecord.class).putExtra("ResId", this.jsInterface.fragment.resId));
	}
}
