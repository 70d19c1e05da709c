/*
 * Shows the details of a resource passed in by Intent and lets the user open it or fetch it.
 * initViews sets the layout and injects the views, and initData, which writes into those views,
 * reads the MyResc extra, fills the text views and asks the model to verify the resource token.
 * That asynchronous check sets loaded and valid, which openResource and get then read. onDestroy
 * releases the view tree and drops the model.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.FileSizeUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.ViewUtils;

import butterknife.ButterKnife;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

public class Chat_ResourceFileReview extends BaseActivity {

    TextView centerTitle;
    TextView titleView;
    TextView senderView;
    TextView timeView;
    TextView subjectView;
    TextView gradeView;
    TextView typeView;
    TextView sizeView;
    TextView areaView;
    Button openButton;
    Button getButton;

    String resourceId;
    MyResc resource;
    String sender;
    String time;
    /**
     * valid and loaded start false and change only in the checkValidity callbacks; a failed
     * request sets loaded true and valid false.
     */
    boolean valid;
    boolean loaded;
    Float price;

    PreparationModel2 model;

    public void close() {
        finish();
    }

    public void openResource() {
        // Taps that arrive before the token check replies are ignored with no feedback.
        if (loaded) {
            if (valid == false) {
                SuperToastManager.makeToast(this, "资源已过期", Toast.LENGTH_LONG).show();
            } else {
                // Uses a bare MCacheRequest, overriding no callbacks here, so this screen does not
                // act on the reply.
                model.markResourceRead(resourceId, new MCacheRequest<>());
                Intent intent = new Intent(Chat_ResourceFileReview.this,
                        MyResourceDetails_New.class);
                // title, type and resourceId are copied from this screen's own Intent extras, not
                // from resource, while the MyResc object itself goes under myResces.
                intent.putExtra("title",
                        getIntent().getStringExtra("title"));
                intent.putExtra("type",
                        getIntent().getStringExtra("type"));
                intent.putExtra("resourceId",
                        getIntent().getStringExtra("resourceId"));
                intent.putExtra("hideRightButton", true);
                intent.putExtra("myResces", resource);
                startActivity(intent);
            }
        }
    }

    public void get() {
        // Unlike openResource this does not test loaded, so a tap before the check replies sees
        // valid still false and shows the expired toast.
        if (valid == false) {
            SuperToastManager.makeToast(this, "资源已过期", Toast.LENGTH_LONG).show();
        } else {
            model.markResourceRead(resourceId, new MCacheRequest<>());
            fetchResource();
        }
    }

    @Override
    public void initData() {
        model = new PreparationModel2(1);
        // price and resourceId both come from this object, so a missing myResces extra makes the
        // next line throw.
        resource = (MyResc) getIntent().getSerializableExtra("myResces");
        price = resource.getJiaGe();
        resourceId = resource.getWoDeZiYuanId();
        sender = getIntent().getStringExtra("sender");
        time = getIntent().getStringExtra("time");

        senderView.setText(sender);
        timeView.setText(time);

        centerTitle.setText("文件预览");
        // An exception while filling the detail views is swallowed; views filled before the throw
        // keep their text and the rest stay as laid out.
        try {
            setViewParem(resource);
        } catch (Exception e) {
            // details that cannot be displayed are left empty
        }

        // Runs after the views are filled; its reply arrives later and only updates the flags.
        checkValidity();
    }

    public void setViewParem(MyResc resc) {
        titleView.setText(resc.getZiYuanBiaoTi());
        subjectView.setText(Dictionary.subjectNameFromIndex(resc
                .getXueKe()));
        gradeView.setText(Dictionary.gradeNameFromIndex(resc.getNianJi()));
        typeView.setText(Dictionary.resourceTypeNameFromIndex(resc
                .getZiYuanLeiXing()));
        sizeView.setText(FileSizeUtil.formatFileSize(String.valueOf(resc
                .getSize())));
        areaView.setText("");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The content view's first child is the layout set in initViews, so that tree is what gets
        // released.
        ViewUtils.releaseViews(getRootView(this));
        model = null;
    }

    /** The screen's own content view, under the window's decor. */
    private static View getRootView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.chat_sendfilereview);
        // Must follow setContentView, since inject looks up required views in the window and
        // throws if any is missing.
        ButterKnife.inject(this);

    }

    @Override
    public void onClick(View v) {

    }

    private void fetchResource() {
        model.getSentResource(resourceId, new MCacheRequest<BaseEntity>() {
            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {

                return JSON.parseObject(jsonData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity entity) {
                // Code "1" means the fetch succeeded; any other code shows the message the server
                // sent.
                if (entity.getCode().equals("1")) {
                    SuperToastManager.makeToast(Chat_ResourceFileReview.this, "获取成功", Toast.LENGTH_LONG).show();
                } else {
                    SuperToastManager.makeToast(Chat_ResourceFileReview.this, entity.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Failure only shows a toast; loaded and valid are left as they were.
                SuperToastManager.makeToast(Chat_ResourceFileReview.this, "获取失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void checkValidity() {
        // Sends the id, type and token of the resource; a reply with code "1" makes it valid, any
        // other code leaves it invalid.
        model.verifyResourceToken(resourceId, resource.getZiYuanLeiXing(), resource.getToken(), new MCacheRequest<BaseEntity>() {
            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity entity) {
                loaded = true;
                if (entity.getCode().equals("1")) {
                    valid = true;
                } else {
                    valid = false;
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Setting loaded here means a later open tap shows the expired toast instead of
                // being ignored.
                loaded = true;
                valid = false;
                SuperToastManager.makeToast(Chat_ResourceFileReview.this, "获取失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
