/*
 * Object exposed to page JavaScript as androidlistner. The injected script calls openImage and
 * openBrowseRecord on clicks, and the page can call openDocument or openD to fetch and open a
 * file.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

class ActivityShiJuan_Fragment4$JavaScriptInterface {
	ActivityShiJuan_Fragment4$JavaScriptInterface(ActivityShiJuan_Fragment4 fragment) {
		this.fragment = fragment;
	}
	@JavascriptInterface
	public void openImage(String img, int position, String imgurls) {
		// Clicks that arrive before onPageFinished sets pageLoaded are ignored.
		if (this.fragment.pageLoaded) {
			// split drops trailing empty strings, so the script's "a.png,b.png," yields two URLs.
			String[] urls = imgurls.split(",");
			ArrayList<String> imgUrl = new ArrayList<String>();
			for (String url : urls) {
				imgUrl.add(url);
			}
			Intent intent = new Intent();
			intent.putStringArrayListExtra("ImageUrl", imgUrl);
			intent.putExtra("CurrentPosition", position);
			intent.setClass(this.fragment.getActivity(), Activity_ImageReview.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.fragment.getActivity().startActivity(intent);
		}
	}
	@JavascriptInterface
	public void openBrowseRecord() {
		new Handler().post(new ActivityShiJuan_Fragment4$JavaScriptInterface$1(this));
	}
	@JavascriptInterface
	public void openDocument(String documentUrl) {
		// documentUrl is stored on the fragment first, and the open method then works from that
		// stored value.
		this.fragment.documentUrl = documentUrl;
		this.fragment.openDocumentByUrl(this.fragment.documentUrl);
	}
	@JavascriptInterface
	public void openD(String documentUrl, String name) {
		this.fragment.documentUrl = documentUrl;
		this.fragment.openDocumentWithName(this.fragment.documentUrl, name);
	}
	final ActivityShiJuan_Fragment4 fragment;
}
