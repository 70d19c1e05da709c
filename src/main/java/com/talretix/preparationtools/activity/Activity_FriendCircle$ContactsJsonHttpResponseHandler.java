/*
 * Handles the friend-list response requested by Activity_FriendCircle.getContactList when the
 * friend circle came back empty. On success it clears the activity's loading flag, records whether
 * the friend list is empty and asks the activity to update its empty-state layout. Failure only
 * falls through to the library's default handling.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.ref.SoftReference;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 查询好友列表的异步返回类
 */
final class Activity_FriendCircle$ContactsJsonHttpResponseHandler
		extends JsonHttpResponseHandler {

	SoftReference<Activity_FriendCircle> activityRef;
	public Activity_FriendCircle$ContactsJsonHttpResponseHandler(Activity_FriendCircle activity) {
		activityRef = new SoftReference<>(activity);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (activityRef.get()!=null) {
			activityRef.get().loading = false;
			GoodFriendsListInfo goodFriendsList = JSON.parseObject(response.toString(),GoodFriendsListInfo.class);

			// Only an empty list sets noContacts; a non-empty list leaves the earlier value in
			// place.
			if(goodFriendsList.getList().size()==0){
				activityRef.get().noContacts = true;
			}

			activityRef.get().updateEmptyState();

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
								   Throwable e, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, e, errorResponse);

	}
}
