/*
 * Handles the reply to the banner-advert request for a FragmentFistMain. On success it parses the
 * JSON body into a HuoQuGuangGaoResult and, when its code is "1", hands the list to the fragment's
 * updateBanner. On failure it ends the pull-to-refresh, hides the progress bar and clears the
 * fragment's loading flag.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.HuoQuGuangGaoResult;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

 class FragmentFistMain$AdJsonHttpResponseHandler extends JsonHttpResponseHandler{
	
	FragmentFistMain fragment ;

	public FragmentFistMain$AdJsonHttpResponseHandler(FragmentFistMain fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		
		if(fragment!=null){
			CLog.d("FragmentFistMain", response.toString());
			// The body goes through its string form so fastjson can map it onto the result class;
			// any code other than "1" leaves the banner as it was.
			HuoQuGuangGaoResult huoQuGuangGaoResult = JSON.parseObject(response.toString(),  HuoQuGuangGaoResult.class);
			if(huoQuGuangGaoResult.getCode().equals("1")){
				fragment.updateBanner(huoQuGuangGaoResult.getList());
			}
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, org.json.JSONObject errorResponse){
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if(fragment!=null){
			fragment.listView.onRefreshComplete();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.loading = false;
		}
	}
	
}
