/*
 * Confirm-dialog listener for a resource that has not been bought; on confirm it chooses how to
 * pay and opens the purchase dialog. Example: with price 5 and balance "3", it sets payWithBalance
 * to false and asks for a recharge. With balance "8", or with a null balance, it sets
 * payWithBalance to true and asks to pay directly. With a price of 0 or less, showPurchaseDialog
 * skips payment and calls loadCache.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;

import com.talretix.preparationtools.utils.DialogHelper;

class Activity_ResourceDetail_New$2 implements DialogHelper.OnClickListener {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$2(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onClick(View v) {
     if (v.getId() != R.id.btn_dialog_cancel) {
                 if (activity.price > 0) {
                     if (activity.balance != null
                             && Float.parseFloat(activity.balance) < activity.price) {
                    	 activity.payWithBalance = false;
                    	 activity.showPurchaseDialog(activity.price + "", true);
                     } else {
                    	 activity.payWithBalance = true;
                    	 activity.showPurchaseDialog(activity.price + "", false);
                     }
                 } else {
                	 activity.payWithBalance = false;
                	 activity.showPurchaseDialog(activity.price + "",
                             true);
                 }
     }
  }

}
