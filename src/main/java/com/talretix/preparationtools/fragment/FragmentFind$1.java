/*
 * Response handler for the request asking whether the friend circle has new posts, tied to the
 * FragmentFind that sent it. With code "1" it reads the first list entry: flag 1 shows the hint
 * and loads that entry's avatar, and any other value hides both. Other codes show a failure toast,
 * and success and failure both end the pull-to-refresh.
 */
package com.talretix.preparationtools.fragment;

import com.talretix.preparationtools.R;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.PengYouQuanResult;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 检查朋友圈是否有新动态的请求回调
 */
class FragmentFind$1 extends JsonHttpResponseHandler {

    final FragmentFind fragment;

    FragmentFind$1(FragmentFind fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // The fragment may have been detached while the request ran; without an activity the toast
        // and Picasso calls below cannot run, so the reply is dropped, refresh included.
        if (fragment.getActivity() == null) {
            return;
        }

        PengYouQuanResult result = JSON.parseObject(response.toString(), PengYouQuanResult.class);
        if (result.getCode().equals("1")) {

            if(result.getList().get(0).getXinDongTaiBiaoZhi() == 1) {
                fragment.newDynamicHint.setVisibility(View.VISIBLE);
                fragment.avatarImage.setVisibility(View.VISIBLE);
                // The avatar path is made absolute by URLHelper, and the default group image is
                // shown while loading and on error.
                Picasso.with(fragment.getActivity()).load(URLHelper.getFullUrl(result.getList().get(0).getTouXiang())).error(R.drawable.default_avatar_group).placeholder(R.drawable.default_avatar_group).into(fragment.avatarImage);
            }else{
                fragment.newDynamicHint.setVisibility(View.INVISIBLE);
                fragment.avatarImage.setVisibility(View.INVISIBLE);
            }
        }else{

            SuperToastManager.makeToast(fragment.getActivity(), "获取失败",1).show();
        }
        fragment.scrollView.onRefreshComplete();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        fragment.scrollView.onRefreshComplete();
    }

}
