package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.utils.SuperToastManager;

import java.io.Serializable;

/**
 * Detail of one of my resources (or of one sent to me). It hosts the fragment of the resource's
 * type: 1 document, 2 video, 3 test question, 4 exam paper, 5 study sheet. Extras: title, type,
 * resourceId (Strings), myResces (the resource) and hideRightButton (opened from a chat message).
 * The right button sends the resource to friends or groups.
 */
public class MyResourceDetails_New extends BaseActivity {

    /** Set by the type fragments when the gateway answers -2 (the resource can't be opened any more). */
    public boolean readOnly;

    RelativeLayout titleBar;
    RelativeLayout backLayout;
    TextView titleView;
    Button rightButton;

    String resourceId;
    String type;
    Serializable resource;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_my_resource_details);
        titleBar = (RelativeLayout) findViewById(R.id.rl_details_title_bar);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleView = (TextView) findViewById(R.id.tv_center);
        rightButton = (Button) findViewById(R.id.btn_right);
    }

    @Override
    public void initData() {
        resourceId = getIntent().getStringExtra("resourceId");
        type = getIntent().getStringExtra("type");
        resource = getIntent().getSerializableExtra("myResces");
        titleView.setText(getIntent().getStringExtra("title"));
        if (getIntent().getBooleanExtra("hideRightButton", false) || !(resource instanceof MyResc)) {
            rightButton.setVisibility(View.GONE);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_details_container, typeFragment()).commit();
    }

    private Fragment typeFragment() {
        if ("2".equals(type)) {
            return ActivityShiPin_Fragment2_New.newInstance(resourceId);
        } else if ("3".equals(type)) {
            return ActivityShiTi_Fragment3_Native_UI.newInstance(resourceId);
        } else if ("4".equals(type)) {
            return ActivityShiJuan_Fragment4_Native_UI.newInstance(resourceId);
        } else if ("5".equals(type)) {
            MyResc resc = resource instanceof MyResc ? (MyResc) resource : new MyResc();
            resc.setWoDeZiYuanId(resourceId);
            return ActivityXueXiDan_Fragment5_Native_UI.newInstance(resc);
        }
        return ActivityJiaoAn_Fragment1_New.newInstance(resourceId);
    }

    /** Hides the title bar while a fragment shows a video full screen, and shows it again after. */
    public void slideTitleBar(boolean hide) {
        titleBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_right:
                if (readOnly) {
                    SuperToastManager.makeToast(this, "资源已失效", 0).show();
                    break;
                }
                Intent intent = new Intent(this, Activity_SelectedContacts.class);
                intent.putExtra("resouceId", resourceId);
                intent.putExtra("myResces", resource);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
