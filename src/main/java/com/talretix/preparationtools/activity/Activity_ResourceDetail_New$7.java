/*
 * Confirm listener for paying the full price from the balance; any button except cancel requests
 * the resource through loadCache with the payment-success message.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;

import com.talretix.preparationtools.utils.DialogHelper;

class Activity_ResourceDetail_New$7 implements DialogHelper.OnClickListener {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$7(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onClick(View v) {
     if (v.getId() != R.id.btn_dialog_cancel) {
         activity.loadCache("付款成功");
     }
  }

}
