/*
 * Confirm listener for the menu's get entry when the resource was already bought; any button other
 * than cancel requests the resource through loadCache, reached through the enclosing menu
 * listener.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;

import com.talretix.preparationtools.utils.DialogHelper;

class Activity_ResourceDetail_New$3$2 implements DialogHelper.OnClickListener {
  final Activity_ResourceDetail_New$3 menuListener;

  Activity_ResourceDetail_New$3$2(Activity_ResourceDetail_New$3 menuListener) {
  this.menuListener = menuListener;
}

  @Override public void onClick(View v) {
     if (v.getId() != R.id.btn_dialog_cancel) {
         menuListener.activity.loadCache("获取成功");
     }
  }

}
