/*
 * Posted by postComment 3000 ms after a send; it re-enables the post button whatever the request's
 * outcome.
 */
package com.talretix.preparationtools.activity;

class Activity_AddComment$1 implements Runnable {
  final Activity_AddComment activity;

  Activity_AddComment$1(Activity_AddComment activity)
  {
	  this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.btnRight.setEnabled(true);	//防止连续点击评论
  }
}
