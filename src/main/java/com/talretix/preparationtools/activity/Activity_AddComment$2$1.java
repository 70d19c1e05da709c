/*
 * Posted 1100 ms after a comment request fails; it shows a failure toast on the activity that the
 * request holds.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.SuperToastManager;

class Activity_AddComment$2$1 implements Runnable
{
	final Activity_AddComment$2 request;

	Activity_AddComment$2$1(Activity_AddComment$2 request)
	  {
	    this.request = request;
	  }

  @Override
  public void run() {
    SuperToastManager.makeToast(this.request.activity, "评论失败", 1).show();
  }
}
