/*
 * Shows a study-material resource page in a WebView and lets that page open images, documents and
 * a browse record through a JavaScript bridge. onCreate takes the resource from the arguments,
 * onCreateView binds the views, and initWebView configures the WebView and loads a gateway page
 * built from the user id and resource id. After each page load, an injected script wires each img
 * element present to the bridge's openImage. A document request resolves a local path under
 * Constants.markerDirectory and opens the file if it already exists. Otherwise it downloads the
 * file while handler messages 0, 1 and 2 drive the progress dialog, and the download listeners
 * then open the file named in localPath.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 学习资料文档View
 */
public class ActivityXueXiDan_Fragment5 extends BaseFragment {
    private View rootView;

    /**
     * Gateway URL with the encoded query string, built and loaded once in initWebView.
     */
    private String currentUrl;
    WebView webView;
    FrameLayout customViewContainer;
    private CustomerWebChromeClient chromeClient;
    /**
     * Full-screen view handed over by the page, such as video; it is non-null exactly while it
     * sits in customViewContainer, which is what isCustomViewShowing reports.
     */
    View customView;
    /**
     * Callback of the current custom view, which must be told when that view goes away.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Resource taken from the "param1" argument; its id goes into the page URL and the
     * browse-record intent, so a missing argument leaves it null for those uses.
     */
    MyResc resource;
    ProgressBar progressBar;
    JavaScriptInterface jsInterface;
    /**
     * Set after a page finishes loading; openImage ignores clicks until then.
     */
    boolean pageFinished;
    String documentUrl;
    /**
     * Target file of the current document request, set before any download starts because both
     * listeners open this path on success; a new request overwrites it.
     */
    String localPath;

