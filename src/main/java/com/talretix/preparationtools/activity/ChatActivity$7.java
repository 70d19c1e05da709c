/*
 * Request callback for group details. It stores the first returned group on the activity and shows
 * that group's name in the title, or an empty title when the name is null.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunXinXInResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.List;

class ChatActivity$7 extends MCacheRequest
{
  final ChatActivity activity;

  ChatActivity$7(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRequestSuccess(Object result)
  {
    updateGroupName((BaseInfo) result);
  }

  public BaseInfo parseGroupInfo(JsonData jsonData)
  {
    return JSON.parseObject(jsonData.toString(), HuoQuQunXinXInResult.class);
  }

  public void updateGroupName(BaseInfo result)
  {
    List<GroupInfo> groups = ((HuoQuQunXinXInResult)result).getList();
    // A null or empty list returns early, leaving groupInfo and the title unchanged.
    if ((groups == null) || (groups.isEmpty()))
      return;
    activity.groupInfo = groups.get(0);
    // Debug log showing which of titleView, groupInfo and the group name are null, written before
    // the title is set.
    CLog.d(activity.logTag, new StringBuilder().append("tv_username=null->").append(activity.titleView == null).append(",group=null->").append(activity.groupInfo == null).append(",getMingCheng=null->").append(activity.groupInfo.getMingCheng() == null).toString());
    if (activity.groupInfo != null)
    {
      activity.titleView.setText(activity.groupInfo.getMingCheng() == null ? "" : activity.groupInfo.getMingCheng());
      return;
    }
    // Falls back to toChatUsername only when groupInfo is null.
    activity.titleView.setText(activity.toChatUsername);
  }

  @Override
  public void onRequestFail(FailData failData)
  {
    super.onRequestFail(failData);
  }

  @Override
  public Object processOriginDataFromServer(JsonData jsonData)
  {
    return parseGroupInfo(jsonData);
  }
}
