/*
 * Fragment that shows a resource's exam paper in a WebView and opens documents the page links to.
 * onCreateView binds views, configures the WebView and its androidlistner bridge, then requests
 * the resource detail. Bridge calls download documents into the marker directory, report progress
 * through handler messages 0, 1 and 2, and then open the files. handler, localPath and pageLoaded
 * are shared with the nested listeners and clients.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.download.DownloadTask;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;

public class ActivityShiJuan_Fragment4 extends BaseFragment {

	/**
	 * Resource id from the "param1" argument. It stays null without arguments and is used by the
	 * request, the HTML URL and the browse-record screen.
	 */
	String resId;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			resId = getArguments().getString("param1");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = View.inflate(getActivity(), R.layout.fragment_shijuanfragment4, null);

		// initViews then looks up the same two views again by id, overwriting what inject set.
		ButterKnife.inject(this, rootView);

		// Views and the bridge must exist before the request, because its result may load a URL
		// into webView or replace the child container.
		initViews();
		model = new PreparationModel2(1);
		request = new ActivityShiJuan_Fragment4$ShiJuanMCacheRequest(this);
		requestData();
		CLog.d(tag, "http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuanShiJuanHtmlXiangQing?woDeZiYuanId=" + resId);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		request = null;
		model = null;
		jsInterface = null;
		// Pending progress messages are dropped and handler is nulled. The download listeners
		// check for null and skip their work.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	WebView webView;
	ProgressBar progressBar;

	DialogHelper progressDialog;

	private void initViews() {
		webView = (WebView) rootView.findViewById(R.id.wv_Show_Document);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar2);
		progressDialog = new DialogHelper(getActivity());
		progressDialog.createProgressDialog(false);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setJavaScriptEnabled(true);

		jsInterface = new ActivityShiJuan_Fragment4$JavaScriptInterface(this);
		webView.addJavascriptInterface(jsInterface, "androidlistner");
		webView.setWebViewClient(new ActivityShiJuan_Fragment4$MyWebViewClient(this));
		webView.setWebChromeClient(chromeClient);
	}

	private WebChromeClient chromeClient = new ActivityShiJuan_Fragment4$1(this);

	boolean pageLoaded;


	String localPath;
	/**
	 * Bound to the looper of the thread that constructs the fragment, so progress messages from
	 * the download listeners are handled there.
	 */
	Handler handler = new ActivityShiJuan_Fragment4$4(this, Looper.myLooper());
	String documentUrl;

	/**
	 * This local path matches the one openDocumentWithName stored in the field. The task is posted
	 * to run later on the current thread's looper.
	 */
	private void downloadWithName(String url, String name) {
		String localPath = Constants.markerDirectory + "/" + name;
		new Handler().post(new DownloadTask(new ActivityShiJuan_Fragment4$2(this), url, localPath));
	}

	private void downloadByUrl(String url) {
		String localPath = Constants.markerDirectory + "/" + FileUtil.getFileName(url);
		new Handler().post(new DownloadTask(new ActivityShiJuan_Fragment4$3(this), url, localPath));
	}

	void openDocumentWithName(String url, String name) {
		String path = Constants.markerDirectory + "/" + name;
		// Example: if the marker directory resolves to /d, name a.pdf gives /d/a.pdf and passes,
		// while ../a.pdf resolves to /a.pdf and returns without downloading.
		if (!isInMarkerDirectory(path)) {
			return;
		}
		localPath = path;
		File file = new File(localPath);
		if (file.exists()) {
			openLocalFile(localPath);
			return;
		}
		// Message 0 shows the progress dialog before the download starts, and the listener's
		// message 2 hides it.
		handler.sendEmptyMessage(0);
		downloadWithName(url, name);
	}

	void openDocumentByUrl(String documentUrl) {
		String path = Constants.markerDirectory + "/" + FileUtil.getFileName(documentUrl);
		if (!isInMarkerDirectory(path)) {
			return;
		}
		localPath = path;
		File file = new File(localPath);
		if (file.exists()) {
			openLocalFile(localPath);
			return;
		}

		handler.sendEmptyMessage(0);
		downloadByUrl(documentUrl);

	}

	void openLocalFile(String localPath) {
		File file = new File(localPath);
		IntentHelper.openFile(getActivity(), file);
	}

	private static boolean isInMarkerDirectory(String path) {
		try {
			String base = new File(Constants.markerDirectory + "/").getCanonicalPath();
			// The trailing separator stops a sibling such as /d2/x from matching base /d. A
			// canonicalisation failure counts as outside the directory.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	PreparationModel2 model;
	ActivityShiJuan_Fragment4$ShiJuanMCacheRequest request;
	private void requestData() {
		model.getResourceDetail(resId, request);
	}

	// Hooks every image and the "readRecord" element up to the JavaScript interface
	void injectImageScript() {
		StringBuilder jsImg = new StringBuilder()
				.append("javascript:(function(){");
		// get all images
		jsImg.append("   var objs = document.getElementsByTagName(\"img\");   ");
		// Builds a comma-joined list of every image src with a trailing comma, which is handed
		// whole to openImage.
		jsImg.append("   var imgurl='';    for(var i=0;i<objs.length;i++)   {       imgurl+=objs[i].src+',';   ");
		jsImg.append("   objs[i].onclick = function(url,position,allurls)                           {                                 ");
		jsImg.append("       return function()                                      {"
				+ "");
		jsImg.append("                          window.androidlistner.openImage(url,position,imgurl);  ");
		jsImg.append("                                          return false;                                      }; "
				+ "");
		// The immediately invoked function captures each image's src and index, so each click
		// reports its own position. imgurl is read at click time, when the list is complete.
		jsImg.append("                               }(objs[i].src,i);    }   ");
		// If the page has no readRecord element, obj is null and setting onclick throws, but only
		// after the image handlers are attached.
		jsImg.append("   var obj = document.getElementById(\"readRecord\");    "
				+ "");

		jsImg.append("   obj.onclick= function (text)                    {                        return function()                                {  "
				+ "                                       window.androidlistner.openBrowseRecord();                              "
				+ " return false;};                   "
				+
				"            " + "}(objs.innerHTML);" + "})()");

		webView.loadUrl(jsImg.toString());
	}

	ActivityShiJuan_Fragment4$JavaScriptInterface jsInterface;

}
