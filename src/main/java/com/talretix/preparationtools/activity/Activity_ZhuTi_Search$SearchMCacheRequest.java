/*
 * Request callback for the search screen's paged resource list: it parses the server JSON, then
 * updates the activity's shared paging state and its progress and refresh views. The activity
 * sends it through requestData, which sets loading first, so both outcomes clear loading to allow
 * the next request.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.adapter.ResourceAdapter;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResourceResult;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_ZhuTi_Search$SearchMCacheRequest extends MCacheRequest<BaseEntity<MarketResours>> {
    final Activity_ZhuTi_Search activity;

    public Activity_ZhuTi_Search$SearchMCacheRequest(Activity_ZhuTi_Search activity) {
        super();
        this.activity = activity;
    }

    @Override
    public BaseEntity<MarketResours> processOriginDataFromServer(JsonData jsonData) {
        return JSON.parseObject(jsonData.toString(), MarketResourceResult.class);
    }

    @Override
    public void onRequestSuccess(BaseEntity<MarketResours> result) {
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.lv_search_result.setRefreshing(false);
        // Only code "1" counts as success; any other code shows the server's message and leaves
        // the list unchanged.
        if (result.getCode().equals("1")) {
            // Page 1 replaces earlier results, as after a new search or a pull-to-refresh; later
            // pages append.
            if (activity.pageNo == 1)
                activity.results.clear();
            // The adapter is created on the first successful response and wraps the activity's own
            // results list, so later addAll calls appear after notifyDataSetChanged.
            if (activity.adapter == null) {
                activity.adapter = new ResourceAdapter(activity, activity.results);
                activity.lv_search_result.setAdapter(activity.adapter);
            }
            activity.results.addAll(result.getList());
            if (!activity.results.isEmpty()) {
                activity.adapter.notifyDataSetChanged();
                // Pages are requested in tens, so a shorter page marks the end: for example, 7
                // items sets isLastPage, and the next loadMore call disables load-more.
                if (result.getList().size() < 10) {
                    activity.isLastPage = true;
                }
                activity.lv_search_result.setRefreshing(false);
            } else {
                activity.adapter.notifyDataSetChanged();
                SuperToastManager.makeToast(activity, "没有找到相关资源", Toast.LENGTH_LONG).show();
            }
        } else {
            SuperToastManager.makeToast(activity, result.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Hides the progress bar and clears loading so a later request can be sent. Results already
     * shown are kept, and a failed later page is asked for again on the next load-more.
     */
    @Override
    public void onRequestFail(FailData failData) {
        super.onRequestFail(failData);
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.loading = false;
        activity.lv_search_result.setRefreshing(false);
    }
}
