/*
 * Fetches the details of one of the user's video resources and hands playback to another app.
 * initData reads the resource id and title from the intent, finds the video and loading views,
 * prepares a dialog, and posts the request. Activity_ShowVideo$1 handles the reply, starting a
 * player and finishing this activity. onClick finishes on the exit button.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.view.MVideoView;
import com.loopj.android.http.RequestParams;

public class Activity_ShowVideo extends BaseActivity {

	private MVideoView videoView;
	private RelativeLayout layout;
	private DialogHelper dialog;

	private String resourceId;
	private String title;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public void initData() {
        // Extras are read first because getDate sends resourceId.
        readIntentExtras();

        videoView = (MVideoView) findViewById(R.id.videoView);
        layout = (RelativeLayout) findViewById(R.id.id_loadingPanel);
        dialog = new DialogHelper(this);
        dialog.createMessageDialog("", false);
        getDate();
    }

    private void readIntentExtras() {
        resourceId = getIntent().getStringExtra("woDeZiYuanId");
        title = getIntent().getStringExtra("biaoti");
    }


    @Override
    protected int getTintColor() {
        return  getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.fragment_video);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.exit_btn:
                finish();
                break;
            default:
                break;
        }
    }


	private void getDate() {
		RequestParams params = new RequestParams();
		// A logged-in user is a precondition here, since getUser_2() is dereferenced without a
		// null check.
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("woDeZiYuanId", resourceId);
		Log.v("url", "getMyPaper url = http://203.0.113.10:8080/marketGateway/huoQuWoDeShiPingZiYuanXiangQing" + "?" + params.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuWoDeShiPingZiYuanXiangQing", params, new Activity_ShowVideo$1(this));
	}

}
