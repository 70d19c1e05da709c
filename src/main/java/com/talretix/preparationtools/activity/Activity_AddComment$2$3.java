/*
 * Posted 1200 ms after a successful comment, once the result is set, and closes the activity.
 */
package com.talretix.preparationtools.activity;

class Activity_AddComment$2$3
  implements Runnable
{
  final Activity_AddComment$2 request;

  Activity_AddComment$2$3(Activity_AddComment$2 request)
  {
    this.request = request;
  }

  @Override
  public void run()
  {
    this.request.activity.finish();
  }
}
