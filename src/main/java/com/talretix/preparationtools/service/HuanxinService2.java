/*
 * Logs the application's current user into the Easemob chat SDK and then loads that user's friends
 * and groups from the app's own server. A client binds, gets the instance through the binder, sets
 * an OnActionListener and calls loginHuanxin. On a successful login it saves the user id in the
 * application, updates the nick, tells the listener, loads local groups and conversations, then
 * starts two asynchronous requests: friends and groups. The friend response becomes a contact map
 * keyed by user id, plus three fixed list entries. That map is stored in the application and saved
 * through UserDao, and a background thread then fetches groups from the chat server.
 */
package com.talretix.preparationtools.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.UserDao;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult2;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.parent.R;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuanxinService2 extends Service {
	private static final String TAG = HuanxinService2.class.getSimpleName();

	// 与通信的HuanxinService2绑定的Binder实现类
	private HuanxinServiceBinder mBinder = new HuanxinServiceBinder();

	public class HuanxinServiceBinder extends Binder {
		/** 获取当前Service的实例 **/
		public HuanxinService2 getService() {
			return HuanxinService2.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;// 返回mBinder
	}

	@Override
	public void onCreate() {
		CLog.i(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		intent.getAction();
		CLog.i(TAG, "onStartCommand");
		// START_NOT_STICKY: if the process is killed, the system does not recreate this service on
		// its own.
		return START_NOT_STICKY;
	}

	// 自己的方法
	public void loginHuanxin() {
		CLog.i(TAG, "*****************登陆环信*****************");
		// With no logged-in app user there is no id to log in with, so this returns and the
		// listener gets no callback.
		if (MyApplication.getInstance().getUser_2() == null) {
			return;
		}
		final String userid = MyApplication.getInstance().getUser_2().getYongHuId();
		final String nick = MyApplication.getInstance().getUser_2().getNiCheng();
		
		// The app user id doubles as the chat account name; the callback below runs
		// asynchronously, after this method has returned.
		EMChatManager.getInstance().login(userid, "YOUR_PASSWORD", new EMCallBack() {

			@Override
			public void onSuccess() {
				MyApplication.getInstance();
				MyApplication.getInstance().setUserName(userid);
				MyApplication.getInstance().setPassword("YOUR_PASSWORD");
				try {
					// A failed nick update is only logged and does not stop the steps after it.
					boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(nick);
					if (!updatenick) {
						Log.e("LoginActivity", "update current user nick fail");
					}

					// onResult fires right after login, before local groups and conversations load
					// and before the friend and group requests answer.
					if(mOnActionListener!=null)mOnActionListener.onResult();

					// 加载所有本地群和会话
					EMGroupManager.getInstance().loadAllGroups();
					EMChatManager.getInstance().loadAllConversations();
					// 处理好友和群组
					 getMyGoodFriends();
					huoQuQunLieBiao();

					// The stop request comes after both requests have been started; their
					// callbacks still call methods of this service.
					HuanxinService2.this.stopSelf();

				} catch (Exception e) {
					e.printStackTrace();
					CLog.i(TAG, "*****************登陆环信Exception*****************");
					// An exception in any step above skips the steps after it and is passed to the
					// listener.
					if(mOnActionListener!=null)mOnActionListener.onError(e);
				}

			}

			@Override
			public void onProgress(int progress, String status) {
				CLog.i(TAG, "*****************登陆环信onProgress*****************");
			}

			@Override
			public void onError(int code, String message) {
				CLog.i(TAG, "*****************登陆环信onError*****************");
				// The SDK's error code and message are dropped; the listener only receives a
				// generic exception.
				if(mOnActionListener!=null)mOnActionListener.onError(new Exception("onError"));
			}
		});
	}
	
	private OnActionListener mOnActionListener;
	
	public interface OnActionListener{

		void onError( Exception e);

		void onResult();
		
	}

	/**
	 * 获取联系人列表
	 */
	public void getMyGoodFriends() {

		// Captured by the callback and cleared before filling, so it holds only the latest
		// response's friends.
		final List<User> contactUserList = new ArrayList<User>();

		EasemobModel easemobModel = new EasemobModel(1);
		easemobModel.getFriendList(new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData jData) {
				return JSON.parseObject(jData.toString(), GoodFriendsListInfo.class);
			}

			@Override
			public void onRequestFail(FailData failData) {
				// A failed friend request is not passed on to the listener.
				super.onRequestFail(failData);

			}

			@Override
			public void onRequestSuccess(BaseInfo result) {

				contactUserList.clear();
				// The cast relies on processOriginDataFromServer having built a
				// GoodFriendsListInfo.
				contactUserList.addAll(((GoodFriendsListInfo) result).getList());

				try {
					processContactsAndGroups(contactUserList);
				} catch (EaseMobException e) {
					e.printStackTrace();
					if(mOnActionListener!=null)mOnActionListener.onError(e);
				}
			}
		});

	}

	/**
	 * Asks the app server for the user's groups and maps each one's QunId and MingCheng onto the
	 * generic group fields.
	 */
	private void huoQuQunLieBiao() {

		EasemobModel easemobModel = new EasemobModel(1);
		// 定义群列表
		final List<GroupInfo> grouplist = new ArrayList<GroupInfo>();
		easemobModel.requestGroupList(new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData jData) {
				return JSON.parseObject(jData.toString(), HuoQuQunLieBiaoResult2.class);
			}

			@Override
			public void onRequestSuccess(BaseInfo result) {

				// Only a response whose code is "1" is mapped; any other code leaves the group
				// list empty.
				if (result.getCode().equals("1")) {
					for (GroupInfo groupInfo : ((HuoQuQunLieBiaoResult2) result).getList()) {
						groupInfo.setUsername(groupInfo.getQunId());
						groupInfo.setPublic(false);
						groupInfo.setAllowInvites(false);
						groupInfo.setGroupId(groupInfo.getQunId());
						groupInfo.setGroupName(groupInfo.getMingCheng());
						groupInfo.setMembersOnly(false);
						groupInfo.setTouXiang(groupInfo.getTouXiang());

					}
					grouplist.addAll(((HuoQuQunLieBiaoResult2) result).getList());
				}

			}

			@Override
			public void onRequestFail(FailData failData) {

			}

		});
	}

	/**
	 * 处理联系人和群组
	 * 
	 * @param contactUserList
	 * @throws EaseMobException
	 */
	private void processContactsAndGroups(List<User> contactUserList) throws EaseMobException {
		// These SDK contact names are only used for the size logged below.
		List<String> usernames = EMContactManager.getInstance().getContactUserNames();
		EMLog.d("roster", "contacts size: " + usernames.size());

		Map<String, User> userlist = new HashMap<String, User>();
		// Each friend's YongHuId becomes both its username and its map key, so a repeated id keeps
		// only the last friend; BeiZhuMing must be non-null because setUserHearder calls equals on
		// it.
		for (User user : contactUserList) {
			user.setUsername(user.getYongHuId());
			setUserHearder(user.getBeiZhuMing(), user);
			userlist.put(user.getYongHuId(), user);
		}

		// Three fixed entries, keyed item_new_friends, item_groups and item_chatroom, sit in the
		// contact map with the friends; a friend whose id matched one of these keys would be
		// replaced.
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		String strChat = getString(R.string.Application_and_notify);
		newFriends.setNick(strChat);
		newFriends.setBeiZhuMing(strChat);
		userlist.put("item_new_friends", newFriends);

		User groupUser = new User();
		String strGroup = getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		groupUser.setBeiZhuMing(strGroup);
		userlist.put("item_groups", groupUser);

		// 添加"聊天室"
		User chatRoomItem = new User();
		String strChatRoom = getString(R.string.chat_room);
		chatRoomItem.setUsername("item_chatroom");
		chatRoomItem.setNick(strChatRoom);
		chatRoomItem.setHeader("");
		chatRoomItem.setBeiZhuMing(strChatRoom);
		userlist.put("item_chatroom", chatRoomItem);

		// This map replaces the application's contact list; its values are then saved to the
		// database.
		MyApplication.getInstance().setContactList(userlist);

		System.out.println("----------------" + userlist.values().toString());

		UserDao dao = new UserDao(HuanxinService2.this);
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);

		CLog.i(TAG, "获取群聊列表(群聊里只有groupid和groupname等简单信息，不包含members),sdk会把群组存入到内存和db中");
		// getGroupsFromServer is a blocking network call, so it runs on a new thread; a failure
		// there is only printed.
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroupManager.getInstance().getGroupsFromServer();
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * Joins the SDK contact names with "-" and removes two fixed keys, only for logging:
	 * ["a","item_groups","b"] gives "a-item_groups-b", then "a--b".
	 */
	private void getContactUserNames() {
		try {
			List<String> usernames = EMContactManager.getInstance().getContactUserNames();
			if (usernames != null && usernames.size() > 0) {
				String totaluser = usernames.get(0);
				for (int i = 1; i < usernames.size(); i++) {
					totaluser = totaluser + "-" + usernames.get(i);
				}
				totaluser = totaluser.replace("item_new_friends", "");
				totaluser = totaluser.replace("item_groups", "");
				Log.i("totaluser---->>>>>", totaluser);
			}

		} catch (EaseMobException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 根据User的header进行排序
	 * 
	 */
	@SuppressLint("DefaultLocale")
	public class PinyinComparator implements Comparator<User> {

		/**
		 * Null or blank headers sort first; two non-blank headers compare by their upper-cased
		 * first character, so "b" against "A" compares "B" with "A" and returns a positive value.
		 */
		@SuppressLint("DefaultLocale")
		public int compare(User o1, User o2) {
			int flag = 0;
			String py1 = o1.getHeader();
			String py2 = o2.getHeader();
			//两个都为空或"" equal
			if (isEmpty(py1)&&isEmpty(py2)) {
				//什么都不做
			}else if(isEmpty(py1)){
				flag=-1;
			}else if(isEmpty(py2)){
				flag=1;
			}else {
				String initial1 = "";
				String initial2 = "";
				try {
					initial1 = o1.getHeader().toUpperCase().substring(0,1);
					initial2 = o2.getHeader().toUpperCase().substring(0,1);
				} catch (Exception e) {
					// 某个str为" " 空
					System.out.println("某个str为\" \" 空");
				}
				flag = initial1.compareTo(initial2);
			}

			return flag;
		}
		/**
		 * Treats null and whitespace-only strings alike as empty.
		 */
		private boolean isEmpty(String str){
			if(str==null||"".equals(str.trim())){
				return true;
			}else{
				return false;
			}
		}

	}

	/**
	 * Sets the index letter: the header is built from the nick, or from the username when the nick
	 * is empty, and must therefore be non-empty. The first parameter is only compared with
	 * item_new_friends, which gets an empty header.
	 */
	protected void setUserHearder(String username, User user) {
		String headerName = null;

		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}

		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			// The first character's pinyin supplies the upper-cased first letter; if that is not a
			// to z, the header falls back to "#".
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
					.toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	public String getStringById(int rId) {
		return getResources().getString(rId);
	}

	public OnActionListener getOnActionListener() {
		return mOnActionListener;
	}

	/**
	 * Only one listener is kept, and a new one replaces the old; set it before loginHuanxin to
	 * receive that login's callbacks.
	 */
	public void setOnActionListener(OnActionListener mOnActionListener) {
		this.mOnActionListener = mOnActionListener;
	}
}
