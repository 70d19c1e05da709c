/*
 * Shows the signed-in user's friend list, fetched from the gateway by user id and narrowed live by
 * the search box. onCreate builds the views and calls getContactList.
 * ContactsJsonHttpResponseHandler then fills contacts, calls sortAndSaveContacts to order the
 * users by pinyin initial and store them in MyApplication's contact map and in UserDao, and copies
 * them into allContacts. contacts backs the adapter and gets a synthetic item_groups row at index
 * 0 each time onCreate, filterContacts or onSuccess rebuilds it, while allContacts holds only
 * fetched users. Delete and blacklist run on their own threads and report back through
 * runOnUiThread.
 */
package com.talretix.preparationtools.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.HanziToPinyin;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyContactAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.db.UserDao;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.view.Sidebar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表页
 *
 */
public class ContactsActivity extends BaseActivity {
	/**
	 * Created only in initData, so initData must already have run when onCreate reaches
	 * showProgress.
	 */
	DialogHelper dialogHelper;
	private ListView listView;
	private RelativeLayout backLayout;
	private RelativeLayout addFriendLayout;
	private EditText searchEditText;

	Sidebar sidebar;
	InputMethodManager inputMethodManager;
	/**
	 * Adapter-backed list: the item_groups row at index 0, then the users that pass the current
	 * search text.
	 */
	List<User> contacts;
	/**
	 * Unfiltered users from the last successful fetch, without the item_groups row; filterContacts
	 * rebuilds contacts from it.
	 */
	List<User> allContacts;
	MyContactAdapter contactAdapter;
	private String userId;
	Button addButton;
	TextView emptyTextView;
	/**
	 * True while a friend-list request is in flight, so getContactList sends at most one at a
	 * time; the handler clears it on success and on both failure paths.
	 */
	boolean loading = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_RelativeLayout:
			finish();
			break;
		case R.id.add_friend_RelativeLayout:
			startActivity(new Intent(this, AddFriendActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void initData() {
		backLayout = (RelativeLayout) findViewById(R.id.back_RelativeLayout);
		addFriendLayout = (RelativeLayout) findViewById(R.id.add_friend_RelativeLayout);
		dialogHelper = new DialogHelper(this);
		dialogHelper.createMessageDialog("", false);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		addFriendLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code reloads, as long as the result code is 100.
		if (resultCode == 100) {
			refreshContacts();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A state restored with isConflict set skips all setup, so the lists, adapter and
		// listeners stay unset for this instance.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;

		// Must be assigned before getContactList below, which passes it to the HTTP post.
		jsonHandler = new ContactsJsonHttpResponseHandler(this);
		dialogHelper.showProgress();
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (ListView) findViewById(R.id.list);
		addButton = (Button) findViewById(R.id.contacts_bottom_add_button);
		emptyTextView = (TextView) findViewById(R.id.activity_contacts_emptyTextView);

		sidebar = (Sidebar) findViewById(R.id.sidebar);
		sidebar.setVisibility(View.GONE);
		sidebar.setListView(listView);
		contacts = new ArrayList<User>();
		allContacts = new ArrayList<User>();
		SharedPreferences preferences = getSharedPreferences("loginstate", MODE_PRIVATE);
		// userId is the only request parameter, so it has to be read before getContactList runs.
		userId = preferences.getString("userId", "");
		getContactList();

		searchEditText = (EditText) findViewById(R.id.search_editText);
		String strSearch = getResources().getString(R.string.search);
		searchEditText.setHint(strSearch);
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterContacts(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The adapter shares this contacts instance, so in-place changes show after
		// notifyDataSetChanged.
		contactAdapter = new MyContactAdapter(this, contacts);
		User groupUser = new User();
		String str = getString(R.string.from_contact);
		groupUser.setUsername("item_groups");
		groupUser.setNiCheng("群组");
		groupUser.setNick(str);
		groupUser.setHeader("");
		groupUser.setBeiZhuMing(str);
		// Gives the list its group row before any fetch has completed.
		contacts.add(0, groupUser);

		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are recognised by username. item_new_friends resets its unread count and
				// opens the new-friend messages, and item_groups opens the group list. Any other
				// row opens the friend detail with its yongHuId under request code 10.
				String username = contactAdapter.getUser(position).getUsername();
				if ("item_new_friends".equals(username)) {
					MyApplication.getInstance().getContactList().get("item_new_friends").setUnreadMsgCount(0);
					startActivity(new Intent(ContactsActivity.this, NewFriendsMsgActivity.class));
				} else if ("item_groups".equals(username)) {
					startActivity(new Intent(ContactsActivity.this, GroupsActivity_Temp.class));
				} else{
					startActivityForResult(new Intent(ContactsActivity.this, Activity_AddFriendDetail.class).putExtra("haoyouId", contactAdapter.getUser(position).getYongHuId()), 10);
				}
			}
		});

		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the list hides the soft keyboard unless the window's soft input mode is
				// SOFT_INPUT_STATE_HIDDEN or nothing has focus. Returning false leaves scrolling
				// and clicks to the list.
				if (ContactsActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						&& getCurrentFocus() != null)
					inputMethodManager.hideSoftInputFromWindow(ContactsActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				return false;
			}
		});
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(ContactsActivity.this, AddFriendActivity.class));
			}
		});
	}

	// 根据输入框的内容刷新界面，搜索
	private void filterContacts(String s) {
		// Starts from a full copy and drops users whose beiZhuMing lacks the query as a substring,
		// so an empty query keeps everyone. For example, with beiZhuMing "ab" and "cd" and query
		// "a", contacts becomes item_groups followed by the "ab" user.
		contacts.clear();
		contacts.addAll(allContacts);

		for (User user : allContacts) {
			if (!user.getBeiZhuMing().contains(s))
				contacts.remove(user);
		}

		// The group row is rebuilt because contacts.clear() removed it.
		User groupUser = new User();
		String str = getString(R.string.from_contact);
		groupUser.setNiCheng(str);
		groupUser.setUsername("item_groups");
		groupUser.setNick(str);
		groupUser.setHeader("");
		groupUser.setBeiZhuMing(str);
		contacts.add(0, groupUser);
		contactAdapter.notifyDataSetChanged();
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_contacts);
	}

	private ContactsJsonHttpResponseHandler jsonHandler;

	/**
	 * A call while loading is true is dropped, not queued; otherwise yongHuId is posted to
	 * huoQuHaoYouLieBiao.
	 */
	final void getContactList() {
		if (loading == false) {
			loading = true;
			RequestParams requestParams = new RequestParams();
			requestParams.put("yongHuId", userId);

			Log.v("test", "getmygoodfriends = " + "http://203.0.113.1:8080/marketGateway/" + "huoQuHaoYouLieBiao?" + requestParams.toString());
			MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/" + "huoQuHaoYouLieBiao", requestParams, jsonHandler);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;

		// Positions 0 and 1 get no menu; from position 2 on, the delete and blacklist actions are
		// offered.
		if (position > 1) {
			getMenuInflater().inflate(R.menu.em_context_contact_list, menu);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.em_action_delete_contact) {
			int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
			// The InviteMessgeDao message deletion runs right away on this thread, whatever the
			// outcome of the background contact deletion.
			User tobeDeleteUser = contactAdapter.getUser(position);
			deleteContact(tobeDeleteUser);
			InviteMessgeDao dao = new InviteMessgeDao(this);
			dao.deleteMessage(tobeDeleteUser.getUsername());
			handled = true;
		} else if (item.getItemId() == R.id.em_action_add_to_blacklist) {
			int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
			User user = contactAdapter.getUser(position);
			final String username = user.getUsername();
			addToBlacklist(username);
			handled = true;
		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	/**
	 * 按首字母排序好友，并存入缓存和数据库
	 * 
	 * @throws EaseMobException
	 */
	final void sortAndSaveContacts() throws EaseMobException {
		// Called from onSuccess before the item_groups row is added, so only fetched users are
		// compared. The key is the uppercased first letter of the pinyin of niCheng's first
		// character. Names sharing that letter keep their fetched order because Collections.sort
		// is stable. Each niCheng must be non-empty.
		Collections.sort(contacts, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return compareUser((User) lhs, (User) rhs);
			}

			public int compareUser(User lhs, User rhs) {
				String leftString = lhs.getNiCheng().substring(0, 1);
				String rightString = rhs.getNiCheng().substring(0, 1);
				ArrayList<HanziToPinyin.Token> leftTokens = HanziToPinyin.getInstance().get(leftString);
				String leftPinyin = leftTokens.get(0).target.substring(0, 1).toUpperCase();
				ArrayList<HanziToPinyin.Token> rightTokens = HanziToPinyin.getInstance().get(rightString);
				String rightPinyin = rightTokens.get(0).target.substring(0, 1).toUpperCase();
				return leftPinyin.compareTo(rightPinyin);
			}
		});

		// Keyed by yongHuId, so a repeated id keeps the last user. username is set to the same id
		// so that deleteContact can remove the entry from the application map by username.
		Map<String, User> userMap = new HashMap<String, User>();
		for (User user : contacts) {
			// Here assignHeader gets niCheng as its check value, replacing the header that
			// onSuccess assigned.
			user.setUsername(user.getYongHuId());
			assignHeader(user.getNiCheng(), user);

			userMap.put(user.getYongHuId(), user);
		}
		// The "new friends" entry that the chat log-in added stays (NewFriendsMsgActivity reads it).
		User newFriends = MyApplication.getInstance().getContactList().get("item_new_friends");
		if (newFriends != null) {
			userMap.put("item_new_friends", newFriends);
		}

		// 存入内存
		MyApplication.getInstance().setContactList(userMap);
		// 存入db
		UserDao dao = new UserDao(ContactsActivity.this);
		// The database receives exactly the map's values: one user per yongHuId, plus
		// item_new_friends when present.
		List<User> users = new ArrayList<User>(userMap.values());
		dao.saveContactList(users);
	}

	/**
	 * 根据user nick 分配首字母
	 */
	protected void assignHeader(String whitePerson, User user) {
		// header is "" when whitePerson equals "item_new_friends" and "#" when niCheng starts with
		// a digit. Otherwise it is the uppercased first letter of the pinyin target of niCheng's
		// first character, falling back to "#" outside a–z. For example, "8号" gives "#", and a
		// first character whose target begins with "w" gives "W".
		String header;
		String name = user.getNiCheng();

		if (whitePerson.equals("item_new_friends")) {
			header = "";
		} else if (Character.isDigit(name.charAt(0))) {
			header = "#";
		} else {
			ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
			header = tokens.get(0).target.substring(0, 1);
			header = header.toUpperCase();
			// The range check uses the lowercase form while the stored header stays uppercase.
			char first = header.toLowerCase().charAt(0);
			if (first < 'a' || first > 'z') {
				header = "#";
			}

		}
		user.setHeader(header);
	}

	/**
	 * 把user移入到黑名单
	 */
	private void addToBlacklist(final String username) {
		// The dialog ignores outside touches, so it stays until the background call reports back.
		final ProgressDialog pd = new ProgressDialog(this);
		String st6 = getResources().getString(R.string.be_kept);
		final String st7 = getResources().getString(R.string.Move_into_blacklist_success);
		final String st8 = getResources().getString(R.string.Move_into_blacklist_failure);
		pd.setMessage(st6);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// The blacklist call blocks, so it runs on its own thread, and both outcomes dismiss the
		// dialog on the UI thread; the shown lists are not changed.
		new Thread(new Runnable() {
			public void run() {
				try {
					// 加入到黑名单
					EMContactManager.getInstance().addUserToBlackList(username, false);
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							SuperToastManager.makeToast(ContactsActivity.this, st7, Toast.LENGTH_SHORT).show();
						}
					});
				} catch (EaseMobException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							SuperToastManager.makeToast(ContactsActivity.this, st8, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();

	}

	/**
	 * 删除联系人
	 */
	public void deleteContact(final User tobeDeleteUser) {
		String st1 = getResources().getString(R.string.deleting);
		final String st2 = getResources().getString(R.string.Delete_failed);
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The server deletion comes first, so if it throws, the database and map
					// entries stay. The lists are only changed on the UI thread, since the adapter
					// reads them.
					EMContactManager.getInstance().deleteContact(tobeDeleteUser.getUsername());
					// 删除db和内存中此人的数据
					UserDao dao = new UserDao(ContactsActivity.this);
					dao.deleteContact(tobeDeleteUser.getUsername());
					MyApplication.getInstance().getContactList().remove(tobeDeleteUser.getUsername());
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							contacts.remove(tobeDeleteUser);
							allContacts.remove(tobeDeleteUser);
							contactAdapter.notifyDataSetChanged();
						}
					});

				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							SuperToastManager.makeToast(ContactsActivity.this, st2 + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}

			}
		}).start();
	}

	public void refreshContacts() {
		try {
			// getContactList does nothing while a request is pending, and notifyDataSetChanged
			// only redraws the current contacts; new data appears when the handler runs.
			runOnUiThread(new Runnable() {
				public void run() {
					getContactList();
					contactAdapter.notifyDataSetChanged();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static, holding the activity through a SoftReference so the pending request does not keep it
	 * strongly reachable; if the activity has been collected, the response is ignored.
	 */
	private static class ContactsJsonHttpResponseHandler extends JsonHttpResponseHandler {

		SoftReference<ContactsActivity> activityRef;

		public ContactsJsonHttpResponseHandler(ContactsActivity activity) {
			this.activityRef = new SoftReference<ContactsActivity>(activity);
		}

		@Override
		public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
			if (activityRef.get() != null) {
				activityRef.get().loading = false;
				System.out.println("kankna = " + response.toString());
				// fastjson parses the raw response text into GoodFriendsListInfo, whose list
				// replaces contacts.
				GoodFriendsListInfo friendsListInfo = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);
				activityRef.get().contacts.clear();
				activityRef.get().contacts.addAll(friendsListInfo.getList());
				for (User user : activityRef.get().contacts) {
					user.setUsername(user.getYongHuId());
					// beiZhuMing serves only as the item_new_friends check; the header comes from
					// niCheng and is assigned again in sortAndSaveContacts.
					activityRef.get().assignHeader(user.getBeiZhuMing(), user);
				}
				// An EaseMobException from saving is only logged, and the list is still shown.
				try {
					activityRef.get().sortAndSaveContacts();
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
				// Copied before the group row is added, so allContacts never holds item_groups.
				activityRef.get().allContacts.clear();
				activityRef.get().allContacts.addAll(activityRef.get().contacts);
				User groupUser = new User();
				String str = activityRef.get().getString(R.string.from_contact);
				groupUser.setNiCheng("群组");
				groupUser.setUsername("item_groups");
				groupUser.setNick(str);
				groupUser.setHeader("");
				groupUser.setBeiZhuMing(str);
				// The sidebar is judged while contacts holds only fetched users, so it is hidden
				// for an empty friend list.
				if (ListUtil.isListEmpty(activityRef.get().contacts)) {
					activityRef.get().sidebar.setVisibility(View.GONE);
				} else {
					activityRef.get().sidebar.setVisibility(View.VISIBLE);
				}
				activityRef.get().contacts.add(0, groupUser);
				activityRef.get().contactAdapter.notifyDataSetChanged();
				// A size of 1 means only the group row, that is, no friends, which shows the add
				// button and the empty text.
				if (activityRef.get().contacts.size() == 1) {
					activityRef.get().addButton.setVisibility(View.VISIBLE);
					activityRef.get().emptyTextView.setVisibility(View.VISIBLE);
				}
				activityRef.get().dialogHelper.dismissProgress();
			}
		}

		/**
		 * This overload handles failures with a JSON error body and the next one those with a text
		 * body. Both clear loading so that a later refresh can send again.
		 */
		@Override
		public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable throwable, org.json.JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (activityRef.get() != null) {
				activityRef.get().loading = false;
				activityRef.get().dialogHelper.dismissProgress();
			}
		}

		@Override
		public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, java.lang.Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			if (activityRef.get() != null) {
				activityRef.get().loading = false;
				activityRef.get().dialogHelper.dismissProgress();
			}
		}

	}

}
