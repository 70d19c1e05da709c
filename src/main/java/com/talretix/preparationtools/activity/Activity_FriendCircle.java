/*
 * Shows the friend circle: a paged, pull-to-refresh list of resources posted by the user's
 * friends, with an empty-state screen when there are none. initData builds the list, adapter and
 * progress dialog and loads page 1. The circle handler fills resources and, if the result is
 * empty, calls getContactList, whose handler sets noContacts and calls updateEmptyState.
 * Package-private fields such as loading, pageNum, resources and the empty flags are shared with
 * those handlers and the adapter. The loading flag stops loadCircle from starting a second page
 * request while one is running, and EventBus events update or close the screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.FriendCircleInfo;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.event.InviteFabuEvent;
import com.talretix.preparationtools.event.ResourceDetailEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.Mode;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class Activity_FriendCircle extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
	private RelativeLayout backLayout;
	private RelativeLayout settingsLayout;
	private RelativeLayout sendResourceLayout;
	private RelativeLayout inviteFriendLayout;
	TextView titleText;
	PullToRefreshListView listView;

	private Button addFriendButton;
	private Button sendResourceButton;

	private LinearLayout contactEmptyLayout;
	private TextView hintText;
	private TextView actionText;
	private RelativeLayout inviteLayout;
	private ImageView hintImage;
	int pageNum = 1;

	private int selectedPosition;
	boolean noContacts = false;
	boolean resourceEmpty =false;
	boolean loading = false;

	List<MarketResours> resources;

	DialogHelper dialogHelper;
	Activity_FriendCircle$MyAdapter adapter;

	FriendCircleInfo circleInfo;
	Activity_FriendCircle$CircleJsonHttpResponseHandler circleHandler;
	Activity_FriendCircle$ContactsJsonHttpResponseHandler contactsHandler;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_torefresh_back:
			finish();
			break;
		case R.id.ll_torefresh_shezhi:
			startActivity(new Intent(this, Activity_FindSeting.class));
			break;
		case R.id.rl_fabu:
			// The action text is changed by updateEmptyState. When it matches the remind_friend
			// string, the tap opens AddFriendActivity; otherwise it opens Activity_InviteFabu.
			if (actionText.getText().equals(getResources().getString(R.string.remind_friend))) {
				startActivity(new Intent(this, AddFriendActivity.class));
			} else {
				startActivity(new Intent(this, Activity_InviteFabu.class));
			}

			break;
		case R.id.add_friend_button:
			startActivity(new Intent(this, AddFriendActivity.class));
			break;
		case R.id.send_resource_button:
		case R.id.rl_resource:
			startActivity(new Intent(this, Activity_SendResource.class));
			break;
		}
	}

	@Override
	public void initData() {
		// Must run first, because it creates the resources list that the adapter reads and
		// registers for EventBus events. The findViewById calls below also need the layout set by
		// initViews.
		initData2();
		backLayout = (RelativeLayout) findViewById(R.id.ll_torefresh_back);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		settingsLayout = (RelativeLayout) findViewById(R.id.ll_torefresh_shezhi);

		titleText = (TextView) findViewById(R.id.tv_title);
		addFriendButton = (Button) findViewById(R.id.add_friend_button);
		sendResourceButton = (Button) findViewById(R.id.send_resource_button);

		contactEmptyLayout = (LinearLayout) findViewById(R.id.contact_empty_layout);
		hintText = (TextView) findViewById(R.id.tv_content_text);
		actionText = (TextView) findViewById(R.id.tv_fabu);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_layout);
		hintImage = (ImageView) findViewById(R.id.iv_a);

		sendResourceLayout = (RelativeLayout) findViewById(R.id.rl_resource);
		inviteFriendLayout = (RelativeLayout) findViewById(R.id.rl_fabu);
		sendResourceLayout.setOnClickListener(this);
		inviteFriendLayout.setOnClickListener(this);

		listView.setMode(PullToRefreshBase.Mode.BOTH);
		addFriendButton.setOnClickListener(this);
		sendResourceButton.setOnClickListener(this);
		adapter = new Activity_FriendCircle$MyAdapter(this);
		listView.setAdapter(adapter);

		dialogHelper = new DialogHelper(this);
		// The progress dialog shown here is dismissed by the circle handler on both success and
		// failure.
		dialogHelper.createMessageDialog("", false);
		dialogHelper.showProgress();

		circleHandler = new Activity_FriendCircle$CircleJsonHttpResponseHandler(this);
		contactsHandler = new Activity_FriendCircle$ContactsJsonHttpResponseHandler(this);

		/****** 在下方loadCircle加载结束之后开始加载通讯录 ******/
		loadCircle(pageNum, 10);
	}

	private void initData2() {
		resources = new ArrayList<>();
		circleInfo = new FriendCircleInfo();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register in initData2; without it, the destroyed activity would keep
		// receiving events.
		EventBus.getDefault().unregister(this);
		circleHandler = null;
	}

	public void onEvent(InviteFabuEvent event) {
		if (event.invited)
			finish();
	}

	/**
	 * Updates the row last opened from onItemClick, using selectedPosition, then redraws the list.
	 */
	public void onEvent(ResourceDetailEvent event) {
		resources.get(selectedPosition).setPingLunShu(event.resourceId);
		resources.get(selectedPosition).setZanShu(event.position);
		adapter.notifyDataSetChanged();
	}

	// 接口请求加载发布资源
	private void loadCircle(int pageNum, int numPerPage) {
		// If a request is already running, the call does nothing; the circle handler clears the
		// flag when the response or failure arrives.
		if (!loading) {
			loading = true;
			com.loopj.android.http.RequestParams rp = new com.loopj.android.http.RequestParams();
			rp.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
			rp.put("dangQianYeMa", pageNum);
			rp.put("meiYeShuLiang", numPerPage);

			MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuPengYouQuanLieBiao", rp, circleHandler);
		}
	}

	final void getContactList() {
		com.loopj.android.http.RequestParams rp = new com.loopj.android.http.RequestParams();
		rp.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		CLog.d(simpleName, "getmygoodfriends = http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao?" + rp.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao", rp, contactsHandler);
	}



	/**
	 * Acts only when the circle came back empty. With no friends either, it shows the empty layout
	 * and invite area as laid out. With friends but no resources, it also swaps in the remind
	 * image, the "提醒好友" action text, the no-resources title and a left icon. When resourceEmpty is
	 * false, nothing changes.
	 */
	final void updateEmptyState() {

		if(resourceEmpty && noContacts){
			listView.setVisibility(View.GONE);
			contactEmptyLayout.setVisibility(View.VISIBLE);
			inviteLayout.setVisibility(View.VISIBLE);
		}else if(resourceEmpty && !noContacts){
			listView.setVisibility(View.GONE);
			contactEmptyLayout.setVisibility(View.VISIBLE);
			inviteLayout.setVisibility(View.VISIBLE);
			hintImage.setImageResource(R.drawable.nicieshichang_img);
			actionText.setText("提醒好友");
			titleText.setText(getResources().getString(R.string.no_resources));
			Drawable drawable = getResources().getDrawable(R.drawable.remind);
			// setCompoundDrawables draws using the drawable's bounds, so they are set to its
			// minimum size first; with empty bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			actionText.setCompoundDrawables(drawable, null, null, null);
		}

	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_friendcircle);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// While a request is running, the refresh is ended at once so the indicator does not spin
		// with no request behind it.
		if (loading) {
			refreshView.onRefreshComplete();
			return;
		}
		// Resetting to page 1 makes the circle handler clear the old rows before it adds the new
		// first page.
		pageNum = 1;
		loadCircle(pageNum, 10);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (loading) {
			refreshView.onRefreshComplete();
			return;
		}
		// The page number advances before the request, and the handler then appends that page to
		// the existing rows.
		pageNum++;
		loadCircle(pageNum, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view's positions include its header rows, so the header count is subtracted to
		// get the index into resources; with one header, position 3 maps to index 2. The index is
		// kept for ResourceDetailEvent.
		selectedPosition = position - listView.getRefreshableView()
				.getHeaderViewsCount();
		Intent intent = new Intent(this,
				Activity_ResourceDetail_New.class);
		intent.putExtra("rid", resources.get(selectedPosition)
				.getShiChangZiYuanId());
		startActivity(intent);
	}
}
