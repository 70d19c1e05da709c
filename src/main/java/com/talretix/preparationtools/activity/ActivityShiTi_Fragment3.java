/*
 * Shows a resource-detail page in a web view, and the page opens images, the browse record or
 * documents through a script bridge. initViews sets up the view and loads the page with the user
 * id and resId as query parameters. Bridge calls reach openOrDownload, which opens a file already
 * in the marker directory or shows the progress dialog and queues a download. The download
 * listener reports progress through the shared handler. onDestroy nulls that handler, and the
 * listeners check for null before posting.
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
import butterknife.InjectView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;

public class ActivityShiTi_Fragment3 extends BaseFragment {
	private View rootView;

	boolean pageLoaded;
	@InjectView(R.id.wv_Show_Document)
	WebView webView;
	@InjectView(R.id.progressBar2)
	ProgressBar progressBar;
	DialogHelper dialogHelper;
	private String pageUrl;

	private static final int STATE_DOWN = 0;
	/**
	 * Bound to the looper of the thread that constructs the fragment.
	 */
	Handler handler = new ActivityShiTi_Fragment3$3(this, Looper.myLooper());
	String documentUrl;
	String resId;
	/**
	 * Written by openOrDownload before any download starts, and read by the download listener to
	 * open the finished file.
	 */
	String localPath;
	ActivityShiTi_Fragment3$JavaScriptInterface javaScriptInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// resId stays null when the fragment has no arguments.
		if (getArguments() != null) {
			resId = getArguments().getString("param1");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(),
				R.layout.fragment_activityshiti_5, null);
		ButterKnife.inject(this, rootView);
		initViews();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued progress messages first, so none reach the dialog helper after it is
		// cleared.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		dialogHelper = null;
		javaScriptInterface = null;
	}

	private void initViews() {
		webView = (WebView) rootView.findViewById(R.id.wv_Show_Document);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar2);
		dialogHelper = new DialogHelper(getActivity());
		dialogHelper.createProgressDialog(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		javaScriptInterface = new ActivityShiTi_Fragment3$JavaScriptInterface(this);
		// Page scripts reach the bridge as window.androidlistner, the name the injected script
		// calls.
		webView.addJavascriptInterface(javaScriptInterface, "androidlistner");
		webView.setWebViewClient(new ActivityShiTi_Fragment3$MyWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		pageUrl = "http://203.0.113.10:8080/marketGateway/huoQuWoDeShiTiZiYuanXiangQingHTML";
		RequestParams requestParams = new RequestParams();
		// RequestParams.toString renders the user id and resId as a URL-encoded key=value query
		// joined by &.
		requestParams.put("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
		requestParams.put("woDeZiYuanId",resId);
		CLog.d("test", pageUrl +"?"+ requestParams.toString());
		webView.loadUrl(pageUrl +"?"+ requestParams.toString());
		webView.setVisibility(View.VISIBLE);
	}

	/**
	 * 注入js脚本
	 */
	final void injectImageClickScript() {
		// Joins every img src into a comma-terminated list and gives each image a click handler
		// that passes its src, its index and that list to openImage. It also wires the element
		// with id readRecord to openBrowseRecord. Returning false cancels the default click. For
		// example, images a and b produce "a,b,", and tapping b sends index 1.
		webView.loadUrl("javascript:(function(){"
				+ "   var objs = document.getElementsByTagName(\"img\");"
				+ "   var imgurl='';"
				+ "    for(var i=0;i<objs.length;i++)"
				+ "   {"
				+ "       imgurl+=objs[i].src+',';"
				+ "       objs[i].onclick = function(url,position,allurls)"
				+ "                           {"
				+ "                                 return function()"
				+ "                                      {"
				+ "                                            window.androidlistner.openImage(url,position,imgurl);"
				+ "                                            return false;"
				+ "                                      };"
				+ "                               }(objs[i].src,i);"
				+ "    }"
				+ "   var obj = document.getElementById(\"readRecord\");"
				+ "    obj.onclick= function (text)" + "                    {"
				+ "                        return function()"
				+ "                                {"
				+ "                                     window.androidlistner.openBrowseRecord();"
				+ "                                     return false;"
				+ "                                };" + "                    }"
				+ "(objs.innerHTML);" + "})()");
	}

	/**
	 * 下载文档
	 */
	private void downloadDocument(String downloadUrl, String fileName) {
		String filePath = Constants.markerDirectory +  "/" + fileName;
		Handler handler = new Handler();
		// post queues the task's run on the calling thread's looper instead of running it inline.
		handler.post(new DownloadTask(new ActivityShiTi_Fragment3$1(this), downloadUrl, filePath));
	}

	private void downloadDocument(String downloadUrl) {
		String filePath = Constants.markerDirectory +  "/" + FileUtil.getFileName(downloadUrl);


		Handler handler = new Handler();
		handler.post(new DownloadTask(new ActivityShiTi_Fragment3$2(this), downloadUrl, filePath));
	}

	/**
	 * Opens fileName from the marker directory if it is present, or downloads it there. A name
	 * that resolves outside the directory, such as "../x.pdf", makes the call return with no
	 * dialog and no message.
	 */
	final void openOrDownload(String downloadUrl, String fileName) {
		File file = new File(Constants.markerDirectory + "/" + fileName);
		if (!isInsideMarkerDirectory(file)) {
			return;
		}
		// Stored before the branch, so the download listener later opens this same path.
		localPath = Constants.markerDirectory + "/" + fileName;
		if (file.exists()) {
			openFile(localPath);
		} else {
			handler.sendEmptyMessage(STATE_DOWN);
			downloadDocument(downloadUrl, fileName);
		}
	}

    /**
     * Same flow as the two-argument version, with the name taken from the URL through
     * FileUtil.getFileName.
     */
    final void openOrDownload(String downloadUrl) {
        File file = new File(Constants.markerDirectory  + "/" + FileUtil.getFileName(downloadUrl));
        if (!isInsideMarkerDirectory(file)) {
            return;
        }
        localPath = Constants.markerDirectory  + "/" + FileUtil.getFileName(downloadUrl);
        if (file.exists()) {
            openFile(localPath);
        } else {
            handler.sendEmptyMessage(STATE_DOWN);
            downloadDocument(downloadUrl);
        }
    }
	/**
	 * 打开文件
	 *
	 */
	final void openFile(String path) {
		IntentHelper.openFile(getActivity(), new File(path));
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first; any
	 * IOException counts as outside.
	 */
	private static boolean isInsideMarkerDirectory(File file) {
		try {
			String base = new File(Constants.markerDirectory + "/").getCanonicalPath();
			// The trailing separator stops sibling directories from matching by prefix: with base
			// "/d/", "/d2/x.pdf" fails, though "/d" alone is its prefix.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}


}
