/*
 * Second step of sharing resources. Once the server accepts the share, this callback sends each
 * selected resource as a chat message, using the token from the first request.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.JsonData;

class ChatActivity$11$1 extends MCacheRequest
{
final ChatActivity$11 parent;
final String token;

ChatActivity$11$1(ChatActivity$11 parent, String token)
{
  this.parent = parent;
  this.token = token;
}

@Override
public void onRequestSuccess(Object result)
{
  onResourcesShared((BaseEntity) result);
}

public BaseEntity parseBaseEntity(JsonData jsonData)
{
  return JSON.parseObject(jsonData.toString(), BaseEntity.class);
}

public void onResourcesShared(BaseEntity result)
{
  // Nothing is sent unless the share call returns code "1"; otherwise resources go out one by one
  // in list order.
  if (result.getCode().equals("1"))
  {
    for (MyResc resource : parent.resources) {
    	parent.activity.sendResource(resource, this.token);//发送资源
    }
  }
}

@Override
public Object processOriginDataFromServer(JsonData jsonData)
{
  // The parsed entity is handed back as an Object and cast to BaseEntity again in
  // onRequestSuccess.
  return parseBaseEntity(jsonData);
}
}
