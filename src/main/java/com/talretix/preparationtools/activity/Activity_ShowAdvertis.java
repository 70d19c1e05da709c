/*
 * Shows an advert page in a WebView with JavaScript enabled, using the URL and title from the
 * starting intent. initData builds the final address: it appends the current user's id for draw
 * pages, adds an http scheme when none is given, and loads the result. The web client toggles the
 * progress bar and, after each page load, runs bindShareButtons. That makes the page's share
 * elements call back into the JavaScript interface, which shares through ShareSDKUtil with the
 * content set here.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.ApplicationUtil;
import com.talretix.preparationtools.utils.ShareSDKUtil;

import in.srain.cube.util.CLog;

public class Activity_ShowAdvertis extends BaseActivity {

	private String url;//从上一界面传递过来的网页地址
	private WebView webView;
	RelativeLayout backLayout;
	TextView titleText;//顶部标题
	
	ShareSDKUtil shareUtil;

	private String currentUrl = "";


    /**
	 * 初始化数据
	 */
	@Override
	public void initData() {

		webView = (WebView) findViewById(R.id.webView);
		// Must be assigned before loading starts because the web client's page callbacks change
		// its visibility.
		progressBar=(ProgressBar) findViewById(R.id.progressBarWebView);
		backLayout=(RelativeLayout) findViewById(R.id.rl_left);
		titleText=(TextView) findViewById(R.id.tv_center);
		
		url = getIntent().getStringExtra("url");//获取从上一个Activity传递过来的网页地址
		
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);//当前页面是否支持js代码脚本。
		settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。手机显示的图片自动适应  
		settings.setLoadWithOverviewMode(true); //页面缩小以适应屏幕宽度  
		settings.setSupportZoom(true); //支持缩放  
		settings.setBuiltInZoomControls(true); //启用内置缩放  
		
		webView.setWebViewClient(new Activity_ShowAdvertis$MyWebViewClient(this));
		// The name given here is the one the injected script calls as window.androidlistner.
		webView.addJavascriptInterface(new Activity_ShowAdvertis$JavaScriptInterface(this), "androidlistner");
		
		// url keeps the address as received and is also the share link below; only currentUrl gets
		// the user id and scheme.
		currentUrl=url;
		//传递的广告为抽奖广告
		if(currentUrl.contains("chouJiangHTML")){
			// The id is appended only when a user is logged in; otherwise the draw page loads
			// without it.
			if (MyApplication.getInstance().getUser_2()!=null) {
				currentUrl=url+"?yongHuId="+MyApplication.getInstance().getUser_2().getYongHuId();
			}
		}
		CLog.d(simpleName, currentUrl);
		if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
			currentUrl = "http://" + currentUrl;
		}
		
		webView.loadUrl(currentUrl);
		
		
		String title=getIntent().getStringExtra("title");
		titleText.setText(title);

		backLayout.setOnClickListener(new Activity_ShowAdvertis$1(this));
		
		shareUtil=new ShareSDKUtil(this);
		// Share title, text and image are fixed; the link is the original url without the user id.
		shareUtil.setShareContent("备课神器APP首发-大家都来刮刮乐赢iphone6大奖！\n", "联接教师和家长的新教育思维APP神器！海量资源，跟着名师轻松备课；翻转课堂，让学习变的更快乐！", url, "http://ww2.sinaimg.cn/square/8fe93ea4gw1evstx3mmldj2028028a9x.jpg", ApplicationUtil.getAppName(this));
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_listener_good_news);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Made visible and hidden by the web client as pages start and finish loading.
	 */
	ProgressBar progressBar;

	// 页面加载完成后，把网页中的分享按钮绑定到本地的分享方法
	final void bindShareButtons() {
		// Sets onclick on the elements with ids weiXin2 and qqZone2 to call the exposed interface;
		// each handler returns false, which cancels the element's default action so only the
		// native share runs.
		String script = "javascript:(function(){   var obj = document.getElementById(\"weiXin2\");   obj.onclick = function()                  {                         window.androidlistner.shareToWeixin();                       return false;                  };    obj = document.getElementById(\"qqZone2\");   obj.onclick = function()                  {                         window.androidlistner.shareToQQZone();                       return false;                  }; })()";
		webView.loadUrl(script);
	}

}
