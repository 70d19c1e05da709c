/*
 * Posted 1100 ms after the server returns code "1"; it shows a success toast 100 ms before
 * Activity_AddComment$2$3 finishes the activity.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.SuperToastManager;

class Activity_AddComment$2$2
  implements Runnable
{
  final Activity_AddComment$2 request;

  Activity_AddComment$2$2(Activity_AddComment$2 request)
  {
	  this.request = request;
  }

  @Override
  public void run()
  {
    SuperToastManager.makeToast(this.request.activity, "评论成功", 1).show();
  }
}
