/*
 * Cached-request callback for fetchBalance. processOriginDataFromServer parses the raw JSON with
 * fastjson into a YuEResult, and onRequestSuccess receives that object. On code "1" the available
 * amount string is stored in activity.balance, which the purchase decision compares against price.
 * On any other code or on failure, balance keeps its previous value, which starts as null.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_ResourceDetail_New$10 extends MCacheRequest {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$10(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onRequestSuccess(Object object) {
     YuEResult result = (YuEResult) object;
     this.handleBalance(result);
  }

  @Override public Object processOriginDataFromServer(JsonData jsonData) {
     return this.parseBalance(jsonData);
  }

  public YuEResult parseBalance(JsonData jsonData) {
     YuEResult result = JSON.parseObject(jsonData.toString(), YuEResult.class);
     return result;
  }

  public void handleBalance(YuEResult result) {
     if (result.getCode().equals("1")) {
             activity.balance = result.getKeYongJinE();
         }
  }

  @Override public void onRequestFail(FailData failData) {
     super.onRequestFail(failData);
  }

}
