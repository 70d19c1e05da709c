/*
 * Methods that page JavaScript can call under the name registered in Activity_ShowAdvertis; each
 * one passes a share request to the activity's ShareSDKUtil, which initData sets up.
 */
package com.talretix.preparationtools.activity;

import android.webkit.JavascriptInterface;

class Activity_ShowAdvertis$JavaScriptInterface
{
  final Activity_ShowAdvertis activity;

  Activity_ShowAdvertis$JavaScriptInterface(Activity_ShowAdvertis advertis)
  {
    activity = advertis;
  }

  @JavascriptInterface
  public void shareToQQZone()
  {
    this.activity.shareUtil.shareViaQq();
  }

  @JavascriptInterface
  public void shareToWeixin()
  {
    this.activity.shareUtil.shareViaWechat(0);
  }
}
