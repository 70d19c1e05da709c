/*
 * Handles the reply to the study sheet detail request sent by the fragment's getDate. The JSON is
 * parsed into HuoQuXueXiDanXiangQingResult. A code of "1" builds the catalog tree and then fills
 * the header; any other code shows the server message as a toast. Failures are logged with their
 * status code.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.HuoQuXueXiDanXiangQingResult;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

final class ActivityXueXiDan_Fragment5_Native_UI$HuoQuXueXiDanXiangQingJsonHttpResponseHandler extends JsonHttpResponseHandler {
    final ActivityXueXiDan_Fragment5_Native_UI outerUi;

    public ActivityXueXiDan_Fragment5_Native_UI$HuoQuXueXiDanXiangQingJsonHttpResponseHandler(ActivityXueXiDan_Fragment5_Native_UI xueXiDan_Fragment5_Native_UI) {
        this.outerUi = xueXiDan_Fragment5_Native_UI;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        CLog.d(this.outerUi.TAG, response.toString());
        HuoQuXueXiDanXiangQingResult result = JSON.parseObject(response.toString(), HuoQuXueXiDanXiangQingResult.class);
        // Both steps use only the first element of getList, and the tree is built before the
        // header is bound.
        if (result.getCode().equals("1")) {
            this.outerUi.buildTree(result.getList().get(0).getMuLu());
            this.outerUi.bindDetail(result);
        } else {
            SuperToastManager.makeToast(this.outerUi.getActivity(), result.getMessage()).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A failed request is logged and a message is shown; the header and tree stay empty.
        super.onFailure(statusCode, headers, throwable, errorResponse);
        CLog.e(this.outerUi.TAG, "status " + statusCode + ": " + String.valueOf(throwable));
        // getActivity returns null once the fragment is detached, so the toast is skipped then.
        if (this.outerUi.getActivity() != null) {
            SuperToastManager.makeToast(this.outerUi.getActivity(), "数据加载失败").show();
        }
    }
}
