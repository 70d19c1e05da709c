/*
 * Screen where the user types a tag name and saves it to the server. initViews sets the layout,
 * and it must run before initData, whose findViewById calls need that layout. initData reads the
 * stored user id and finds the views, and initListeners routes the back and save layouts to
 * onClick. save rejects empty input with a toast, or else POSTs the user id from MyApplication and
 * the tag name, and CreateTagJsonHttpResponseHandler handles the reply.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.database.MyDataBaseHelp;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.RequestParams;

/**
 * Activity_CreatTag 创建标签页面
 */
public class Activity_CreatTag extends BaseActivity {

    /**
     * Read from the "loginstate" preferences, and an empty string when none is stored; the request
     * in save takes its id from MyApplication instead.
     */
    private String userId;

    private MyDataBaseHelp dbHelper;

    // -- UI
    private RelativeLayout backLayout;

    private RelativeLayout saveLayout;

    private EditText tagNameInput;

    /**
     * Created together with the activity, so one handler instance serves every save click; it
     * refers back to this activity only softly.
     */
    Activity_CreatTag$CreateTagJsonHttpResponseHandler responseHandler = new Activity_CreatTag$CreateTagJsonHttpResponseHandler(this);//创建回调实例

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout_activity_creat_tag:
                finish();
                break;
            case R.id.rl_right:
                // The text is passed as typed, so a name made only of spaces is not empty to
                // TextUtils.isEmpty and is sent to the server.
                save(tagNameInput.getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        loadUserId();

        dbHelper = new MyDataBaseHelp(this);

        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout_activity_creat_tag);
        tagNameInput = (EditText) this.findViewById(R.id.et_bjmc);
        saveLayout = (RelativeLayout) this.findViewById(R.id.rl_right);
    }

    // 获取userID
    private void loadUserId() {
        SharedPreferences pref = getSharedPreferences("loginstate",
                Context.MODE_PRIVATE);
        userId = pref.getString("userId", "");
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.layout_creattag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's reference to the handler after the base teardown; System.gc is
        // only a request for the VM to collect.
        responseHandler = null;
        System.gc();
    }

    private void save(String value) {

        // TextUtils.isEmpty is true for null and for a zero-length string; the text comes from the
        // EditText here, so only the zero-length case arises.
        if (TextUtils.isEmpty(value)) {
            SuperToastManager.makeToast(Activity_CreatTag.this, "标签名不能为空", 0).show();
            return;
        } else {
            RequestParams params = new RequestParams();
            // The keys are the server's field names; the user id comes from the application-wide
            // user object, not from the userId read in loadUserId.
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            params.put("biaoQianMing", value);

            Log.i("test", "tag url = http://203.0.113.10:8080/marketGateway/tianJiaBiaoQian?" + params.toString());
            MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/tianJiaBiaoQian", params, responseHandler);
        }

    }
}
