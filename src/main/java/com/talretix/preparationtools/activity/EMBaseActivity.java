/*
 * Base activity that keeps the signed-in JiaZhangInfo across recreation: it saves the user in the
 * instance state and, in onCreate, puts it back into MyApplication. It also tints the status bar
 * on API 19 and later and reports each resume to EMChatManager.
 */
package com.talretix.preparationtools.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.easemob.chat.EMChatManager;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.utils.SystemBarTintManager;

import in.srain.cube.util.CLog;

/**
 * Activity基类
 *
 */
public class EMBaseActivity extends FragmentActivity {
    protected String className;
    protected NotificationManager notificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        className = getClass().getSimpleName();
        // Restores the user saved by onSaveInstanceState under the same key, before subclasses run
        // their own setup after super.onCreate.
        if(savedInstanceState != null && savedInstanceState.containsKey("JiaZhangUserInfo")){
            CLog.d(className ,"Activity 被回收后保存了数据，onCreate（）中恢复数据.....");

            JiaZhangInfo jia = (JiaZhangInfo) savedInstanceState.get("JiaZhangUserInfo");
            MyApplication.getInstance().setUser(jia);
        }

        // FLAG_TRANSLUCENT_STATUS needs API 19, hence the version check. Subclasses can override
        // isSystemBarTintEnabled to return false and keep the plain status bar.
        if (Build.VERSION.SDK_INT >= 19 && isSystemBarTintEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 设置状态栏颜色
            tintManager.setTintColor(Color.parseColor("#94c447"));

        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written only when a user is set; onCreate checks for the key, so a missing user simply
        // skips the restore.
        if(MyApplication.getInstance().getUser_2() != null){
            // 保存数据
            outState.putSerializable("JiaZhangUserInfo", MyApplication.getInstance().getUser_2());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if(MyApplication.getInstance().getUser_2() !=null){

            // 保存数据
            savedInstanceState.putSerializable("JiaZhangUserInfo", MyApplication.getInstance().getUser_2());
        }
    }

    protected boolean isSystemBarTintEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMChatManager.getInstance().activityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Public with one View parameter so that a layout can bind it as an onClick handler.
     */
    public void back(View view) {
        finish();
    }

}
