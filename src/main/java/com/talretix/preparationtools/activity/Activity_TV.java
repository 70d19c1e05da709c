/*
 * Shows one item's name and, depending on a "states" extra, one of two state views. initData first
 * reads the "name", "states" and "decId" extras, then looks up the views. It sets the name as both
 * the title and the centre text, and makes the state-0 image or the state-1 layout visible.
 * initListeners uses views found in initData, so it must run after it.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * @description TV页面，按状态显示不同内容
 */
public class Activity_TV extends BaseActivity {
    /**
     * 页面数据
     */
    private String decId;
    private String itemName;
    private String stateValue;

    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView nameText;
    private ImageView stateZeroImage;
    /**
     * Starts hidden or visible as set in the layout; initData only ever turns these state views
     * visible.
     */
    private LinearLayout stateOneLayout;
    private TextView infoText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        loadIntentData();

        backLayout = (RelativeLayout) findViewById(R.id.rl_tv_back);
        titleText = (TextView) findViewById(R.id.tv_tv_name);
        nameText = (TextView) findViewById(R.id.tv_tv_center);
        stateZeroImage = (ImageView) findViewById(R.id.iv_tv_state_0);
        stateOneLayout = (LinearLayout) findViewById(R.id.ll_tv_state_1);
        infoText = (TextView) findViewById(R.id.tv_tv_state_1_info);

        titleText.setText(itemName);
        nameText.setText(itemName);

        // equals is called on stateValue, so the "states" extra must be present. Values other than
        // "0" and "1" leave both views as the layout defines them.
        if (stateValue.equals("0")) {
            stateZeroImage.setVisibility(View.VISIBLE);
        }
        if (stateValue.equals("1")) {
            stateOneLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadIntentData() {
        itemName = getIntent().getStringExtra("name");
        stateValue = getIntent().getStringExtra("states");
        decId = getIntent().getStringExtra("decId");
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        // onClick has no case for this image, so its clicks reach the default branch and do
        // nothing.
        stateZeroImage.setOnClickListener(this);

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_tv);
    }
}
