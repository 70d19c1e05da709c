/*
 * Shares a title, summary, link and image to Sina Weibo through OnekeyShare, to Qzone and QQ
 * through the Tencent SDK, and to WeChat through its SDK. setShareContent fills fields that each
 * shareVia method reads. ShareSDK platform callbacks become Messages with what 2, which are posted
 * through UIHandler to handleMessage. handleMessage shows a notification and informs the optional
 * OnShareResultListener. Each notification schedules a what 3 message that clears it. Qzone and QQ
 * report their results only as toasts.
 */
package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.talretix.preparationtools.R;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareSDKUtil implements Handler.Callback, PlatformActionListener {
	Activity activity;
	/**
	 * Optional; every use checks it for null first.
	 */
	public OnShareResultListener onShareResultListener;

	public OnShareResultListener getOnShareResultListener() {
		return onShareResultListener;
	}

	public void setOnShareResultListener(OnShareResultListener onShareResultListener) {
		this.onShareResultListener = onShareResultListener;
	}

	/**
	 * Qzone uses shareImageUrl when set and falls back to shareImageBytes only when it is null.
	 */
	String shareImageUrl = null;
	byte[] shareImageBytes = null;
	String shareTitle;
	String shareTargetUrl;
	String shareSummary;
	/**
	 * Kept when setShareContent receives a null appName.
	 */
	String appName = "备课神器";

	public ShareSDKUtil(Activity activity) {
		this.activity = activity;
		// Initializes ShareSDK with this activity before any share method runs.
		ShareSDK.initSDK(this.activity);
	}

	/**
	 * Null arguments keep the previous values, so single fields can be updated; for example,
	 * setShareContent(null, "s", null, null, null) changes only the summary.
	 */
	public void setShareContent(String title, String summary, String targetUrl, String imageUrl, String appName) {
		if (title != null)
			this.shareTitle = title;
		if (summary != null)
			this.shareSummary = summary;
		if (targetUrl != null)
			this.shareTargetUrl = targetUrl;
		if (imageUrl != null)
			this.shareImageUrl = imageUrl;
		if (appName != null)
			this.appName = appName;

	}

	// 新浪微博分享
	public void shareViaSinaWeibo() {
		OnekeyShare oks = new OnekeyShare();
		// Weibo receives only the title and link joined by a space; the summary and image are not
		// sent.
		oks.setText(shareTitle + " " + shareTargetUrl);
		// 指定分享平台，和slient一起使用可以直接分享指定平台
		oks.setPlatform(SinaWeibo.NAME);
		// 直接分享，不出现编辑页面
		oks.setSilent(true);
		oks.show(activity);

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			}
		});
	}

	// 腾讯（QQ）空间分享
	public void shareViaQzone() {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);
		params.putString("summary", shareSummary);
		params.putString("targetUrl", shareTargetUrl);
		params.putString("imageUrl", shareImageUrl);

		// The image goes either under imageUrl as a link or under imageLocalUrl as bytes.
		if (shareImageUrl != null) {
			params.putString("imageUrl", shareImageUrl);
		} else {
			params.putByteArray("imageLocalUrl", shareImageBytes);
		}

		params.putString("appName", appName);

		// A new Tencent instance is created for each share.
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

		// The outcome is shown as a toast only; OnShareResultListener is not called for Qzone or
		// QQ.
		tencent.shareToQzone(activity, params, new IUiListener() {

			@Override
			public void onError(UiError error) {
				SuperToastManager.makeToast(activity, "分享失败", 0).show();
			}

			@Override
			public void onComplete(Object response) {
				SuperToastManager.makeToast(activity, "分享成功", 0).show();
			}

			@Override
			public void onCancel() {
				SuperToastManager.makeToast(activity, "取消分享", 0).show();
			}
		});
	}

	// 腾讯（QQ）分享
	public void shareViaQq() {

		System.out.println("Hello World");
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);
		params.putString("summary", shareSummary);
		params.putString("targetUrl", shareTargetUrl);

		ArrayList<String> imageList = new ArrayList<String>();
		// The list always holds one entry, which is null when no image URL was set.
		imageList.add(shareImageUrl);
		params.putStringArrayList("imageUrl", imageList);
		params.putString("appName", appName);

		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

		tencent.shareToQQ(activity, params, new IUiListener() {
			@Override
			public void onError(UiError error) {
				SuperToastManager.makeToast(activity, "分享失败", 0).show();
			}

			@Override
			public void onComplete(Object response) {
				SuperToastManager.makeToast(activity, "分享成功", 0).show();
			}

			@Override
			public void onCancel() {
				SuperToastManager.makeToast(activity, "取消分享", 0).show();
			}
		});
	}

	// 微信朋友圈、好友分享
	public void shareViaWechat(int isTimeline) {
		// isTimeline 0 sends to scene 0, the chat session, and any other value sends to scene 1,
		// the timeline. The send result is not observed here.
		try {
			// 初始化 图片、文字分享或者 文字、图片分享
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareTargetUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareTitle;
			msg.description = shareSummary;
			// The thumbnail is always the launcher icon, whatever shareImageUrl holds.
			Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
			msg.setThumbImage(thumb);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = isTimeline == 0 ? 0 : 1;

			IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void showNotification(long cancelTime, String text) {
		try {
			NotificationManager nm = (NotificationManager) activity
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// A fixed id with a cancel first means each new notification replaces the previous
			// one.
			final int id = 165191050;
			nm.cancel(id);

			long when = System.currentTimeMillis();
			PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(activity).setSmallIcon(R.drawable.ic_launcher)
					.setTicker(text).setWhen(when).setContentTitle("sharesdk test").setContentText(text)
					.setContentIntent(contentIntent).build();
			// FLAG_AUTO_CANCEL dismisses the notification when it is tapped.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);

			// A what 3 message carries the manager and id, and handleMessage cancels the
			// notification after cancelTime. Every caller here passes 2000, so notifications
			// disappear after two seconds.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, cancelTime, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		// arg1 encodes the outcome for handleMessage: 1 success, 2 error, 3 cancel; arg2 carries
		// the platform action.
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	public void onError(Platform platform, int action, Throwable error) {
		error.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		// The throwable, not the platform, goes in obj so handleMessage can read the exception's
		// class name.
		msg.obj = error;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * what 1 toasts msg.obj's text, what 2 handles share status by arg1, and what 3 cancels a
	 * notification. Other values are ignored.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:

				String string = String.valueOf(msg.obj);
				SuperToastManager.makeToast(activity, string, 0).show();
				break;
			case 2: { // 状态信息提示

				switch (msg.arg1) {
					case 1: { // 分享成功的提醒
						showNotification(2000, " 分享成功");

						if (onShareResultListener != null) {
							onShareResultListener.onShareSucceeded();
						}
					}
						break;
					case 2: { // 分享失败的提醒

						// Matching is by simple class name, so the SDK exception classes need not
						// be imported. The failure codes 1, 2, 4 and 8 are distinct bits.
						String expName = msg.obj.getClass().getSimpleName();
						if ("WechatClientNotExistException".equals(expName)
								|| "WechatTimelineNotSupportedException".equals(expName)) {
							String text = activity.getResources().getString(R.string.wechat_client_inavailable);
							showNotification(2000, text);
							if (onShareResultListener != null) {
								onShareResultListener.onShareFailed(1);
							}
						} else if ("GooglePlusClientNotExistException".equals(expName)) {
							String text = activity.getResources().getString(R.string.google_plus_client_inavailable);
							showNotification(2000, text);
							if (onShareResultListener != null) {
								onShareResultListener.onShareFailed(2);
							}
						} else if ("QQClientNotExistException".equals(expName)) {
							String text = activity.getResources().getString(R.string.qq_client_inavailable);
							showNotification(2000, text);
							if (onShareResultListener != null) {
								onShareResultListener.onShareFailed(4);
							}
						} else {
							showNotification(2000, "分享失败");
							if (onShareResultListener != null) {
								onShareResultListener.onShareFailed(8);
							}
						}
					}
						break;
					// A cancel only shows a notification; the listener is not told.
					case 3: { // 分享取消的提醒
						showNotification(2000, "分享取消");
					}
						break;
				}
			}
				break;
			case 3: {
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null) {
					nm.cancel(msg.arg1);
				}
			}
				break;
		}
		return false;
	}

	/**
	 * onShareFailed codes: 1 means WeChat is missing or the timeline is unsupported, 2 means the
	 * Google Plus client is missing, 4 means the QQ client is missing, and 8 covers any other
	 * error.
	 */
	public interface OnShareResultListener {

		public void onShareSucceeded();

		public void onShareFailed(int errorCode);
	}
}
