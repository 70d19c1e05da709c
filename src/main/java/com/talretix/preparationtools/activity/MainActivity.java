/*
 * Hosts the main screen: a bottom radio-button tab bar switches among five fragments that are
 * added once into one container and then toggled with show/hide transactions. On creation it
 * either sends the user to LoginActivity, when saved state records a conflict or a removed
 * account, or builds the tabs, handles conflict and removal extras, registers with EventBus and a
 * connectivity receiver, and may run a one-time update check. Chat SDK message listeners are
 * registered in onResume and removed in onStop. Connection, group and contact listeners are
 * installed once an EasemobEvent reports a connection, and are torn down in onDestroy. Every tab
 * except the first needs a logged-in user; otherwise login opens and the first tab is re-checked
 * after a delay.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.talretix.easemob.controller.HXSDKHelper;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.db.UserDao;
import com.talretix.preparationtools.easemob.DemoHXSDKHelper;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.entity.VisionInfo;
import com.talretix.preparationtools.event.EasemobEvent;
import com.talretix.preparationtools.event.InviteFabuEvent;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.fragment.FragmentFind;
import com.talretix.preparationtools.fragment.FragmentFist;
import com.talretix.preparationtools.fragment.FragmentMarket;
import com.talretix.preparationtools.fragment.FragmentMe;
import com.talretix.preparationtools.fragment.FragmentMessage;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.service.HuanxinResultReceiver;
import com.talretix.preparationtools.service.UpdateService;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DisplayUtil;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.SystemBarTintManager;
import com.talretix.preparationtools.utils.VserionNameUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 主activity
 *
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EMEventListener {
	private RadioGroup tabGroup;
	private RadioButton rbMarket, rbMessage, rbFind, rbMe;
	RadioButton rbFist;
	private TextView unreadCountView;

	/**
	 * The fragment shown last; handleFragmentBackPressed reads it to decide whether the back key
	 * should leave search mode instead of exiting.
	 */
	private Fragment currentFragment;
	private FragmentMarket marketFragment;
	FragmentMessage messageFragment;
	private FragmentFind findFragment;
	private FragmentMe meFragment;
	private FragmentFist fistFragment;

	/**
	 * Each switch begins a fresh transaction, because a committed transaction cannot be committed
	 * again.
	 */
	private FragmentTransaction fragmentTransaction;

	private final String TAG = "MainActivity";

	//账号在别的设备登录
	public boolean isConflict = false;
	//账号被移除
	private boolean accountRemoved = false;

	/**
	 * Both listeners are kept so registerEaseMobListeners can remove the previous instance before
	 * adding a new one, and so onDestroy can remove them.
	 */
	private MainActivity$MyConnectionListener connectionListener = null;
	private MainActivity$MyGroupChangeListener groupChangeListener = null;
	/**
	 * Runs the delayed tab re-enable and the delayed tab reset on the thread that built the
	 * activity.
	 */
	private Handler handler=new Handler();
	
	/**
	 * Time of the last back press outside search mode, in milliseconds; it drives the two-second
	 * double-press exit in onKeyDown.
	 */
	private long lastBackPressTime;

	InviteMessgeDao inviteMessgeDao;
	UserDao userDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayUtil.init(this);

		// The translucent status bar flag exists only from KitKat on; the tint manager then paints
		// that area with getTintColor.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
			systemBarTintManager.setStatusBarTintEnabled(true);
			systemBarTintManager.setTintColor(getTintColor());
		}

		// When the activity is recreated after an account removal, it logs out and goes to login
		// instead of rebuilding the tabs; finish runs first so this instance does not stay on the
		// back stack.
		if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
			DemoHXSDKHelper.getInstance().logout(true,null);
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		} else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
			// No logout happens here because showConflictDialog already logged out before it set
			// isConflict.
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			setContentView(R.layout.activity_main);

			initViews4();

			// The handled flags stop the same conflict or removal extra from being processed twice
			// when it arrives again through onNewIntent; a conflict takes precedence over a
			// removal.
			if (getIntent().getBooleanExtra("conflict", false) && !conflictHandled)
				showConflictDialog();
			else if (getIntent().getBooleanExtra("account_removed", false) && !accountRemovedHandled)
				handleAccountRemoved();

			// init must run after setContentView, because initFragments adds fragments into
			// frame_content and the event handlers use the tab views.
			init();
		}
	}

	@Override
	protected int getTintColor() {
		return Color.parseColor("#94c447");
	}

	private boolean conflictHandled = false;
	private boolean accountRemovedHandled = false;
	@Override
	public void onSaveInstanceState(Bundle out) {
		// Only isConflict and accountRemoved survive recreation; onCreate reads them back under
		// these same keys.
		super.onSaveInstanceState(out);
		out.putBoolean("isConflict", isConflict);
		out.putBoolean("account_removed", accountRemoved);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void initViews4(){
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		rbMarket = (RadioButton) findViewById(R.id.rbtn_market);
		rbMessage = (RadioButton) findViewById(R.id.rbtn_message);
		rbFind = (RadioButton) findViewById(R.id.rbtn_find);
		rbMe = (RadioButton) findViewById(R.id.rbtn_me);
		rbFist = (RadioButton) findViewById(R.id.rbtn_fist);
		unreadCountView = (TextView) findViewById(R.id.unread_counts);

		tabGroup.setOnCheckedChangeListener(this);
	}

	private boolean isLoggedIn() {
		// Login state is judged by the user object stored in MyApplication, not by the chat SDK
		// session.
		return MyApplication.getInstance().getUser_2() != null;
	}

	/**
	 * Left empty; views are set up in initViews4 and data in init.
	 */
	@Override
	public void initViews() {
	
	}

	@Override
	public void initListeners() {
	
	}

	@Override
	public void initData() {

	}

	private void registerNetworkReceiver() {
		// The receiver is kept in a field so onDestroy can unregister it.
		netConnectionReceiver = new MainActivity$NetConnectionReceiver(MainActivity.this);
		IntentFilter netFilter = new IntentFilter();
		netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netConnectionReceiver, netFilter);
	}


	MainActivity$NetConnectionReceiver netConnectionReceiver;

	public void init() {
		inviteMessgeDao = new InviteMessgeDao(this);
		userDao = new UserDao(this);
		// Registration lets EventBus deliver to the onEvent(EasemobEvent),
		// onEvent(InviteFabuEvent) and onEvent(PrepatationEvent) methods; onDestroy unregisters.
		EventBus.getDefault().register(this);
		registerNetworkReceiver();
		initFragments();

		// checkUpdate clears this process-wide flag before requesting, so a recreated activity
		// skips the check while the flag stays false.
		if (MyApplication.enabled) {
			checkUpdate();
		}
	}

	private void checkUpdate() {
		// The flag is cleared before the request is sent, so a failed request is not retried by
		// later instances.
		MyApplication.enabled = false;
		try {
			int versionCode = VserionNameUtil.getVersionCode(this);
			RequestParams requestParams = new RequestParams();
			// Only the installed versionCode and a type value are sent; the server decides whether
			// a newer version exists.
			requestParams.put("version", versionCode);
			requestParams.put("leiXing", Constants.typeOne);
			Log.v("test", "http://203.0.113.10:8080/marketGateway/banBenGenXingXingXi?" + requestParams.toString());
			MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/banBenGenXingXingXi", requestParams, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					System.out.println("dev-----" + response.toString());
					// The response is parsed with fastjson into VisionInfo; a null info or code
					// ends in the catch below rather than crashing the callback.
					final VisionInfo info = JSON.parseObject(response.toString(), VisionInfo.class);
					try {
						// The prompt appears only when code is "1" and status is "0"; for example,
						// code "1" with status "2" does nothing.
						if (info.getCode().equals("1")) {
							if (info.status != null) {
								if (info.status.equals("0")) {

									// The callback can arrive after the activity has started
									// finishing, and showing a dialog on a finishing activity
									// would fail, so it returns.
									if (MainActivity.this.isFinishing()) {
										return;
									}
									dialogHelper.showTipDialog(MainActivity.this, info.getStatusDesc(), new DialogHelper.OnClickListener() {
										@Override
										public void onClick(View v) {
											switch (v.getId()) {
											// Only btnJiaRu starts UpdateService, passing an app
											// name and the download address from the response;
											// other buttons do nothing here.
											case R.id.btnJiaRu:
												Intent intent = new Intent(MainActivity.this, UpdateService.class);
												intent.putExtra("Key_App_Name", "备课神器");
												intent.putExtra("Key_Down_Url", info.getZuiXinAppDiZhi());
												startService(intent);
												break;
											}
										}
									});
								}
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//登录成功后注册环信监听
	public void onEvent(EasemobEvent easemobevent) {
		if(easemobevent.connected)//当登录成功后
		{	
			CLog.d(TAG, "***********登陆成功后注册监听***********");
			// Listeners are registered only while the chat SDK session is logged in; the profile
			// load and the message list refresh follow.
			if (HXSDKHelper.getInstance().isLoggedIn()) {

				{
					((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().loadCurrentUserInfo();
					registerEaseMobListeners();
				}
				messageFragment.refreshData();
			}
		}
	}

	public void onEvent(InviteFabuEvent inviteFabueveryt) {
		// Both calls are needed: tabGroup.check fires onCheckedChanged only when the checked
		// button changes, so the explicit switch shows the message fragment even if its tab was
		// already checked.
		if(inviteFabueveryt.invited)
		{	
			//切换到消息界面
			if(MyApplication.getInstance().getUser_2()!=null)
			{
				switchFragment(messageFragment, marketFragment, findFragment, meFragment, fistFragment);
				tabGroup.check(rbMessage.getId());
			}
		}
	}

	public void onEvent(PrepatationEvent prepatationEvent) {
		// A reward change closes this screen entirely.
		if(prepatationEvent.rewardChanged)
		{
			finish();
		}
	}
	/**
	 * 监听事件
	 */
	final void registerEaseMobListeners() {
		//setContactListener监听联系人的变化等
		EMContactManager.getInstance().setContactListener(new MainActivity$MyContactListener(this));
		// Removing the old instances first leaves exactly one connection listener and one group
		// listener registered, even when this runs again after a reconnect through
		// huanxinResultReceiver.
		if (connectionListener != null) {
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
		}
		if (groupChangeListener != null) {
			EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
		}
		connectionListener = new MainActivity$MyConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		groupChangeListener = new MainActivity$MyGroupChangeListener(this);
		EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
		//通知sdk，UI 已经初始化完毕
		EMChat.getInstance().setAppInited();
	}

	/**
	 * 未登录时延迟跳回第一个Tab
	 */
	private void resetTabSelectionDelayed() {
		// After 1000 ms, checking rbFist fires onCheckedChanged for the first tab, which switches
		// nothing while logged out, so the first fragment stays visible.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rbFist.setChecked(true);
			}
		}, 1000);
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		//此处处理了防止快速点击的问题
		group.findViewById(checkedId).setClickable(false);
		// The tapped button ignores clicks for 500 ms; checkedId is final so the delayed runnable
		// re-enables the same button.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				group.findViewById(checkedId).setClickable(true);
			}
		}, 500);

		// Each branch shows one fragment and hides the other four; the argument order differs but
		// the set is always the same five.
		switch (checkedId) {
			case R.id.rbtn_fist:
				// The first tab needs no login prompt; while logged out it simply switches
				// nothing.
				if (isLoggedIn()) {
					switchFragment(fistFragment, meFragment, messageFragment, findFragment, marketFragment);
					// The first tab's list, the find page and the profile are reloaded every time
					// their tab is selected.
					fistFragment.refreshMainList();
				}

				break;
			case R.id.rbtn_market:
				if (isLoggedIn()) {
					switchFragment(marketFragment, messageFragment, fistFragment, findFragment, meFragment);

				} else {
					startActivity(new Intent(MainActivity.this, LoginActivity.class));
					resetTabSelectionDelayed(); //此处用于处理未登录的时候，需要跳回一个Fragment
				}
				break;
			case R.id.rbtn_message:
				if (isLoggedIn()) {
					switchFragment(messageFragment, marketFragment, findFragment, meFragment, fistFragment);
				} else {
					startActivity(new Intent(MainActivity.this, LoginActivity.class));
					resetTabSelectionDelayed(); //此处用于处理未登录的时候，需要跳回一个Fragment
				}
				break;
			case R.id.rbtn_find:
				if (isLoggedIn()) {
					switchFragment(findFragment, messageFragment, marketFragment, fistFragment, meFragment);
					findFragment.reload();
				} else {
					startActivity(new Intent(MainActivity.this, LoginActivity.class));
					resetTabSelectionDelayed(); //此处用于处理未登录的时候，需要跳回一个Fragment
				}
				break;
			case R.id.rbtn_me:
				if (isLoggedIn()) {
					switchFragment(meFragment, messageFragment, findFragment, fistFragment, marketFragment);
					meFragment.getMyInfo();
				} else {
					startActivity(new Intent(MainActivity.this, LoginActivity.class));
					resetTabSelectionDelayed(); //此处用于处理未登录的时候，需要跳回一个Fragment
				}
				break;

			default:
				break;
		}
	}


	@Override
	public void onEvent(EMNotifierEvent event) {
		// Only the three event types registered in onResume arrive here; each one refreshes the
		// conversation list.
		switch (event.getEvent()) {
			case EventNewMessage: { // 普通消息
				EMMessage message = (EMMessage) event.getData();
				CLog.d(TAG, "EMNotifierEvent:  " + message.toString());
				// Only a new online message raises a notification; offline messages and list
				// changes only refresh.
				HXSDKHelper.getInstance().getNotifier().notifyNewMessage(message);
				refreshConversations();
				break;
			}
			case EventOfflineMessage: { // 离线消息
				refreshConversations();
				break;
			}
			case EventConversationListChanged:
				refreshConversations();
				break;

			default:
				break;
		}
	}

	private void refreshConversations() {
		// runOnUiThread keeps the fragment refresh on the main thread, whatever thread delivered
		// the event.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 刷新消息页面
				if (messageFragment != null) {
					messageFragment.refreshData();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		KeyBoardUtils.hideKeyboard(MainActivity.this);

		if (MyApplication.getInstance().getUser_2() != null) {
			// activityResumed is skipped after a conflict or removal, because the session has
			// already been logged out.
			if (!isConflict && !accountRemoved) {
				EMChatManager.getInstance().activityResumed();
			}

			((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).addActivity(this);
			// 注册消息事件监听
			EMChatManager.getInstance().registerEventListener(this,new EMNotifierEvent.Event[] {
							EMNotifierEvent.Event.EventNewMessage,
							EMNotifierEvent.Event.EventOfflineMessage,
							EMNotifierEvent.Event.EventConversationListChanged });
		} else {
			// While logged out, the first tab is forced back on when returning to this screen.
			rbFist.setChecked(true);
		}

	}

	@Override
	protected void onStop() {
		// Unregistering on stop pairs with the registration in onResume, so while this screen is
		// stopped its events reach no fragment here.
		EMChatManager.getInstance().unregisterEventListener(this);
		((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).removeActivity(this);
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same rules as in onCreate, for extras delivered to an already running instance.
		if (intent.getBooleanExtra("conflict", false) && !conflictHandled)
			showConflictDialog();
		else if (intent.getBooleanExtra("account_removed", false) && !accountRemovedHandled)
			handleAccountRemoved();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Drops any what=1 messages queued by updateUnreadBadge.
		handler.removeMessages(1);
		// The conflict dialog is dismissed so no window stays attached to the destroyed activity.
		if (conflictDialogBuilder != null) {
			if (conflictDialog != null) {
				conflictDialog.dismiss();
				conflictDialog = null;
			}
			conflictDialogBuilder = null;
		}

		if (connectionListener != null) {
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
		}
		if (groupChangeListener != null) {
			EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
		}
		EMContactManager.getInstance().setContactListener(null);

		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that was never
			// registered, as when onCreate took a login branch and init never ran, so the
			// exception is caught.
			unregisterReceiver(netConnectionReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initFragments() {
		// All five fragments are added in one transaction with only the first one shown;
		// commitAllowingStateLoss commits even if state has already been saved.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		marketFragment = new FragmentMarket();
		messageFragment = new FragmentMessage();
		findFragment = new FragmentFind();
		meFragment = new FragmentMe();
		fistFragment = new FragmentFist();

		fragmentTransaction
				.add(R.id.frame_content, fistFragment)
				.add(R.id.frame_content, marketFragment)
				.add(R.id.frame_content, messageFragment)
				.add(R.id.frame_content, findFragment)
				.add(R.id.frame_content, meFragment);

		fragmentTransaction.show(fistFragment).hide(marketFragment).hide(messageFragment)
				.hide(findFragment).hide(meFragment).commitAllowingStateLoss();
		currentFragment = fistFragment;
	}

	private void switchFragment(Fragment returnTog, Fragment hide2, Fragment hide3, Fragment hide4, Fragment hide5) {

		try {
			// Any exception from the transaction is printed and currentFragment keeps its old
			// value.
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction
					.show(returnTog).hide(hide2).hide(hide3).hide(hide4).hide(hide5).commitAllowingStateLoss();
			currentFragment = returnTog;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 显示帐号在别处登录dialog */
	android.app.AlertDialog.Builder conflictDialogBuilder;
	private android.app.AlertDialog conflictDialog;
	/**
	 * It marks the conflict handled, logs out, and shows a dialog that cannot be cancelled and
	 * whose OK button clears the stored login flag, opens login and finishes. isConflict is set
	 * only after the dialog shows, so if the activity is finishing it stays false.
	 */
	final void showConflictDialog() {
		conflictHandled = true;

		DemoHXSDKHelper.getInstance().logout(false,null);
		String st = getResources().getString(R.string.Logoff_notification);
		if (!this.isFinishing()) {
			try {
				if (conflictDialogBuilder == null)
					conflictDialogBuilder = new android.app.AlertDialog.Builder(this);
				conflictDialogBuilder.setTitle(st);
				conflictDialogBuilder.setMessage(R.string.connect_conflict);
				conflictDialogBuilder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						conflictDialogBuilder = null;
						// commit writes synchronously, so the islogin flag is stored before
						// LoginActivity starts.
						SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("loginstate", Context.MODE_PRIVATE);
						boolean islogin = sharedPreferences.getBoolean("islogin",false);
						SharedPreferences.Editor editor1 = sharedPreferences.edit();
						editor1.putBoolean("islogin",false);
						editor1.commit();
						MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
						finish();
					}
				});
				// Not cancelable, so the OK path is the only way to leave the dialog.
				conflictDialogBuilder.setCancelable(false);
				conflictDialog = conflictDialogBuilder.create();
				conflictDialog.show();
				isConflict = true;
			} catch (Exception e) {
				EMLog.e("IndexActivity", "---------color conflictBuilder error" + e.getMessage());
			}
		}
	}

	/** 帐号被移除 */
	final void handleAccountRemoved() {
		accountRemovedHandled = true;
		DemoHXSDKHelper.getInstance().logout(true,null);
		// accountRemoved is set so that onSaveInstanceState records the removal and onResume skips
		// activityResumed.
		accountRemoved = true;
		finish();
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		// Sends a server logout for the current user id; getUser_2 must be non-null when this is
		// called.
		PreparationModel2 preparationModel2=new PreparationModel2(1);
		preparationModel2.logout(MyApplication.getInstance().getUser_2().getYongHuId(), new MCacheRequest() {
			@Override
			public void onRequestSuccess(Object object) {
				BaseInfo baseInfo = (BaseInfo) object;
				handleResult(baseInfo);
			}

			@Override
			public Object processOriginDataFromServer(JsonData jsonData) {
				// processOriginDataFromServer turns the raw JSON into a BaseInfo with fastjson;
				// onRequestSuccess receives that object and casts it back.
				return parseBaseInfo(jsonData);
			}

			public void handleResult(BaseInfo baseInfo) {
				if (baseInfo.getCode().equals("1")) {
				}
			}

			public BaseInfo parseBaseInfo(JsonData jsonData) {
				return JSON.parseObject(jsonData.toString(), BaseInfo.class);
			}

			@Override
			public void onRequestFail(FailData failData) {
				super.onRequestFail(failData);
			}
		});

	}

	/**
	 * update unread message count
	 */
	public void updateUnreadBadge(int totalUnRead) {
		CLog.d(TAG, " -----------------------------------totalUnRead="+totalUnRead+"----------------------------------");
		// For example, 5 shows "5", 150 shows "99+", and 0 or a negative count hides the badge;
		// INVISIBLE keeps its layout space.
		if(totalUnRead>0) {
			if (totalUnRead > 99)
				unreadCountView.setText("99+");
			else
				unreadCountView.setText(String.valueOf(totalUnRead));
			unreadCountView.setVisibility(View.VISIBLE);
		}else
		{
			unreadCountView.setVisibility(View.INVISIBLE);
		}
		handler.sendEmptyMessage(1);
	}


	//未用
	@Override
	public void onClick(View v) {
	
	}

	//处理新的邀请消息
	void handleInviteMessage(InviteMessage msg) {
		// 保存邀请消息
		saveInviteMessage(msg);
		// 提醒新消息
		EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();
		// The message is saved before the refresh, so the refreshed list can include it.
		messageFragment.refreshData();
	}
	/**保存邀请等msg
	 * @param msg
	 */
	private void saveInviteMessage(InviteMessage msg) 
	{
		inviteMessgeDao.saveMessage(msg);
	}
	
	
		/**
	* 获取未读申请与通知消息
	*/
	public int getUnreadAddressCountTotal() {
	  int unreadAddressCountTotal = 0;
	  // The unread count comes from the "item_new_friends" contact entry; 0 if that entry is
	  // absent.
	  if(MyApplication.getInstance().getContactList().get("item_new_friends")!=null)
		  unreadAddressCountTotal=MyApplication.getInstance().getContactList().get("item_new_friends").getUnreadMsgCount();
	  return unreadAddressCountTotal;
	}

	static void refreshContacts() {
		HXSDKHelper.getInstance().fetchContactList(new HXSDKHelper.OnGetContactListener() {
			@Override
			public void onSuccess() {
			}
		});
	}

	static void refreshGroups() {
		HXSDKHelper.getInstance().fetchGroupList(new HXSDKHelper.OnGetGroupListener() {
			@Override
			public void onSuccess() {
			}
		});
	}

	static void loadBlackList() {
		// On success the fetched blacklist is saved and marked synced; on error it is marked
		// unsynced.
		HXSDKHelper.getInstance().fetchBlackList(new EMValueCallBack<List<String>>() {
			@Override
			public void onSuccess(List<String> value) {
				EMContactManager.getInstance().saveBlackList(value);
				HXSDKHelper.getInstance().setBlackListSynced(true);
			}

			@Override
			public void onError(int error, String errorMsg) {
				HXSDKHelper.getInstance().setBlackListSynced(false);
			}
		});
	}

	/**
	 * Sets the sort header: the nick, or the username when the nick is empty; "item_new_friends"
	 * gets "", a leading digit gets "#", otherwise the first letter of the first character's
	 * pinyin, upper-cased. A result outside a to z becomes "#". For example, "alice" gives "A" and
	 * "9lives" gives "#". The chosen name must be non-empty, or charAt(0) throws.
	 */
	static void setContactHeader(String username, User user){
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
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	/**
	 * 根据username获取User
	 * @param username
	 * @return
	 */
	User buildContactUser(String username) {
		// Builds a User holding only the username and applies the same header rules as
		// setContactHeader.
		User user = new User();
		user.setUsername(username);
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
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
		return user;
	}

	ArrayList<String> selectedIds = new ArrayList<String>();

	/**
	 * Built during field initialisation with this activity as its context; checkUpdate uses it for
	 * the update prompt.
	 */
	DialogHelper dialogHelper=new DialogHelper(this);

	/**
	 * 监听环信重连结果
	 */
	HuanxinResultReceiver huanxinResultReceiver = new HuanxinResultReceiver(
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// what 100 means the reconnect login succeeded, so the listeners are
					// registered again; 101 means it failed, and the reason in msg.obj is logged.
					if (msg.what == 100) {
						CLog.i(TAG, "环信重连登陆成功");

						registerEaseMobListeners();

					} else if (msg.what == 101) {
						CLog.i(TAG, "环信重连登陆失败(" + msg.obj + ")");
					}
				}
			});

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves search in the first tab; otherwise two presses within 2000 ms exit.
		// For example, a press at t=0 shows the toast, a press at 1500 exits, and a press at 2500
		// shows the toast again and restarts the window.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!handleFragmentBackPressed())
			{
				if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
					lastBackPressTime = 0;
					MyApplication.getInstance().exit();
					finish();
				} else {
					SuperToastManager.makeToast(MainActivity.this, "再按一次退出程序", 0).show();
				}
				// This runs after both branches, so the exit branch's reset to 0 is overwritten by
				// the current time.
				lastBackPressTime = System.currentTimeMillis();
			}
		} else {
			// Keys other than back go to the default handling.
			result =  super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private boolean handleFragmentBackPressed() {
		boolean result = false;
		// Only FragmentFist has a search mode that back can leave.
		if (currentFragment instanceof FragmentFist) {
			if (((FragmentFist)currentFragment).isInSearch()) {
				((FragmentFist) currentFragment).exitSearch();
				result = true;
			}
		}
		return result;
	}
}
