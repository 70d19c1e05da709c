/*
 * Search screen that lists market resources for a keyword and type read from the launching intent,
 * ten per page. onCreate binds the views and listeners, onPostCreate runs the first search, and
 * loadMore and onRefresh change pageNo and resend the shared params map through requestData. The
 * loading flag stops overlapping requests and is cleared by the request callback, which also sets
 * isLastPage to stop further paging.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ResourceAdapter;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener;
import com.marshalchen.ultimaterecyclerview.uiUtils.ScrollSmoothLineaerLayoutManager;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_ZhuTi_Search extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    RelativeLayout backLayout;
    TextView titleView;

    UltimateRecyclerView lv_search_result;

    ResourceAdapter adapter;
    /**
     * Backing list shared with the adapter and the request callback, which clears it on page 1 and
     * appends later pages.
     */
    List<MarketResours> results = new ArrayList<MarketResours>();
    ProgressBar progressBar;
    /**
     * Reused for every page; only the page key changes between requests.
     */
    private Map<String, Object> params = new HashMap<>();
    private PreparationModel2 model = new PreparationModel2(1);
    int pageNo = 1;
    /**
     * A filter value of -1 means that filter is not sent with the request.
     */
    private int freeFlag = -1;
    private int subjectId = -1;
    private int gradeStage = -1;
    private int grade = -1;
    private int resourceType = -1;
    private double priceMin = -1;
    private double priceMax = -1;
    private LinearLayoutManager layoutManager;
    boolean loading = false;
    boolean isLastPage;

    String title ;
    String keyword;
    int type;

    /**
     * One request object serves every page, and its callbacks write back into this activity's
     * fields.
     */
    MCacheRequest<BaseEntity<MarketResours>> request = new Activity_ZhuTi_Search$SearchMCacheRequest(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__zhu_ti__search);
        // Injection must come before initViews3, which configures the lv_search_result bound here.
        ButterKnife.inject(this);
        initViews3();
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        keyword = getIntent().getStringExtra("biaoTiGuanJianZi");
        titleView.setText(title);
        backLayout.setOnClickListener(new Activity_ZhuTi_Search$1(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first search runs after onCreate, once the intent's keyword and type have been read
        // and the views bound.
        startSearch(keyword, type);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
    }

    public void initViews3() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_left);
        this.titleView = (TextView) this.findViewById(R.id.tv_title);

        lv_search_result.setHasFixedSize(false);

        layoutManager = new ScrollSmoothLineaerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 300);
        lv_search_result.setLayoutManager(layoutManager);

        // Load-more calls loadMore and pull-to-refresh calls onRefresh on this activity.
        lv_search_result.enableLoadmore();
        lv_search_result.setDefaultOnRefreshListener(this);
        lv_search_result.setOnLoadMoreListener(this);

        Activity_ZhuTi_Search$2 onItemClickListener = new Activity_ZhuTi_Search$2(this);

        RecyclerItemClickListener listener = new RecyclerItemClickListener(this, onItemClickListener);
        lv_search_result.addOnItemTouchListener(listener);
    }

    private void startSearch(String keyword, int type) {

        this.keyword = keyword;
        // A new search always starts at page 1, so the callback replaces the old results.
        pageNo = 1;
        putSearchParams(type);
        progressBar.setVisibility(View.VISIBLE);
        requestData();
    }

    private void putSearchParams(int type) {
        // The page size of 10 here is the threshold the callback uses to detect the last page.
        params.put("dangQianYeMa", pageNo);
        params.put("meiYeShuLiang", 10);
        // type 2 searches by title keyword, anything else by the general search field
        if (type == 2) {
            params.put("biaoTiGuanJianZi", keyword);
        } else {
            params.put("souSuo", keyword);
        }

        if (freeFlag != -1) {
            params.put("mianFeiBiaoZhi", freeFlag);
        }
        if (priceMin != -1) {
            params.put("jiaGeQi", priceMin);
        }
        if (priceMax != -1) {
            params.put("jiaGeZhi", priceMax);
        }

        if (subjectId != -1) {
            params.put("xueKe", subjectId);
        }

        if (gradeStage != -1) {
            params.put("xueDuan", gradeStage);
        }

        if (grade != -1) {
            params.put("nianJi", grade);
        }

        if (resourceType != -1) {
            params.put("ziYuanLeiXing", resourceType);
        }

    }

    private void requestData() {
        // Calls made while a request is in flight are dropped, so fast scrolling does not send the
        // same page twice.
        if (!loading) {
            loading = true;
            model.getMarketResourceList(params, request);
        }
    }

    @Override
    public void loadMore(int itemsCount, int maxLastPage) {
        CLog.d("Activity_ZhuTi_Search", "currentPage=" + pageNo);
        // Once the callback has seen a short page, load-more is switched off instead of requesting
        // more; onRefresh switches it back on.
        if (isLastPage) {
            lv_search_result.disableLoadmore();
        } else if (!loading) {
            // pageNo is advanced before the request; the failure callback steps it back, so the
            // same page is requested again.
            pageNo++;
            params.put("dangQianYeMa", pageNo);//重新设置
            requestData();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Resets paging so the callback clears the list and load-more works again after the last
        // page was reached.
        pageNo = 1;
        isLastPage = false;
        lv_search_result.enableLoadmore();
        params.put("dangQianYeMa", pageNo);
        // A refresh is sent even while a page is still loading.
        loading = false;
        requestData();
    }
}
