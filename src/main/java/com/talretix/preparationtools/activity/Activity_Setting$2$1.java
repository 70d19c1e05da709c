/*
 * Runs on the UI thread after the chat logout succeeds. It clears the saved login preferences and
 * the application's user, posts two EventBus events and reports sign-off to analytics. It then
 * opens the login screen and closes settings.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.event.QqLogOutEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

class Activity_Setting$2$1
  implements Runnable
{
  final Activity_Setting$2 callback;

  Activity_Setting$2$1(Activity_Setting$2 callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // Local login state and the user are cleared before either event is posted.
    this.callback.activity.clearLoginState();
    MyApplication.getInstance().clearUser();

    QqLogOutEvent event = new QqLogOutEvent();
    event.loggedOut = true;
    EventBus.getDefault().post(event);

    PrepatationEvent event2 = new PrepatationEvent();
    event2.rewardChanged = true;
    EventBus.getDefault().post(event2);

    MobclickAgent.onProfileSignOff();

    Intent loginIntent = new Intent(this.callback.activity, LoginActivity.class);
    this.callback.activity.startActivity(loginIntent);

    // The dialog was created and shown in Activity_Setting.logout before this callback could run;
    // it is dismissed before finish so it does not outlive the window.
    if (this.callback.activity.dialog.isProgressShowing())
      this.callback.activity.dialog.dismissProgress();
    this.callback.activity.finish();
  }
}
