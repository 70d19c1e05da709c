/*
 * Screen for choosing one of the user's resources to bid with. initData builds the dialog, lists
 * and views and loads page 1 of 10. Pull-down resets to page 1 and replaces the list, and pull-up
 * increments the page and appends to it. A search from the editor listener restarts at page 1 with
 * a keyword. Tapping a row returns its fields with result code 112 and finishes. The response
 * handler shares resources, tempResources, refreshType and the two layouts with this class, so
 * those fields are package-visible.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.Mode;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 投标选择资源界面
 */
public class Activity_BidSelectPrice extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2 {

    private RelativeLayout backLayout;
    PullToRefreshListView listView;
    EditText searchEdit;
    Activity_BidSelectPrice$MyAdapter adapter;
    List<MyResc> resources;
    private String userId;
    /**
     * Sent as dangQianYeMa. It starts at 1 and changes only through the refresh callbacks and the
     * search listener.
     */
    int pageNo = 1;
    /**
     * 0 means pull-down and 1 means pull-up, and the handler clears resources only when it is 0.
     * The default 0 makes the first load a replace.
     */
    int refreshType;
    /**
     * Holds one parsed page before it is appended to resources.
     */
    List<MyResc> tempResources;
    Picasso picasso;
    DialogHelper dialogHelper;
    LinearLayout emptyLayout;
    LinearLayout contentLayout;
    /**
     * Null until a search is made, and while null no guanJianZi is sent. Once set, the keyword
     * also applies to later refreshes.
     */
    String keyword = null;

    // Lets the editor listener start a load through the private loadResources
    static void requestResources(Activity_BidSelectPrice activity, int pageNo, int pageSize, String keyword) {
        activity.loadResources(pageNo, pageSize, keyword);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.layout_activity_bid_select_price);
    }

    @Override
    public void initData() {
        picasso = Picasso.with(this);
        dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("", false);
        // Shown before the first load; the response handler dismisses it on both success and
        // failure.
        dialogHelper.showProgress();
        // The lists exist before the adapter and the first load, so the handler can addAll into
        // resources straight away.
        initUserAndLists();
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        listView = (PullToRefreshListView) findViewById(R.id.lv_resource);
        searchEdit = (EditText) findViewById(R.id.et_search);
        // BOTH enables pull-down and pull-up, which arrive at the two refresh callbacks at the end
        // of the class.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        searchEdit.setOnEditorActionListener(new Activity_BidSelectPrice$1(this));

        adapter = new Activity_BidSelectPrice$MyAdapter(Activity_BidSelectPrice.this);
        listView.setAdapter(adapter);
        // First load: pageNo 1, refreshType 0, keyword null.
        loadResources(pageNo, 10, keyword);
    }

    private void loadResources(int pageNo, int pageSize, String keyword) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userId);
        // Example: after the first load, the third pull-up sends dangQianYeMa 4 with meiYeShuLiang
        // 10.
        params.put("dangQianYeMa", pageNo);
        params.put("meiYeShuLiang", pageSize);
        /*加上关键字*/
        if (keyword != null) {
            params.put("guanJianZi", keyword);
        }
        Log.i("test", "test = http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuan?" + params.toString());
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuan", params,
                new Activity_BidSelectPrice$2(this));

    }

    private void initUserAndLists() {
        // Falls back to an empty string when no userId is stored, and that value is sent as is.
        userId = getSharedPreferences("loginstate", MODE_PRIVATE).getString("userId", "");
        tempResources = new ArrayList<MyResc>();
        resources = new ArrayList<MyResc>();
    }

    @Override
    public void initListeners() {
        // backLayout is found in initData, so initData must run before this method.
        backLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        // The response handler toggles these two layouts, so they must be assigned before the
        // first response arrives.
        emptyLayout = (LinearLayout) findViewById(R.id.l_empty);
        contentLayout = (LinearLayout) findViewById(R.id.l_content);
        emptyLayout.setOnClickListener(new Activity_BidSelectPrice$3(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ImageView) view.findViewById(R.id.iv_selected)).setVisibility(View.VISIBLE);
        Intent intent = new Intent(Activity_BidSelectPrice.this, Activity_Biding.class);
        // Positions from the pull-to-refresh list include header views, so the header count is
        // subtracted to index resources. Example: with 1 header, tapping position 3 reads
        // resources.get(2).
        intent.putExtra("grade", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getNianJi());
        intent.putExtra("marketResourceId", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getWoDeZiYuanId());
        intent.putExtra("price", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getJiaGe());
        intent.putExtra("resourceTitle", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getZiYuanBiaoTi());
        intent.putExtra("description", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getMiaoShu());
        intent.putExtra("resourceImg", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getZiYuanTuPianUrl());
        intent.putExtra("type", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getZiYuanLeiXing());
        intent.putExtra("stage", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getXueDuan());
        intent.putExtra("subject", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getXueKe());
        // The whole MyResc is passed too, which requires a type that putExtra accepts, such as
        // Serializable or Parcelable.
        intent.putExtra("myResces", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()));
        // Result code 112 is what the calling screen must match to read these extras.
        setResult(112, intent);
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page 1 with refreshType 0 makes the handler clear the old rows before adding the new
        // ones.
        refreshType = 0;
        pageNo = 1;
        loadResources(pageNo, 10, keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refreshType = 1;
        // Example: with pages 1 and 2 shown, this requests page 3, and the handler appends its
        // items because refreshType is 1.
        pageNo++;
        loadResources(pageNo, 10, keyword);
    }
}
