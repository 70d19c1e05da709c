/*
 * Cached-request callback for loadCache, which asks the server to hand the resource to the user.
 * The server JSON is parsed into a BaseEntity. On code "1" the get button changes to "查看" with
 * even padding, so the next huoQu click opens the user's resource list instead of buying again. On
 * any other code the server message is shown. The activity is held through a SoftReference, and
 * each callback checks that it is still reachable.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.SoftReference;

final class Activity_ResourceDetail_New$HuoQuShiChangZiYuanMCacheRequest extends MCacheRequest {
  /**
   * The soft reference lets the activity be collected while the request is pending; get() is
   * called again at every use rather than once.
   */
  SoftReference<Activity_ResourceDetail_New> activityRef;

  String message;

  public Activity_ResourceDetail_New$HuoQuShiChangZiYuanMCacheRequest(Activity_ResourceDetail_New activity,  String message) {
  this.activityRef = new SoftReference<Activity_ResourceDetail_New>(activity);
  this.message = message;
}

  @Override public void onRequestSuccess(Object object) {
     handleCacheResult((BaseEntity)object);
  }

  @Override public Object processOriginDataFromServer(JsonData jsonData) {
     return this.parseEntity(jsonData);
  }

  public BaseEntity parseEntity(JsonData jsonData){
            BaseEntity entity = JSON.parseObject(jsonData.toString(), BaseEntity.class);
            return entity;
        }

  public void handleCacheResult(BaseEntity baseEntity){
            // When the activity has been collected, nothing happens.
            if(activityRef.get()!=null){
                if (baseEntity.getCode().equals("1")) {
                    SuperToastManager.makeToast(activityRef.get(), "获取成功").show();
                    activityRef.get().tvGetButton.setText("查看");
                    // 设置padding
                    int paddingLeft = activityRef.get().getResources().getDimensionPixelOffset(
                            R.dimen.margin_5);
                    int paddingTop = activityRef.get().getResources().getDimensionPixelOffset(
                            R.dimen.margin_2);
                    activityRef.get().tvGetButton.setPadding(paddingLeft, paddingTop,
                            paddingLeft, paddingTop);
                } else {
                    SuperToastManager.makeToast(activityRef.get(), baseEntity.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

  /**
   * On failure only a toast is shown; the button text stays as it was, so another click tries
   * again.
   */
  @Override public void onRequestFail(FailData failData) {
     if(activityRef.get()!=null){
                SuperToastManager.makeToast(activityRef.get(), "获取失败", Toast.LENGTH_LONG).show();
            }
  }

}
