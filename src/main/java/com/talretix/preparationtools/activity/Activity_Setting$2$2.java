/*
 * After a failed logout, on the UI thread, hides the progress dialog if it is showing and shows a
 * short failure toast, leaving the user on the settings screen.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

class Activity_Setting$2$2
  implements Runnable
{
  final Activity_Setting$2 callback;

  Activity_Setting$2$2(Activity_Setting$2 callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    if (this.callback.activity.dialog.isProgressShowing())
      this.callback.activity.dialog.dismissProgress();
    Toast.makeText(this.callback.activity, "退出失败", 0).show();
  }
}
