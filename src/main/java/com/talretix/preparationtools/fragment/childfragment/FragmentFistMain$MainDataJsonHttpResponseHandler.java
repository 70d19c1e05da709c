/*
 * Handles the reply to the home-page data request for a FragmentFistMain. On success it clears the
 * loading flag and parses the body into a ShouYeResultInfo. For code "1" with a non-empty list, it
 * copies the teacher and resource lists from the first entry into the fragment; any other code
 * shows the server message as a toast. It then posts message 0 to the fragment's handler and ends
 * the pull-to-refresh. On failure it clears loading, ends the refresh and hides the progress bar.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.ShouYeResultInfo;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

class FragmentFistMain$MainDataJsonHttpResponseHandler extends JsonHttpResponseHandler{
		FragmentFistMain fragment ;

		public FragmentFistMain$MainDataJsonHttpResponseHandler(FragmentFistMain fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			
			
			if(fragment!=null){
				
				// Clearing loading first lets a later getData call send a new request even if the
				// parsing below throws.
				fragment.loading = false;
				CLog.d("FragmentFist", response.toString());
				ShouYeResultInfo shouYeResultInfo = JSON.parseObject(response.toString(),  ShouYeResultInfo.class);
				if(shouYeResultInfo.getCode().equals("1")){
					// If the code is "1" but the list is empty, the fragment keeps its previous
					// lists, and the handler message below is still sent.
					if(!ListUtil.isListEmpty(shouYeResultInfo.getList())){
						fragment.excellentTeacherList = shouYeResultInfo.getList().get(0).getYouXiuJiaoShiList();
						fragment.excellentResourceList = shouYeResultInfo.getList().get(0).getYouXiuZiYuanList();
					}
				}else{
					SuperToastManager.makeToast(fragment.getActivity(), shouYeResultInfo.getMessage()).show();
				}
				// Sent after every successful reply, whatever the code, and only after the lists
				// have been replaced.
				fragment.handler.sendEmptyMessage(0);
				
				fragment.listView.onRefreshComplete();
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, org.json.JSONObject errorResponse){
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if(fragment!=null){
				fragment.loading = false;
				fragment.listView.onRefreshComplete();
				fragment.progressBar.setVisibility(View.GONE);
			}
		}
	}
