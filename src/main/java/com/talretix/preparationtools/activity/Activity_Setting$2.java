/*
 * Receives the result of the chat SDK logout started in Activity_Setting.logout and posts a
 * Runnable through runOnUiThread for success or error, since UI work must happen on the main
 * thread; progress updates are ignored.
 */
package com.talretix.preparationtools.activity;

import com.easemob.EMCallBack;

class Activity_Setting$2
  implements EMCallBack
{
  final Activity_Setting activity;

  Activity_Setting$2(Activity_Setting setting)
  {
    activity = setting;
  }

  @Override
  public void onError(int code, String message)
  {
    this.activity.runOnUiThread(new Activity_Setting$2$2(this));
  }

  @Override
  public void onProgress(int progress, String status)
  {
  }

  @Override
  public void onSuccess()
  {
    this.activity.runOnUiThread(new Activity_Setting$2$1(this));
  }
}
