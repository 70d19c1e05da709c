/*
 * Cached-request callback for share(), which records a share of the resource on the server.
 * processOriginDataFromServer parses the raw JSON with fastjson into a BaseEntity, and
 * onRequestSuccess receives that object. Only code "1" shows the success toast. Any other code and
 * any request failure show the same share-failed toast.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_ResourceDetail_New$9 extends MCacheRequest {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$9(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onRequestSuccess(Object object) {
     handleShareResult((BaseEntity)object);
  }

  @Override public Object processOriginDataFromServer(JsonData jsonData) {
     return this.parseEntity(jsonData);
  }

  /**
   * fastjson fills BaseEntity from matching JSON keys and ignores keys it does not know.
   */
  public BaseEntity parseEntity(JsonData data){
                    BaseEntity entity = JSON.parseObject(data.toString(), BaseEntity.class);
                    return entity;
                }

  public void handleShareResult(BaseEntity entity) {
     if(entity.getCode().equals("1")){
                        SuperToastManager.makeToast(activity, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    else{
                        SuperToastManager.makeToast(activity, "分享失败", Toast.LENGTH_LONG).show();
                    }
  }

  @Override public void onRequestFail(FailData failData) {
     SuperToastManager.makeToast(activity, "分享失败", Toast.LENGTH_LONG).show();
  }

}
