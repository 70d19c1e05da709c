/*
 * Callback receiving a parsed list array or an HTTP status code.
 */
package com.talretix.easemob.url;

import org.json.JSONArray;

/**列表获取数据的回调接口**/
public interface APPFINAL$HttpCallBackList{
    public void onSuccess(JSONArray jsonArray);

    public void onError(int code);
}
