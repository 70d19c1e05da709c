/*
 * Request callback for a group's member list. It maps each member of the first returned group by
 * getYongHuId, gives that map to the adapter, and posts code 1 so the handler redraws the list.
 */
package com.talretix.preparationtools.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuQunChengYuanLieBiaoResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.ListUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.HashMap;
import java.util.List;

class ChatActivity$8 extends MCacheRequest
{
  final ChatActivity activity;

  ChatActivity$8(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRequestSuccess(Object result)
  {
    updateGroupMembers((BaseInfo) result);
  }

  public BaseInfo parseGroupMembers(JsonData jsonData)
  {
    return JSON.parseObject(jsonData.toString(), HuoQuQunChengYuanLieBiaoResult.class);
  }

  public void updateGroupMembers(BaseInfo result)
  {
    // ListUtil.isListEmpty checks the outer list; an empty result leaves the adapter's user map as
    // it was.
    if (ListUtil.isListEmpty(((HuoQuQunChengYuanLieBiaoResult)result).getList()))
      return;
    // Only the first group entry's getQunChengYuan list is read.
    List<UserInfo> members = ((HuoQuQunChengYuanLieBiaoResult)result).getList().get(0).getQunChengYuan();
    HashMap<String, UserInfo> uinfo = new HashMap<String, UserInfo>();
    for (UserInfo member : members)
    {
      // Members that share an ID end up as one entry, and the last one in list order wins.
      uinfo.put(member.getYongHuId(), member);
    }
    activity.messageAdapter.setUserInfos(uinfo);
    // Code 1 makes the activity's handler call notifyDataSetChanged on the adapter.
    Message message = activity.handler.obtainMessage();
    message.what = 1;
    activity.handler.sendMessage(message);
  }

  @Override
  public void onRequestFail(FailData failData)
  {
    super.onRequestFail(failData);
  }

  @Override
  public Object processOriginDataFromServer(JsonData jsonData)
  {
    return parseGroupMembers(jsonData);
  }
}
