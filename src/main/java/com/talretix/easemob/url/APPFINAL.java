package com.talretix.easemob.url;

import android.content.Context;
import android.os.Environment;

import com.talretix.preparationtools.application.MyApplication;
import com.loopj.android.http.RequestParams;

/**
 * APP全局变量
 */
public class APPFINAL {

    /** APP在SDCard上SD卡的存储路径 **/
    public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bksq";

	/**
	 * 封装的请求方法，包装回调接口，返回数据为json
	 * @param context 上下文
	 * @param reqUrl 请求URL
	 * @param params 填充参数
	 * @param callback 请求回调
	 */
	public static void post(final Context context, String reqUrl, RequestParams params, final APPFINAL$HttpCallBackList callback){

		// The response goes to APPFINAL$2, which hands the callback only the "list" array or a
		// failure status.
		MyApplication.httpClient.post(reqUrl, params, new APPFINAL$2(callback, context));

	}
}
