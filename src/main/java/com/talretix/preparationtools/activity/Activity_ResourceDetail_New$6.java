/*
 * Recharge confirm listener that showPurchaseDialog creates when the balance is short; amount is
 * the shortfall, price minus balance. On any button except cancel, it opens the payment screen for
 * a result. It passes the logged-in user id, the resource id, operation type 1, and amount under
 * both jinQian and total_fee.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.DialogHelper;

class Activity_ResourceDetail_New$6 implements DialogHelper.OnClickListener {
  final Activity_ResourceDetail_New activity;

  final float amount;

  Activity_ResourceDetail_New$6(Activity_ResourceDetail_New activity,  float amount) {
  this.activity = activity;
  this.amount = amount;
}

  @Override public void onClick(View v) {
     if (v.getId() != R.id.btn_dialog_cancel) {
                 Intent intent = new Intent(
                		 activity,
                         Activity_Pay.class);
                 // This needs a logged-in user, because getUser_2() is dereferenced without a
                 // check.
                 intent.putExtra("yongHuId",
                         MyApplication.getInstance()
                                 .getUser_2().getYongHuId());
                 intent.putExtra("caoZuoLeiXing", 1);
                 intent.putExtra("caoZuoId", activity.resourceId);
                 intent.putExtra("jinQian", amount);
                 intent.putExtra("total_fee", amount);
                 intent.putExtra("miaoShu", "购买蓝鲸资源");
                 intent.putExtra("subject", "购买蓝鲸资源");
                 intent.putExtra("body", "购买蓝鲸资源");
                 // The result for request code 401 comes back to onActivityResult, which reacts to
                 // any RESULT_OK whatever the request code.
                 activity.startActivityForResult(intent,
                         401);
     }
  }

}
