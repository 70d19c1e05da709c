/*
 * Complaint form for a market resource: the user types text and submits it together with the
 * resource id from the "shiChangZiYuanId" extra. Views are bound by ButterKnife in initViews,
 * which must run before initData because initData writes to centerTitle and sendButton. Submitting
 * shows a progress dialog and hands an Activity_Tousu$1 callback to the data model, which
 * dismisses the dialog and reports the outcome.
 */
package com.talretix.preparationtools.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;

/**
 * 投诉页面
 */
public class Activity_Tousu extends BaseActivity {

    // 以下视图由 Activity_Tousu$$ViewInjector 注入
    RelativeLayout backLayout;
    /**
     * Package-visible because Activity_Tousu$$ViewInjector assigns these fields directly.
     */
    TextView centerTitle;
    Button sendButton;
    EditText contentEdit;

    /**
     * Read from the intent and passed to the request unchanged.
     */
    String resourceId;
    PreparationModel2 dataModel;
    /**
     * Package-visible so the request callback can dismiss the progress it shows.
     */
    DialogHelper dialogHelper;

    public void back() {
        finish();
    }

    public void onSendClick() {
        submitComplaint();
    }

    @Override
    public void initData() {
        dataModel = new PreparationModel2(1);
        centerTitle.setText("投诉");
        sendButton.setText("提交");
        resourceId = getIntent().getStringExtra("shiChangZiYuanId");
        dialogHelper = new DialogHelper(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_tousu);
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {
    }

    public void submitComplaint() {
        // Empty text is rejected with a toast, and no request is sent.
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            SuperToastManager.makeToast(this, "请输入投诉内容", 1).show();
        } else {
            // The dialog is created before showProgress so there is one to show, and it stays up
            // until the callback dismisses it.
            dialogHelper.createMessageDialog("", false);
            dialogHelper.showProgress();
            dataModel.complainMarketResource(resourceId, contentEdit.getText().toString(), new Activity_Tousu$1(this));
        }
    }
}
