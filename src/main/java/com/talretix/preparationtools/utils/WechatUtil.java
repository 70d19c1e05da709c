/*
 * Returns true only when the created IWXAPI reports the WeChat app as installed and supporting the
 * SDK's API.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatUtil {
	
	
	public static boolean isWechatInstalled(Context context){
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		Boolean result = (iwxapi.isWXAppInstalled() && iwxapi.isWXAppSupportAPI());
		if(!result){
		}
		return result;
	}
}
