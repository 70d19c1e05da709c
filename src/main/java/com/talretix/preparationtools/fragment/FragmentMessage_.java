/*
 * Shows the chat conversation list with a search box that filters it. While the user is logged in,
 * onResume clears and refills the list the adapter holds: it reads every conversation from
 * EMChatManager, keeps those with messages, orders them newest first and gathers the last senders'
 * names into comma-separated user and group id strings. getNameAndHeader sends those strings
 * through EasemobModel in two requests and passes the returned lists to the adapter for display.
 * The hidden flag set in onHiddenChanged decides in onResume and MyHandler whether refresh runs.
 */
package com.talretix.preparationtools.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.util.Attributes;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.talretix.easemob.controller.HXSDKHelper;
import com.talretix.preparationtools.adapter.ChatAllHistoryAdapter_;
import com.talretix.preparationtools.adapter.util.DividerItemDecoration;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.NewFriendInfo;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.parent.R;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.view.ListDialogFragment;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class FragmentMessage_ extends Fragment implements View.OnClickListener {
	private ImageButton	clearSearch;
	private EditText	query;
	private View		view;
	public TextView	tv_message;
	public RelativeLayout errorItem;
	public TextView errorText;
	private ChatAllHistoryAdapter_ adapter;
	private InputMethodManager		 inputMethodManager;

	/**
	 * The one list object the adapter is built with; it is cleared and refilled in place, so the
	 * adapter sees new data after notifyDataSetChanged.
	 */
	List<EMConversation>	 loadConversationsWithRecentChat;
	RecyclerView			 recycler_view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载本地布局文件
		view = inflater.inflate(R.layout.fragment_message_, container, false);
		inputMethodManager =(InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		initView();// 初始化子类
		initUtils();// 初始化公具类
		controller();// 控制类
		return view;// 根据布局填充
	}

	/**
	 * 初始化子类
	 */
	private void initView() {
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_message.setVisibility(View.VISIBLE);
		errorItem = (RelativeLayout) view.findViewById(R.id.rl_error_item);
		errorItem.setVisibility(View.GONE);
		errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
		recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
		recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler_view.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));
		recycler_view.setItemAnimator(new FadeInLeftAnimator());
		// Empty until onResume fills it.
		loadConversationsWithRecentChat = new ArrayList<>();
		adapter = new ChatAllHistoryAdapter_(getActivity(), loadConversationsWithRecentChat);
		adapter. setMode(Attributes.Mode.Single);
		NewFriendInfo newFriendInfo = new NewFriendInfo();
		newFriendInfo.setUsername("新的朋友");
		newFriendInfo.setCount(0);
		newFriendInfo.setText("我说你");
		newFriendInfo.setText("2015");
		// Header entry for new friends that the adapter receives, starting with a count of 0.
		adapter.setNewFriendInfo(newFriendInfo);
		recycler_view.setAdapter(adapter);
		
		String st7 = getResources().getString(R.string.Cant_chat_with_yourself);
		ListDialogFragment dialog = new ListDialogFragment();
		String[] titles = {"删除会话", "删除会话和消息"};
		dialog.putData(titles);
		ListDialogFragment.OnItemClickListener listener = new ListDialogFragment.OnItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
			}
		};
		
		query = (EditText) view.findViewById(R.id.query);
		clearSearch = (ImageButton) view.findViewById(R.id.search_clear);
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each edit re-filters the adapter with the whole current text.
				adapter.getFilter().filter(s);
				// The clear button is visible only while there is text.
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		clearSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which hides the
				// button and filters with no text.
				query.getText().clear();

			}
		});
	}

	/**
	 * 初始化公共类
	 */
	private void initUtils() {

	}

	/**
	 * 监听类
	 */
	private void controller() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 获取会话列表
	 * 
	 * @return 按最后一条消息时间排序的会话
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<EMConversation> list = new ArrayList<EMConversation>();

		// 过滤掉messages size为0的conversation
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

		/**
		 * lastMsgTime,object
		 */
		String userids="";//获取聊天的联系人id
		String qunids="";//获取聊天的群组id
		// Holds the Hashtable's lock while iterating its values, so synchronized changes to it
		// from other threads wait until the loop ends.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {

				// Conversations without messages are skipped, since they have no last message to
				// sort by.
				if (conversation.getAllMessages().size() != 0) {
					// 保存最后一条消息时间的快照，供排序时单独使用
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
					// The last message's user name goes to the group string for group
					// conversations and to the user string otherwise.
					if (conversation.isGroup()) {
						qunids=qunids+conversation.getLastMessage().getUserName()+",";
					}else {
						userids=userids+conversation.getLastMessage().getUserName()+",";
					}
				}
			}
		}
		//截取最后的；
		if (userids.length() > 0) {
			userids=userids.substring(0, userids.length() - 1);
		}
		if (qunids.length() > 0) {
			qunids=qunids.substring(0, qunids.length() - 1);
		}
		//获取群组跟新联系人
		getNameAndHeader(userids,qunids);
		// If sorting throws, the error is printed and the pairs keep the order they were collected
		// in.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Drops the timestamps and keeps the conversations in sorted order.
		for (Pair<Long, EMConversation> sortItem : sortList) {

			list.add(sortItem.second);
		}
		return list;
	}

	private void sortConversationByLastChatTime(
			List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList,
				new Comparator<Pair<Long, EMConversation>>() {
					@Override
					public int compare(final Pair<Long, EMConversation> con1,
							final Pair<Long, EMConversation> con2) {
						// Newest first by last message time: times 200 and 100 put 200 before 100;
						// equal times compare as 0.
						if (con1.first.longValue() == con2.first.longValue()) {
							return 0;
						} else if (con2.first > con1.first) {
							return 1;
						} else {
							return -1;
						}
					}
				});
	}

	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param contactList
	 */
	private void sortUserByLastChatTime(List<EMContact> contactList) {
		Collections.sort(contactList, new Comparator<EMContact>() {
			@Override
			public int compare(final EMContact user1, final EMContact user2) {

				// Looks up each contact's conversation by username; each contact needs a
				// conversation with a last message for this comparison.
				EMConversation conversation1 = EMChatManager.getInstance()
						.getConversation(user1.getUsername());
				EMConversation conversation2 = EMChatManager.getInstance()
						.getConversation(user2.getUsername());

				EMMessage user2LastMessage = conversation2.getLastMessage();
				EMMessage user1LastMessage = conversation1.getLastMessage();
				// Same newest-first rule as sortConversationByLastChatTime.
				if (user2LastMessage.getMsgTime() == user1LastMessage
						.getMsgTime()) {
					return 0;
				} else if (user2LastMessage.getMsgTime() > user1LastMessage
						.getMsgTime()) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}

	/**
	 * Whether the fragment is hidden; read by onResume and MyHandler before calling refresh.
	 */
	private boolean hidden;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (!hidden) {
			refresh();
		}
	}
	private Map<String, User> contactList;
	@Override
	public void onResume() {
		super.onResume();
		// Everything in this block needs a logged-in session; without one the list keeps its
		// earlier contents.
		if (HXSDKHelper.getInstance().isLogined()) {
			//获取群组跟联系人
			contactList = MyApplication.getInstance().getContactList();
			// Clearing and adding in place keeps the list reference the adapter was given;
			// assigning a new list would leave the adapter showing the old one.
			loadConversationsWithRecentChat.clear();
			loadConversationsWithRecentChat.addAll(loadConversationsWithRecentChat());
			// If the adapter is missing it is rebuilt around the same list; if the RecyclerView
			// has no adapter, it is attached with the new-friends header.
			if (adapter==null) {
				adapter=new ChatAllHistoryAdapter_(getActivity(), loadConversationsWithRecentChat);
				adapter. setMode(Attributes.Mode.Single);
			}
			if ( recycler_view.getAdapter()==null) {
				 recycler_view.setAdapter(adapter);
				NewFriendInfo newFriendInfo = new NewFriendInfo();
				newFriendInfo.setUsername("新的朋友");
				newFriendInfo.setCount(0);
				newFriendInfo.setText("我说你");
				adapter.setNewFriendInfo(newFriendInfo);
			}
			adapter.notifyDataSetChanged();
		}

		if (!hidden) {
			refresh();
		}
	}

	public int getUnreadAddressCountTotal() {
		int unreadAddressCountTotal = 0;
		// Reads the unread count of the "item_new_friends" entry in the contact map; returns 0
		// when that entry is absent.
		if (MyApplication.getInstance().getContactList()
				.get("item_new_friends") != null)
			unreadAddressCountTotal = MyApplication.getInstance()
					.getContactList().get("item_new_friends")
					.getUnreadMsgCount();
		return unreadAddressCountTotal;
	}

	public void refresh() {
		if (HXSDKHelper.getInstance().isLogined()) {
		}
	}
	private static class MyHandler extends Handler {
		/**
		 * Soft reference, so the handler does not hold the fragment strongly; once it is cleared,
		 * messages are ignored.
		 */
		private final SoftReference<FragmentMessage_> mFragment;

		public MyHandler(FragmentMessage_ fragment) {
			mFragment = new SoftReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			FragmentMessage_ fragment = mFragment.get();
			if (fragment != null) {
				int contactNum = fragment.getActivity().getSharedPreferences("newf",
						Context.MODE_PRIVATE).getInt("newf", 0);
				// Refreshes only while the fragment is visible.
				if (!fragment.hidden) {
					fragment.refresh();
				}

			}
		}
	}
	private final MyHandler handler = new MyHandler(this);
	/**
	 * 获取用户跟群组的昵称
	 * @param userid 需要获取的成员的id
	 * @param qunid 需要获取的群组的id
	 */
	public void getNameAndHeader(String userid,String qunid){
		// Sends two separate requests, user details for userid and group details for qunid; both
		// go out even when a string is empty.
		EasemobModel easemobModel = new EasemobModel(1);
		easemobModel.getGroupUserInfo(userid,new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData rawData) {
				// The raw JSON is parsed into HuoQuYongHuXiangQingResult and returned;
				// onRequestSuccess casts it back to that type to read its list.
				HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = JSON.parseObject(rawData.toString(), HuoQuYongHuXiangQingResult.class);
				return huoQuYongHuXiangQingResult;
			}

			@Override
			public void onRequestSuccess(BaseInfo data) {
				List<UserInfo> usersinfo = ((HuoQuYongHuXiangQingResult)data).getList();
				//更新用户信息
				adapter.setUsersInfo(usersinfo);
			}
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
		}
	});
		easemobModel.getGroupList(qunid, new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData rawData) {
				HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = JSON.parseObject(rawData.toString(), HuoQuYongHuXiangQingResult.class);
				return huoQuYongHuXiangQingResult;
			}

			@Override
			public void onRequestSuccess(BaseInfo data) {
				// Group results use the same result type as user results, and their list goes to
				// setGroupsInfo.
				List<UserInfo> groupsInfo = ((HuoQuYongHuXiangQingResult)data).getList();
				//更新群组信息
				adapter.setGroupsInfo(groupsInfo);
			}
			@Override
			public void onRequestFail(FailData failData) {
				super.onRequestFail(failData);
			}
		});
	}
}
