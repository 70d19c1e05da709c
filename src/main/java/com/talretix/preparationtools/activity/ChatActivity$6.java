/*
 * Request callback that loads the chat partner's profile. It parses the response, sets the title
 * from getNiCheng, gives the adapter a one-entry user map keyed by getYongHuId, and posts code 1
 * so the handler redraws the list.
 */
package com.talretix.preparationtools.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.HashMap;

class ChatActivity$6 extends MCacheRequest
{
  final ChatActivity activity;

  ChatActivity$6(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRequestSuccess(Object result)
  {
    updateUserInfo((BaseInfo) result);
  }

  public BaseInfo parseUserInfo(JsonData jsonData)
  {
    return JSON.parseObject(jsonData.toString(), HuoQuYongHuXiangQingResult.class);
  }

  public void updateUserInfo(BaseInfo result)
  {
	  try {
    // Only the first user is used; a null or empty list throws, and the catch below just prints
    // the stack trace.
    UserInfo userInfo = ((HuoQuYongHuXiangQingResult)result).getList().get(0);
    // Both branches set the title from getNiCheng, whatever toChatUsername is.
    if (activity.toChatUsername.equals(Constants.extraValue))
    {
    	activity.titleView.setText(userInfo.getNiCheng());
    	
    	
    }
    else
    	activity.titleView.setText(userInfo.getNiCheng());
    HashMap<String, UserInfo> userInfos = new HashMap<String, UserInfo>();
    userInfos.put(userInfo.getYongHuId(), userInfo);
    // Passes the adapter a new map that holds only this user.
    activity.messageAdapter.setUserInfos(userInfos);
    
    // The redraw goes through the activity's handler, whose code 1 calls notifyDataSetChanged.
    Message message = activity.handler.obtainMessage();
	message.what = 1;
    activity.handler.sendMessage(message);
		
	  } catch (Exception e) {
			e.printStackTrace();
		}
  }
  
  @Override
  public void onRequestFail(FailData failData)
  {
    super.onRequestFail(failData);
  }

@Override
public Object processOriginDataFromServer(JsonData jsonData)
{
  return parseUserInfo(jsonData);
}
}
