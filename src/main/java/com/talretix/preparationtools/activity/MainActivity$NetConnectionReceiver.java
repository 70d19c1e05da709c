/*
 * Connectivity broadcast receiver for MainActivity. Losing the active network, or having
 * background data turned off, logs the user out and marks HuanxinService as LoginFailed. A newly
 * connected network of a different type restarts HuanxinService if the last login failed, passing
 * along the activity's result receiver. lastType remembers the last connected network type, so
 * repeated broadcasts for the same type are ignored.
 */
package com.talretix.preparationtools.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.service.HuanxinService;
import com.talretix.preparationtools.service.HuanxinService.RESULT;

import in.srain.cube.util.CLog;

class MainActivity$NetConnectionReceiver extends BroadcastReceiver {
    final MainActivity activity;
    private int lastType;
    private String tag;

    MainActivity$NetConnectionReceiver(MainActivity activity) {
        this.activity = activity;
        this.tag = "MainActivity$NetConnectionReceiver";
        // A value of -1 matches no type that getType returns, so the first connected broadcast
        // always counts as a change.
        this.lastType = -1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        CLog.i(this.tag, "网络状态改变 action=" + action + " lastType=" + this.lastType);
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = connect.getActiveNetworkInfo();
        if (info == null || !connect.getBackgroundDataSetting()) {
            CLog.i(this.tag, "您的网络连接已中断");
            this.lastType = -1;
            MyApplication.getInstance().logout(null);
            HuanxinService.state = HuanxinService.RESULT.LoginFailed;
            return;
        }
        int send = info.getType();
        // Example: lastType is 1 after Wi-Fi. A mobile broadcast has type 0, which differs, so if
        // connected it may restart the service; a second Wi-Fi broadcast after Wi-Fi is skipped.
        if (send != this.lastType) {
            if (info.isConnected()) {
                CLog.i(this.tag, "new connection was create.........type:" + info.getTypeName() + " status:" + info.getDetailedState());
                // The service is started only when the last login failed, so a type change while
                // logged in does not start it.
                if (HuanxinService.state == HuanxinService.RESULT.LoginFailed) {
                    CLog.d(this.tag, "********环信重连********");
                    this.activity.startService(new Intent(this.activity, HuanxinService.class).putExtra("OnActionListener", this.activity.huanxinResultReceiver));
                }
            } else {
                CLog.i(this.tag, "the connection was broken...........type:" + info.getTypeName() + " status:" + info.getDetailedState());
            }
            // A network that is not yet connected is recorded as no known network, so a later
            // connected broadcast of the same type still counts as a change.
            this.lastType = info.isConnected() ? send : -1;
        }
    }
}