    /**
     * Progress dialog shown, updated and dismissed only through DownloadProgressHandler messages.
     */
    DialogHelper loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resource = (MyResc) getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = View.inflate(getActivity(), R.layout.fragment_xuexidan, null);
        // Binding must come before initWebView, because it fills the webView and other fields that
        // initWebView uses.
        ButterKnife.inject(this, rootView);
        initWebView();
        return rootView;
    }


    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        //退出时
        if (isCustomViewShowing()) {
            hideCustomView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chromeClient = null;
        jsInterface = null;
        // Drops pending progress messages and nulls the handler, so the listeners' null checks
        // discard download callbacks that arrive after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 初始化WebView控件
     */
    private void initWebView() {
        loadingDialog = new DialogHelper(getActivity());
        loadingDialog.createProgressDialog(false);
        WebSettings webSettings = webView.getSettings();
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置可以使用js
        webSettings.setJavaScriptEnabled(true);
        //js交换数据接口
        jsInterface = new JavaScriptInterface();
        //添加Js的交换接口
        webView.addJavascriptInterface(jsInterface, "androidlistner");
        // The bridge name must match window.androidlistner in the script from
        // injectImageClickHandler and in the page's own calls.
        webView.setWebViewClient(new MyWebViewClient());
        //设置Chrome,处理自定义视图
        chromeClient = new CustomerWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        RequestParams params = new RequestParams();
        // Without a logged-in user the method stops here, so the WebView is configured but no page
        // is loaded.
        if (MyApplication.getInstance().getUser_2() == null) {
            return;
        }
        // RequestParams.toString() yields the URL-encoded yongHuId and woDeZiYuanId pairs appended
        // after the "?".
        params.put("yongHuId",  MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId",  resource.getWoDeZiYuanId());
        currentUrl = "http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuanXueXiDanHtmlXiangQing?" + params.toString();
        CLog.d(TAG, currentUrl);

        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(currentUrl);
    }

    /**
     * Moves page-requested full-screen views into customViewContainer, hides the WebView
     * meanwhile, and slides the host's title bar. The host activity must be a
     * MyResourceDetails_New, or the casts throw.
     */
    class CustomerWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation request is ignored; both variants share one path.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 如果一个视图已经存在，那么立刻终止
            if (customView != null) {
                // Only one custom view at a time: a second request is refused by telling its
                // callback it is already hidden.
                callback.onCustomViewHidden();
                return;
            }

            customView = view;
            webView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(customView);
            customViewCallback = callback;
            MyResourceDetails_New parent = (MyResourceDetails_New) getActivity();
            parent.slideTitleBar(true);
        }

        private View loadingView;

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated lazily once and reused for every later video load.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading, null);
            }

            return loadingView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo when no custom view is shown, for example when onStop finds none.
            if (customView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            // Hide the custom view.
            customView.setVisibility(View.GONE);
            MyResourceDetails_New parent = (MyResourceDetails_New) getActivity();
            parent.slideTitleBar(false);

            // Remove the custom view from its container.
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();

            // Clearing the field lets the next onShowCustomView be accepted and makes
            // isCustomViewShowing false.
            customView = null;
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CLog.d(TAG, "url=" + url);
            // A link away from the gateway opens in the browser, so that no other page gets the
            // androidlistner bridge.
            if (!url.startsWith(URLHelper.SERVER)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Gateway URLs return false so the WebView loads them itself.
            return false;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Form data is always re-posted on reload instead of being dropped.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, so each newly loaded page gets its img handlers too.
            injectImageClickHandler();
            progressBar.setVisibility(View.GONE);
            pageFinished = true;
        }
    }

    class JavaScriptInterface {
        @android.webkit.JavascriptInterface
        public void openBrowseRecord() {
            startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).putExtra("ResId", resource.getWoDeZiYuanId()));
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img, int position, String imgUrls) {
            if (!pageFinished)
                return;
            // The script appends a comma after every src, and split drops the trailing empty
            // entry; for example "a.png,b.png," gives [a.png, b.png], and position 1 selects
            // b.png.
            String[] urls = imgUrls.split(",");
            ArrayList<String> l = new ArrayList<>();
            for (String u : urls) {
                l.add(u);
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", l);
            intent.putExtra("CurrentPosition", position);
            intent.setClass(getActivity(), Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void openDocument(String u) {
            // Uses the page-supplied URL and derives the local file name from it.
            documentUrl = u;
            openDocumentFile(documentUrl);
        }

        @android.webkit.JavascriptInterface
        public void openD(String u, String name) {
            // Same as openDocument, but the page chooses the local file name.
            documentUrl = u;
            openDocumentFile(documentUrl, name);
        }
    }

    /**
     * 代码添加图片的接口
     */
    final void injectImageClickHandler() {
        // Each img src is appended to imgurl while its onclick is set to a closure capturing that
        // src and its index. Since imgurl is read at click time, every click passes the full list.
        // Returning false cancels the default click action.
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
                + "})()");
    }


    /**
     * Handles downloads that used a file name taken from the URL: it dismisses the dialog first,
     * then shows a toast for codes 3, 2 or 4, and opens localPath for any other code.
     */
    class DocumentDownloadListener implements DownLoadListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish(boolean isSuccess, int code) {
            if (handler == null) {
                return;
            }
            // Message 2 dismisses the dialog and resets its progress before any outcome is
            // handled.
            handler.sendEmptyMessage(2);
            if (code == 3) {
                //下载文件出错
                SuperToastManager.makeToast(getActivity(), "下载失败", 1).show();
                return;
            }
            if (code == 2) {
                //下载链接出错
                SuperToastManager.makeToast(getActivity(), "下载链接错误", 1).show();
                return;
            }
            if (code == 4) {
                SuperToastManager.makeToast(getActivity(), "存储空间不足", 1).show();
                return;
            }
            openLocalFile(localPath);
        }

        @Override
        public void onProgress(int progress) {
            CLog.d(TAG, "下载进度" + progress);
            if (handler == null) {
                return;
            }
            // Progress travels in arg1 of message 1, which sets the dialog's progress.
            handler.sendMessage(handler.obtainMessage(1, progress, 0));
        }
    }
    /**
     * Bound to the looper of the thread that constructs the fragment; messages 0, 1 and 2 show the
     * dialog, set its progress and dismiss it.
     */
    Handler handler = new DownloadProgressHandler(Looper.myLooper());

    class DownloadProgressHandler extends Handler {

        public DownloadProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                //显示进度
                loadingDialog.showProgress();
            } else if (msg.what == 2) {
                loadingDialog.dismissProgress();
                loadingDialog.setProgress(0);
            } else if (msg.what == 1) {
                loadingDialog.setProgress(msg.arg1);
            }
        }
    }
    /**
     * Same outcome handling as DocumentDownloadListener, used when the page supplied the file
     * name.
     */
    class NamedDocumentDownloadListener implements DownLoadListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish(boolean isSuccess, int code) {
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(2);
            if (code == 3) {
                //下载文件出错
                SuperToastManager.makeToast(getActivity(), "下载失败", 1).show();
                return;
            }
            if (code == 2) {
                //下载链接出错
                SuperToastManager.makeToast(getActivity(), "下载链接错误", 1).show();
                return;
            }
            if (code == 4) {
                SuperToastManager.makeToast(getActivity(), "存储空间不足", 1).show();
                return;
            }
            openLocalFile(localPath);
        }

        @Override
        public void onProgress(int progress) {
            CLog.d(TAG, "下载进度" + progress);
            if (handler == null) {
                return;
            }
            handler.sendMessage(handler.obtainMessage(1, progress, 0));
        }
    }
    /**
     * 下载文档
     */
    private void downloadDocument(String url, String name) {
        //将文件名称添加在最后,作为下载的地址
        String path = Constants.markerDirectory + "/" + name;
        // The Handler belongs to the calling thread's looper, so the task's run method executes
        // there later rather than inline.
        DownloadTask downTask = new DownloadTask(new NamedDocumentDownloadListener(), url, path);
        Handler handler = new Handler();
        handler.post(downTask);
    }
    /**
     * 下载文档
     */
    private void downloadDocument(String url) {
        //将文件名称添加在最后,作为下载的地址
        String path = Constants.markerDirectory + "/" + FileUtil.getFileName(url);
        DownloadTask downTask = new DownloadTask(new DocumentDownloadListener(), url, path);
        Handler handler = new Handler();
        handler.post(downTask);
    }

    /**
     * 打开文档资料
     */
    final void openDocumentFile(String url, String name) {
        String path = Constants.markerDirectory + "/" + name;
        // Names such as "../x.pdf" resolve outside the directory and end the request silently
        // before any file is opened or downloaded.
        if (!isInsideDirectory(String.valueOf(Constants.markerDirectory), path)) {
            return;
        }
        localPath = path;
        File file = new File(localPath);
        // An existing file is opened as is, with no fresh download.
        if (file.exists()) {
            //打开文件
            openLocalFile(localPath);
        } else {
            //下载文件
            handler.sendEmptyMessage(0);
            downloadDocument(url, name);
        }
    }
    /**
     * 打开文档资料
     */
    final void openDocumentFile(String url) {
        String path = Constants.markerDirectory + "/" + FileUtil.getFileName(url);
        // The URL-derived name gets the same containment check as a page-supplied one.
        if (!isInsideDirectory(String.valueOf(Constants.markerDirectory), path)) {
            return;
        }
        localPath = path;
        File file = new File(localPath);
        if (file.exists()) {
            //打开文件
            openLocalFile(localPath);
        } else {
            //下载文件
            handler.sendEmptyMessage(0);
            downloadDocument(url);
        }
    }

    /**
     * 打开本地文件
     */
    final void openLocalFile(String path) {
        File file = new File(path);
        // IntentHelper chooses how the file is shown.
        IntentHelper.openFile(getActivity(), file);
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The appended separator keeps a
     * sibling such as "/d/docs2/a" from matching base "/d/docs". A path that cannot be resolved
     * counts as outside.
     */
    private static boolean isInsideDirectory(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
