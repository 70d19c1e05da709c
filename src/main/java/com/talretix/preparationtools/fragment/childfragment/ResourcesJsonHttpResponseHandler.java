/*
 * Turns the JSON reply to a resource-list page request into updates on the target fragment. Code
 * "1" merges the parsed page and sets load-more, any other code toasts the server message, and a
 * failure toasts a fixed error.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the target fragment's state, while fragment only receives finishLoading. A null target,
 * or a fragment that has since sent another request with another handler, makes the reply a no-op.
 */
class ResourcesJsonHttpResponseHandler extends JsonHttpResponseHandler {
  final FragmentMarketResource fragment;
  FragmentMarketResource target;

  public ResourcesJsonHttpResponseHandler(FragmentMarketResource fragment1, FragmentMarketResource fragment2) {
    this.fragment = fragment1;
    this.target = fragment2;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    // If either check fails, nothing runs, not even finishLoading.
    if (this.target != null && this.fragment.handler == this) {
      this.target.isLoading = false;
      this.target.loadingView.setVisibility(View.GONE);
      this.fragment.finishLoading();
      if (response.optString("code").equals("1")) {
        // Page 1 is a fresh load, so old items are dropped and the list is scrolled to the top
        // before appending.
        if (this.target.pageIndex == 1) {
          this.target.resourceList.clear();
          this.target.adapter.scrollToPosition(0);
        }
        if (response.has("list")) {
          try {
            List list;
            list = JSON.parseArray(response.getString("list"), MarketResours.class);
            // parseArray may return null; an empty list keeps the size check and addAll working.
            if (list == null) {
              list = new ArrayList<MarketResours>();
            }
            // A page with fewer than 10 items is the last one
            if (!list.isEmpty() && list.size() >= 10) {
              this.target.refreshLayout.reenableLoadmore();
            } else {
              // A short page, for example 7 items, disables load-more and bumps pageNumber, a
              // counter separate from pageIndex.
              this.target.pageNumber += 1;
              this.target.refreshLayout.disableLoadmore();
            }
            //noinspection unchecked
            this.target.resourceList.addAll(list);
            // addAll has already copied the items, so clearing the parsed list leaves resourceList
            // intact.
            list.clear();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        this.target.refreshLayout.setRefreshing(false);
        this.target.footer.notifyDataSetChanged();
      } else {
        // The list and footer stay unchanged on an error code.
        SuperToastManager.makeToast(this.target.context, response.optString("message")).show();
        this.target.refreshLayout.setRefreshing(false);
      }
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    super.onFailure(statusCode, headers, throwable, errorResponse);
    if (this.fragment.handler != this) {
      return;
    }
    // With a null target only finishLoading runs; otherwise pageIndex 3 drops to 2, while 1 stays
    // 1.
    if (this.target != null) {
      this.target.isLoading = false;
      // A raised page is lowered again, so the next load-more asks for it.
      if (this.target.pageIndex > 1) {
        this.target.pageIndex--;
      }
      this.target.refreshLayout.setRefreshing(false);
      SuperToastManager.makeToast(this.target.context, "加载失败").show();
      this.target.loadingView.setVisibility(View.GONE);
      this.target.footer.notifyDataSetChanged();
    }
    // Runs even without a target, unlike in onSuccess.
    this.fragment.finishLoading();
  }

}
