/*
 * Screen listing who has and has not read a resource, whose id arrives in the "ResId" intent
 * extra. initView builds the two record lists, registers them in groups, attaches the two-row
 * adapter and shows a progress dialog before starting both requests. On success, each request
 * callback refills its list in place and notifies the adapter. Pulling down reruns both requests,
 * and only the unread request ends the refresh state and the dialog.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLu;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityBrowseRecord extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    RelativeLayout                                            rlBack;
    Button                                                    rightBtn;
    TextView                                                  centerText;
    PullToRefreshListView                                     listView;
    ActivityBrowseRecord$BrowseAdapter                        adapter;
    PreparationModel2                                         model;
    String                                                    resId;
    DialogHelper                                              dialog;

    List<WoDeZiYuanYiDuJiLu>                                  readList, unreadList;
    // 0: 已阅读的列表, 1: 未阅读的列表
    List<List<WoDeZiYuanYiDuJiLu>>                            groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initView, which uses rightBtn, centerText and listView right
        // away.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_browse_record);
    }

    public void initView() {
        rightBtn.setVisibility(View.GONE);
        centerText.setText("阅读记录");
        model = new PreparationModel2(1);
        // getStringExtra gives null when the extra is absent, and that value is passed on to both
        // requests.
        resId = getIntent().getStringExtra("ResId");
        readList = new ArrayList<>();
        unreadList = new ArrayList<>();
        // The lists are created and placed in groups before the adapter exists, since the adapter
        // reads groups on every bind.
        groups = new ArrayList<>(2);
        groups.add(0, readList);
        groups.add(1, unreadList);
        listView.setOnRefreshListener(this);
        adapter = new ActivityBrowseRecord$BrowseAdapter(this);
        listView.setAdapter(adapter);
        dialog = new DialogHelper(this);
        // The dialog stays open until the unread request succeeds or fails.
        dialog.createMessageDialog("", false);
        dialog.showProgress();
        loadReadRecords();
        loadUnreadRecords();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    private void loadUnreadRecords() {
        model.getUnreadRecords(resId, new ActivityBrowseRecord$1(this));
    }

    private void loadReadRecords() {
        model.getReadRecords(resId, new ActivityBrowseRecord$2(this));
    }

    /**
     * Called by the injected back-row click handler.
     */
    public void back() {
        finish();
    }

    /**
     * Reloads both groups without reopening the progress dialog.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadReadRecords();
        loadUnreadRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onClick(View view) {

    }

}
