/*
 * First step of sharing resources. It handles the token response, picks the recipient, joins the
 * resource IDs, and starts the share request, whose callback then sends the resources.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.TokenInfo;
import com.talretix.preparationtools.entity.TokenResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.JsonData;

import java.util.List;

class ChatActivity$11 extends MCacheRequest {
	final ChatActivity activity;
	final List<MyResc> resources;

	ChatActivity$11(ChatActivity activity, List<MyResc> resources) {
		this.activity = activity;
		this.resources = resources;
	}

	@Override
	public void onRequestSuccess(Object result) {
		refreshMemberp((BaseEntity) result);
	}

	public void refreshMemberp(BaseEntity<TokenInfo> tokenResult) {
		// Any code other than "1" stops the whole chain, so no share request is made.
		if (!tokenResult.getCode().equals("1")) {
			return;
		}

		String to = "";
		// A chatType of 1 sends to the single chat partner; any other type uses the memberIds
		// string.
		if (activity.chatType == 1)
			to = activity.toChatUsername;
		else {
			to = activity.memberIds;
		}

		String fjid2 = "";
		for (MyResc zy : resources) {
			// IDs are joined with commas and the final comma is cut off, so IDs 7 and 9 give
			// "7,9".
			fjid2 = fjid2 + zy.getWoDeZiYuanId() + ",";
		}
		fjid2 = fjid2.substring(0, fjid2.length() - 1);
		// Only the first token in the returned list is used, and the same token is passed on to
		// the follow-up callback.
		String token = tokenResult.getList().get(0).token;
		// 共享资源给此人或者群组

		activity.apiHelper.sendMyResources(token, to, fjid2, new ChatActivity$11$1(this, token));

	}

	public BaseEntity<TokenInfo> parseTokenResult(JsonData jsonData) {
		return JSON.parseObject(jsonData.toString(),
				TokenResult.class);
	}

	@Override
	public Object processOriginDataFromServer(JsonData jsonData) {
		return parseTokenResult(jsonData);
	}
}
