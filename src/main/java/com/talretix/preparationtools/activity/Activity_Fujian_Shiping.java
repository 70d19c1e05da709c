/*
 * Loads one attachment of a study sheet's chapter from the market gateway and lets the user play
 * it in whatever app the system picks. The play button stays disabled until a reply with code 1
 * has set fileUrl, so a click always has a URL to parse. The first entry of the reply's list
 * supplies the title and a relative path, which URLHelper turns into a full address. When play is
 * pressed, the MIME type is chosen from how that address ends.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An audio or video attachment of a study sheet's chapter (extra xueXiDanMuLuFuJianId): its title,
 * and a play button that hands the file to the system's player.
 */
public class Activity_Fujian_Shiping extends BaseActivity {

    RelativeLayout backLayout;
    TextView titleView;
    Button playButton;
    ProgressBar progressBar;
    String fileUrl;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_fujian_shiping);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        playButton = (Button) findViewById(R.id.btn_play);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void initData() {
        // Kept disabled until the reply yields a URL, because the play click parses fileUrl.
        playButton.setEnabled(false);
        RequestParams params = new RequestParams();
        params.put("xueXiDanMuLuFuJianId", getIntent().getStringExtra("xueXiDanMuLuFuJianId"));
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuXueXiDanMuLuFuJian", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // The spinner hides on every reply, whether it succeeds or not.
                        progressBar.setVisibility(View.GONE);
                        try {
                            // getString and getJSONArray throw on a missing field, and
                            // getJSONObject(0) throws on an empty list, so each of these cases
                            // lands in the JSONException branch with the generic message.
                            if (response.getString("code").equals("1")) {
                                JSONObject file = response.getJSONArray("list").getJSONObject(0);
                                titleView.setText(file.optString("biaoTi"));
                                fileUrl = URLHelper.getFullUrl(file.optString("ziYuanLuJing"));
                                playButton.setEnabled(true);
                            } else {
                                // A code other than 1 shows the server's own message, and play
                                // stays disabled.
                                SuperToastManager.makeToast(Activity_Fujian_Shiping.this, response.getString("message"), 0).show();
                            }
                        } catch (JSONException e) {
                            SuperToastManager.makeToast(Activity_Fujian_Shiping.this, "获取附件失败", 0).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        progressBar.setVisibility(View.GONE);
                        SuperToastManager.makeToast(Activity_Fujian_Shiping.this, "网络异常", 0).show();
                    }
                });
    }

    @Override
    public void initListeners() {
        // The activity handles both clicks itself, in onClick, by view id.
        backLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_play:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Only a URL ending in lower-case .mp3 is offered to audio players; every other
                // ending, such as .mp4 or .MP3, goes out as video.
                intent.setDataAndType(Uri.parse(fileUrl), fileUrl.endsWith(".mp3") ? "audio/*" : "video/*");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
