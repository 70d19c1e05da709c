/*
 * Click listener that initData sets on the title; its onClick body is empty, so a tap on the title
 * does nothing.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class Activity_ResourceDetail_New$5 implements View.OnClickListener {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$5(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onClick(View v) {
  }

}
