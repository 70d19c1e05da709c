/*
 * Lets the user pick friends from a pull-to-refresh list and sends each one an invitation chat
 * message. onCreate binds the views with ButterKnife, configures the list and requests the friend
 * list. ContactsJsonHttpResponseHandler replaces users and rebuilds states with one unchecked
 * entry per user, which keeps the two lists index-aligned. Item clicks toggle entries in states,
 * and the right button's handler gathers the checked users' IDs before sendInvites messages them,
 * posts an InviteFabuEvent and closes the screen. The loading flag keeps only one friend-list
 * request in flight.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.event.InviteFabuEvent;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_InviteFabu extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	RelativeLayout backLayout;
	
	TextView centerTitle;
	
	Button rightButton;
	
	PullToRefreshListView listView;
	
	ArrayList<User> users = new ArrayList<User>();
	
	/**
	 * Parallel to users: states.get(i) holds the checkbox state for users.get(i).
	 */
	ArrayList<State> states = new ArrayList<State>();
	/**
	 * Created once per activity; it holds the activity only through a SoftReference.
	 */
	private ContactsJsonHttpResponseHandler contactsHandler = new ContactsJsonHttpResponseHandler(this);
	
	/**
	 * Set while a friend-list request is pending; both handler callbacks clear it.
	 */
	boolean loading = false;

	public static final Integer INVITE_REQUEST_CODE = 10086;
	
	private ArrayList<String> selectedIds = new ArrayList<String>();
	
	/**
	 * The adapter keeps these same list objects, so the handler updates them in place with clear
	 * and addAll rather than replacing them.
	 */
	InviteFabuAdapter adapter = new InviteFabuAdapter(this, users, states);
	@Override
	public void initViews() {
		
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}
	
	public void back() {
		finish();
	}
	
	public void collectSelectedFriends() {
		// Relies on states and users sharing indexes; the IDs of checked users are appended to
		// selectedIds.
		for (int i = 0; i < states.size(); i++) {
			if (states.get(i).isChecked) {
				selectedIds.add(users.get(i).getYongHuId());
			}
		}
		
		// With nothing selected, the user is asked to choose friends and nothing is sent.
		if (ListUtil.isListEmpty(selectedIds)) {
			SuperToastManager.makeToast(this, "请选择好友").show();
		}
		else {
			sendInvites();
		}
		
	}

	@Override
	public void initListeners() {
		
		
	}
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitefabu);
		// Injection must follow setContentView so the views exist; the list setup below uses the
		// injected listView.
		ButterKnife.inject(this);
		
		// Only pull-down refresh is enabled; onPullUpToRefresh does nothing.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setStartEndEnabled(true, false);
		listView.setOnItemClickListener(this);
		

		rightButton.setText("确定");
		getContactList();
	};


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getContactList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
	
	
	private static class ContactsJsonHttpResponseHandler extends JsonHttpResponseHandler {
		
		SoftReference<Activity_InviteFabu> activityRef;
		
		public ContactsJsonHttpResponseHandler(Activity_InviteFabu activity) {
			activityRef = new SoftReference<Activity_InviteFabu>(activity);
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			
			if (activityRef.get()!= null) {
				activityRef.get().loading = false;
				System.out.println("kankna = " +response.toString());
				// fastjson maps the response into GoodFriendsListInfo; its list supplies the users
				// and the number of fresh unchecked states, so each refresh discards earlier
				// selections.
				GoodFriendsListInfo contacts = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);
				
				activityRef.get().users.clear();
				activityRef.get().users.addAll(contacts.getList());
				
				activityRef.get().states.clear();
				
				for (int i = 0; i < contacts.getList().size(); i++) {
					State state = new State();
					state.isChecked = false;
					activityRef.get().states.add(state);
				}
				
				activityRef.get().adapter.refresh();
				activityRef.get().listView.onRefreshComplete();
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// On failure the lists keep their previous contents; only the flag and the refresh
			// indicator are reset.
			if (activityRef.get()!=null) {
				activityRef.get().loading = false;
				activityRef.get().listView.onRefreshComplete();
			}
		}
		
		
	}

	
	private void sendInvites() {
		// Each selected ID is used as the chat recipient; the toast, event and finish follow right
		// after the sends are handed to EMChatManager, without waiting for their callbacks.
		for (String s : selectedIds) {
			sendInviteMessage(getResourceString(R.string.invite_fabu_tip),s);
		}
		SuperToastManager.makeToast(this, "邀请成功").show();
		EventBus.getDefault().post(new InviteFabuEvent(true));
		finish();
		
	}
	
	private void sendInviteMessage(final String content,final String toChatUsername) {

		// Empty content sends nothing.
		if(content.length() > 0){
			final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			final TextMessageBody txtBody = new TextMessageBody(content);
			// 设置消息body
			message.addBody(txtBody);
			// 设置要发给谁,用户username或者群聊groupid
			message.setReceipt(toChatUsername);
			// 把messgage加到conversation中
			EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
			// Adding the message to the recipient's conversation records it locally alongside the
			// send.
			conversation.addMessage(message);
			// Only success is logged; progress and errors are ignored.
			EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
				
				@Override
				public void onSuccess() {
					Log.i("test", "success");
				}
				
				@Override
				public void onProgress(int progress, String status) {
				}
				
				@Override
				public void onError(int code, String error) {
				}
			});
		}
	}
	
	private void getContactList() {
		// A pull while a request is pending is ignored; the handler's onSuccess or onFailure
		// clears loading.
		if (!loading) {
			loading = true;
			RequestParams params = new RequestParams();
			// The request carries the logged-in user's yongHuId from MyApplication.
			params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
			CLog.v(simpleName, "http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao?"+params.toString());
			MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao", params, contactsHandler);
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ListView positions count header views, so they are subtracted to index states: with one
		// header, position 3 toggles states.get(2).
		states.get(position - listView.getRefreshableView().getHeaderViewsCount()).isChecked = !states.get(position - listView.getRefreshableView().getHeaderViewsCount()).isChecked;
		adapter.refresh();
	};
}
