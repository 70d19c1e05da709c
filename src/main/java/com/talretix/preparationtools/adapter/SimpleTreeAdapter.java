/*
 * Renders each tree node supplied by TreeListViewAdapter as a row. Each row shows the node's name,
 * its MuLuInfo attachments through a nested FujianAdapter, and its remark as HTML in a WebView.
 * After a remark page loads, injected JavaScript hooks every image so that a click calls openImage
 * over the "androidlistner" bridge, which opens Activity_ImageReview. The attachment listener is
 * read at bind time and handed to each new FujianAdapter, so it must be set before rows are drawn;
 * rows already bound keep the old one until they are rebound.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ImageReview;
import com.talretix.preparationtools.entity.MuLuInfo;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.treeadapter.Node;
import com.talretix.preparationtools.utils.treeadapter.TreeListViewAdapter;
import com.talretix.preparationtools.view.ScrollViewWithListView;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {
	/**
	 * Null until set; passed as is into each FujianAdapter.
	 */
	private SimpleTreeAdapter.OnFuJianActionListener onFuJianActionListener;

	public SimpleTreeAdapter.OnFuJianActionListener getOnFuJianActionListener() {
		return onFuJianActionListener;
	}

	public void setOnFuJianActionListener(SimpleTreeAdapter.OnFuJianActionListener onFuJianActionListener) {
		this.onFuJianActionListener = onFuJianActionListener;
	}

	/**
	 * Passes every argument to TreeListViewAdapter and propagates its IllegalAccessException.
	 */
	public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas,
			int defaultExpandLevel) throws IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
	}

	@Override
	public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
		SimpleTreeAdapter.ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_tree, parent, false);
			vh = new SimpleTreeAdapter.ViewHolder();
			vh.nameText = (TextView) convertView.findViewById(R.id.tree_name_text);
			vh.remarkWebView = (WebView) convertView.findViewById(R.id.tree_remark_web_view);
			vh.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
			vh.fujianList = (ScrollViewWithListView) convertView.findViewById(R.id.fujian_list);
			vh.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_tree_layout);

			// Settings, bridge and client are applied only when a row view is first inflated;
			// recycled views keep them, so later binds only reload content.
			WebSettings settings = vh.remarkWebView.getSettings();
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setLoadWithOverviewMode(true);
			// JavaScript must be on for the injected image-click script to run and reach the
			// bridge.
			settings.setJavaScriptEnabled(true);
			SimpleTreeAdapter.JavaScriptInterface jsi = new SimpleTreeAdapter.JavaScriptInterface();
			vh.remarkWebView.addJavascriptInterface(jsi, "androidlistner");
			vh.remarkWebView.setWebViewClient(new SimpleTreeAdapter.MyWebViewClient());

			convertView.setTag(vh);
		} else {
			vh = (SimpleTreeAdapter.ViewHolder) convertView.getTag();
		}

		String showName = node.getName();
		CLog.d("ParentId", "_id=" + node.getId() + ",parentId=" + node.getpId() + ",name=" + node.getName());
		// For nodes whose parent id is 0, numeric addition runs before string concatenation, so
		// child position 0 yields "1、" followed by the name.
		if (node.getpId() == 0) {
			showName = ((MuLuInfo) node.getExtra()).getChildPositionInParent() + 1 + "、" + showName;
			vh.arrowIcon.setVisibility(View.GONE);
			vh.rootLayout.setVisibility(View.VISIBLE);
		}else{
			vh.arrowIcon.setVisibility(View.VISIBLE);
			vh.rootLayout.setVisibility(View.GONE);
		}

		vh.nameText.setText(showName);

		MuLuInfo muLuInfo = (MuLuInfo) node.getExtra();
		if (!ListUtil.isListEmpty(muLuInfo.getFuJian())) {
			vh.fujianList.setVisibility(View.VISIBLE);
			// A new FujianAdapter is built on every bind that has attachments, replacing the one a
			// recycled holder carried.
			vh.fujianAdapter = new FujianAdapter(mContext, onFuJianActionListener, muLuInfo.getFuJian());
			vh.fujianList.setAdapter(vh.fujianAdapter);
		}else{
			vh.fujianList.setVisibility(View.GONE);
		}

		// The second argument drops by 40 per unit of parent id: 320 for parent id 0, 240 for
		// parent id 2.
		String temp = RegularUtil.formatRemark(muLuInfo.getBeiZhu(), 320 - node.getpId() * 40);
		temp = temp.replace("\r", "</br><br>");
		String remarkText = "<br>&nbsp;&nbsp;" + temp + "</br>";
		// The test is on the formatted remark because remarkText always carries wrapper tags;
		// content loads even when hidden, so a recycled WebView drops the previous row's remark.
		if (!TextUtils.isEmpty(temp)) {
			vh.remarkWebView.setVisibility(View.VISIBLE);
			vh.remarkWebView.loadData(remarkText, "text/html; charset=UTF-8", null);
		}else{
			vh.remarkWebView.setVisibility(View.GONE);
			vh.remarkWebView.loadData(remarkText, "text/html; charset=UTF-8", null);
		}

		return convertView;
	}

	private final class ViewHolder {
		TextView nameText;
		WebView remarkWebView;
		ImageView arrowIcon;
		ScrollViewWithListView fujianList;
		FujianAdapter fujianAdapter;
		LinearLayout rootLayout;
	}

	class JavaScriptInterface {
		@JavascriptInterface
		public void openImage(String img, int position, String imgurl) {
			// Only the clicked image's URL goes into the list handed to the viewer.
			ArrayList<String> list = new ArrayList<>();
			list.add(img);
			Intent intent = new Intent();
			intent.putStringArrayListExtra("ImageUrl", list);
			intent.setClass(mContext, Activity_ImageReview.class);
			// NEW_TASK lets the activity start from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			resend.sendToTarget();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			addImageClickListner(view);
		}

		// Makes every image on the page call openImage through the JavaScript interface when clicked
		private void addImageClickListner(WebView webView) {
			// Each handler comes from an immediately called function, so it keeps its own src and
			// index rather than the loop's last values; imgurl is read at click time, after the
			// loop, so with images a and b it holds "a,b,".
			webView.loadUrl("javascript:(function(){   " +
					"var objs = document.getElementsByTagName(\"img\");   " +
					"var imgurl='';    " +
					"for(var i=0;i<objs.length;i++)   " +
					"{       " +
					"imgurl+=objs[i].src+',';       " +
					"objs[i].onclick = function(url,position,allurls)                           " +
					"{                                 return function()                                      " +
					"{                                            " +
					"window.androidlistner.openImage(url,position,imgurl);" +
					"                                            " +
					"return false;                                      " +
					"};                               " +
					"}(objs[i].src,i);    " +
					"}})()");
		}
	}

	/**
	 * Attachment actions keyed by URL or id; this adapter calls none of them itself and only
	 * passes the listener to FujianAdapter.
	 */
	public interface OnFuJianActionListener{
		void onFuJianPreview(String fuJianUrl);
		void onFuJianRename(String fuJianUrl, String fuJianId);
		void onFuJianDelete(String fuJianId);
	}
}
