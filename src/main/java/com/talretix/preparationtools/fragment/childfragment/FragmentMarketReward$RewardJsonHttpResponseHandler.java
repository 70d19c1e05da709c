package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.XuanShang;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply for one page of rewards. Nothing happens if owner is null, or if the owner has
 * since sent another request with another handler.
 */
final class FragmentMarketReward$RewardJsonHttpResponseHandler extends JsonHttpResponseHandler {
    FragmentMarketReward owner;

    public FragmentMarketReward$RewardJsonHttpResponseHandler(FragmentMarketReward owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, headers, throwable, response);
        // On failure the loading flags and indicators are reset, rewardList keeps its items and a
        // raised page is lowered again so the next pull-up asks for it.
        if (this.owner != null && this.owner.handler == this) {
            this.owner.isLoading = false;
            if (this.owner.pageIndex > 1) {
                this.owner.pageIndex--;
            }
            this.owner.progressView.setVisibility(View.GONE);
            this.owner.refreshLayout.setRefreshing(false);
            this.owner.hideLoading();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (this.owner != null && this.owner.handler == this) {
            this.owner.isLoading = false;
            this.owner.hideLoading();
            System.out.println("dev-response-" + response.toString());
            if (this.owner.pageIndex == 1) {
                this.owner.rewardList.clear();
                this.owner.layoutManager.scrollToPosition(0);
            }
            this.owner.progressView.setVisibility(View.GONE);
            try {
                // Only code "1" adds items. Any other code leaves the list unchanged and lowers a
                // raised page again, but refreshing still ends below.
                if (response.getString("code").equals("1")) {
                    List list = JSON.parseArray(response.getString("list"), XuanShang.class);
                    if (list == null) {
                        list = new ArrayList<XuanShang>();
                    }
                    this.owner.rewardList.addAll(list);
                    // A page of fewer than 10 items, empty included, marks the last page and adds
                    // 1 to noMoreDataCount. 10 or more keeps paging open.
                    if (!list.isEmpty() && list.size() >= 10) {
                        this.owner.refreshLayout.reenableLoadmore();
                    } else {
                        this.owner.noMoreDataCount++;
                        this.owner.refreshLayout.disableLoadmore();
                    }
                } else if (this.owner.pageIndex > 1) {
                    this.owner.pageIndex--;
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // This also runs after a JSON error, since the catch only prints it.
            this.owner.refreshLayout.setRefreshing(false);
            this.owner.rewardAdapter.notifyDataSetChanged();
        }
    }
}
