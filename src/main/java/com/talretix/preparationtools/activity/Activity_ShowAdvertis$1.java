/*
 * Click listener for the advert screen's back header; it closes the activity by calling finish.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class Activity_ShowAdvertis$1
  implements View.OnClickListener
{
  final Activity_ShowAdvertis activity;

  Activity_ShowAdvertis$1(Activity_ShowAdvertis advertis)
  {
    activity = advertis;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
