/*
 * Handles the HTTP JSON response that lists member IDs and folds those IDs into the activity's
 * comma-separated memberIds string.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.HuQuYongHuIdJiHe;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.List;

class ChatActivity$10 extends JsonHttpResponseHandler
{
  final ChatActivity activity;

  ChatActivity$10(ChatActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
	  super.onSuccess(statusCode, headers, response);
	
	  System.out.println(" getYongHuidJiHe id = " + response.toString());
	 HuQuYongHuIdJiHe result = JSON.parseObject(response.toString(),HuQuYongHuIdJiHe.class);
	 // Only a code of "1" changes memberIds; any other response leaves it as it was.
	 if(result.getCode().equals("1")){
	 List<String> list = result.getList();
	 for(String id : list){
		 // Each ID is put in front with a trailing comma, so IDs a then b, starting from an empty
		 // string, give "b,a,".
		 activity.memberIds = id+","+activity.memberIds;
	 }
	
	 if(!TextUtil.isEmpty(activity.memberIds)){
		  // Drops the last character, the comma left by the loop, so "b,a," becomes "b,a".
		  activity.memberIds = activity.memberIds.substring(0, activity.memberIds.length()-1);
	 }
		 
	 }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
	  super.onFailure(statusCode, headers, throwable, errorResponse);
  }
}
