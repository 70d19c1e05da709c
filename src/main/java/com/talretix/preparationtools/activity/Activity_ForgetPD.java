/*
 * Forgot-password menu offering recovery by phone or by email. Both are handled by
 * Activity_PhoneFind, and the email path is marked with a "mail" extra. Each tapped view is locked
 * for three seconds to stop repeated taps. The screen also listens on the default EventBus and
 * closes itself when a FinishEvent arrives with finished set.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.event.FinishEvent;

import de.greenrobot.event.EventBus;

/**
 * 忘记密码
 */
public class Activity_ForgetPD extends BaseActivity {
    private RelativeLayout backLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout mailLayout;


    @Override
    public void onClick(View v) {
        // 防止连续点击，3 秒后恢复可点击
        v.setClickable(false);
        // Created inside a click callback, the Handler uses the main looper, so the view is made
        // clickable again on the UI thread after 3000 ms.
        new Handler().postDelayed(new Activity_ForgetPD$1(this, v), 3000);

        switch (v.getId()) {
            case R.id.rl_forget_back:
                this.finish();
                break;
            case R.id.rl_phone:
                startActivity(new Intent(Activity_ForgetPD.this, Activity_PhoneFind.class));

                break;
            case R.id.rl_email:
                Intent intent = new Intent(Activity_ForgetPD.this, Activity_PhoneFind.class);
                intent.putExtra("mail", true);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void initData() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_forget_back);
        mailLayout = (RelativeLayout) findViewById(R.id.rl_email);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        //注册事件
        EventBus.getDefault().register(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initData, so the bus stops delivering
        // events to a destroyed screen.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        mailLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.layout_forget);
    }

    /**
     * 收到结束事件后关闭页面
     *
     */
    public void onEvent(FinishEvent event) {
        // The bus finds this method by its onEvent name, so renaming it stops delivery.
        boolean zhuCeSuccess=event.finished;
        if (zhuCeSuccess == true) {
            finish();
        }
    }

}
