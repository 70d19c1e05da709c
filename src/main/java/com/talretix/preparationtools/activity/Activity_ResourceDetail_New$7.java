package com.talretix.preparationtools.activity;

import android.view.View;

import com.talretix.preparationtools.utils.DialogHelper;

class Activity_ResourceDetail_New$7 implements DialogHelper.OnClickListener {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$7(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onClick(View v) {
     if (v.getId() != 2131690291) {
         activity.loadCache("付款成功");
     }
  }

}
