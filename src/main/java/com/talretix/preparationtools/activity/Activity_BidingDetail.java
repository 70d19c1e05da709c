/*
 * Shows one bounty and its bids: a header with the bounty's fields above a pull-to-refresh list of
 * bids fed by Activity_BidingDetail$MyAdapter. Each load posts the bounty id, user id, page number
 * and page size to the detail endpoint. mHandlerGetDetail parses the reply into bountyDetail,
 * replaces or extends bidders depending on currentPage, fills the header and sets the action
 * button text from the server's operation flag. The action button then cancels the bounty,
 * withdraws a bid or opens the bid screen, depending on that text and the intent flags. A
 * confirmed win goes through winBid and reloads page one, and leaving the screen returns the bid
 * count and average price.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BountyDetail;
import com.talretix.preparationtools.entity.CompetitiveList;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 悬赏详情界面：查询悬赏详情及竞标列表，并统计竞标人数与平均价格
 */

public class Activity_BidingDetail extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2 {

	/**
	 * Row count read back from the adapter after each detail reply.
	 */
	int itemCount;
	TextView priceView;
	TextView titleView;
	TextView nicknameView;
	TextView tvDescription;
	private String intentId = "";
	/**
	 * pageIndex and pageSize feed only the reload after a successful win; pull paging uses
	 * currentPage and pageSizeValue.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * Number of detail replies whose bid list came back empty; pull-down resets it and pull-up
	 * cycles it.
	 */
	int emptyPageCount = 0;
	/**
	 * Bid id chosen from a row by the adapter and sent by the dialog's confirm button.
	 */
	String selectedBidId = null;

	TextView tvResourceTitle;
	TextView tvSubject;
	TextView tvStage;
	TextView tvGrade;
	TextView actionButton;
	private String bountyId;
	BountyDetail bountyDetail;
	/**
	 * bidders backs the adapter; pendingBidders only stages one page's bids before they are
	 * appended.
	 */
	List<CompetitiveList> bidders;
	List<CompetitiveList> pendingBidders;
	PullToRefreshListView listView;
	private View headerView;
	Activity_BidingDetail$MyAdapter adapter;
	int pageSizeValue = 10;
	/**
	 * Page requested most recently; while it is 1, the next reply replaces bidders instead of
	 * appending to it.
	 */
	int currentPage = 1;
	/**
	 * Intent flags: isbid, isxs and isxushang decide which action the button runs and, in the
	 * adapter, which status-button listener is attached.
	 */
	boolean isBid;
	boolean isXs;
	private RelativeLayout backLayout;
	private RelativeLayout actionLayout;
	private String userId;
	private boolean isXuShang;

	/**
	 * Returns null unless a detail with a list entry is loaded and at least one bid is present;
	 * otherwise it returns {count, average} over the bids loaded so far. The average divides the
	 * float sum by the count to 2 places with HALF_DOWN: prices 10, 20 and 25 give 55 / 3 = 18.33.
	 */
	private float[] getBidRenshuAndPingjunjiage() {
		float[] temp = null;
		if (null != bountyDetail) {
			if (!ListUtil.isListEmpty(bountyDetail.getList())) {
				if (!ListUtil.isListEmpty(bidders)) {
					temp = new float[2];
					temp[0] = bidders.size();
					float totalamount = 0;
					for (CompetitiveList bid : bidders) {
						totalamount = bid.getJiaGe() + totalamount;
					}
					BigDecimal pingJunJiaGe = new BigDecimal(totalamount);
					BigDecimal renShu = new BigDecimal(
							bidders.size() + 0.0F);
					BigDecimal pingjunjiage = pingJunJiaGe.divide(renShu, 2,
							BigDecimal.ROUND_HALF_DOWN);
					temp[1] = pingjunjiage.floatValue();
				}

			}
		}

		return temp;
	}

	@Override
	public void onBackPressed() {
		float[] temp = null;
		if ((temp = getBidRenshuAndPingjunjiage()) != null) {
			// -1 is Activity.RESULT_OK; both numbers go back as float extras, and when there are
			// no bids no result is set.
			setResult(
					-1,
					new Intent().putExtra("pingjunjiage", temp[1]).putExtra(
							"bidCount", temp[0]));
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_fanhui:
			float[] temp = null;
			if ((temp = getBidRenshuAndPingjunjiage()) != null) {
				setResult(
						-1,
						new Intent().putExtra("pingjunjiage", temp[1])
								.putExtra("bidCount", temp[0]));
			}
			finish();
			break;

		case R.id.bidingdetail_action:
			ViewFreezUtil.freezeView(v, 5000);
			// isBid and isXs are checked first, and each acts only when the button text, set from
			// the server's operation flag, matches; a status text such as 悬赏中 does nothing.
			// isXuShang and the plain 竞标 label apply only when neither flag is set, and 竞标 opens
			// the bid screen with request code 100.
			if (isBid) {
				if (actionButton.getText().toString().equals("取消竞标")) {
					cancelCompetitive();
				}
			} else if (isXs) {
				if (actionButton.getText().toString().equals("取消悬赏")) {
					cancelBounty();
				}
			} else if (isXuShang && actionButton.getText().toString().equals("取消悬赏")) {
				cancelBounty();
			} else if (isXuShang && actionButton.getText().toString().equals("取消竞标")) {
				cancelCompetitive();
			} else if (actionButton.getText().equals("竞标")) {
				Intent intent = new Intent(this, Activity_Biding.class);
				intent.putExtra("xid", bountyId);
				startActivityForResult(intent, 100);// 100:竞标
			}
			break;
		// The header nickname opens the poster's friend detail using the user id of the first list
		// entry; the click is ignored until a detail has loaded.
		case R.id.tv_bidingdetail_nickname:
			// 跳转好友详情
			if (null == bountyDetail
					|| ListUtil.isListEmpty((bountyDetail.getList()))) {
				return;
			}
			Intent intent = new Intent(this, Activity_AddFriendDetail.class);
			intent.putExtra("haoyouId", bountyDetail.getList().get(0)
					.getYongHuId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends only the bounty id; mHandlerCancleBounty handles the reply.
	 */
	private void cancelBounty() {
		RequestParams params = new RequestParams();
		params.put("xuanShangId", bountyId);
		Log.i("url",
				"cancle bounty url = http://203.0.113.10:8080/marketGateway/quXiaoXuanShang?"
						+ params.toString());
		MyApplication.httpClient.post(
				"http://203.0.113.10:8080/marketGateway/quXiaoXuanShang",
				params, mHandlerCancleBounty);
	}
	/**
	 * Withdraws the current user's bid on this bounty, keyed by the bounty id and the stored user
	 * id; mHandlerCancelCompetitive handles the reply.
	 */
	private void cancelCompetitive() {
		RequestParams params = new RequestParams();
		params.put("xuanShangId", bountyId);
		params.put("yongHuId", userId);
		Log.i("url",
				"cancle competitive url = http://203.0.113.10:8080/marketGateway/cheBiao?"
						+ params.toString());
		MyApplication.httpClient.post(
				"http://203.0.113.10:8080/marketGateway/cheBiao", params,
				mHandlerCancelCompetitive);
	}
	
	@Override
	public void initData() {
		// Intent data is read first because the load at the end needs bountyId and userId;
		// headerView must already have been inflated by initViews.
		initIntentData();
		backLayout = (RelativeLayout) findViewById(R.id.rl_fanhui);
		listView = (PullToRefreshListView) findViewById(R.id.list_biddings_detail);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new Activity_BidingDetail$MyAdapter(this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().addHeaderView(headerView);
		actionLayout = (RelativeLayout) findViewById(R.id.bidingdetail_action);
		// The lists are created after the adapter is attached; getCount treats the still-null list
		// as empty in between.
		bidders = new ArrayList<CompetitiveList>();
		pendingBidders = new ArrayList<CompetitiveList>();
		loadBountyDetail(1, 10);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads page one, so returning from another screen shows fresh bids.
		currentPage = 1;
		loadBountyDetail(1, 10);
	}

	private void initIntentData() {
		bountyId = getIntent().getStringExtra("xid");
		isBid = getIntent().getBooleanExtra("isbid", false);
		isXs = getIntent().getBooleanExtra("isxs", false);
		intentId = getIntent().getStringExtra("id");
		isXuShang = getIntent().getBooleanExtra("isxushang", false);
		SharedPreferences sharedPreferences = getSharedPreferences(
				"loginstate", Context.MODE_PRIVATE);
		// userId falls back to an empty string when no login state was saved.
		userId = sharedPreferences.getString("userId", "");
	}

	/**
	 * The reply does not carry the requested page, so mHandlerGetDetail chooses between replacing
	 * and appending from currentPage as it is when the reply arrives.
	 */
	private void loadBountyDetail(int pageIndex, int pageSize) {

		RequestParams params = new RequestParams();
		params.put("xuanShangId", bountyId);
		params.put("yongHuId", userId);
		params.put("dangQianYeMa", pageIndex);
		params.put("meiYeShuLiang", pageSize);
		System.out.println("dev=bountyId=" + bountyId);
		Log.i("url",
				" url = http://203.0.113.10:8080/marketGateway/huoQuXuanShangXiangQing?"
						+ params.toString());
		MyApplication.httpClient
				.post("http://203.0.113.10:8080/marketGateway/huoQuXuanShangXiangQing",
						params, mHandlerGetDetail);
	}

	/**
	 * The progress dialog stays up until mHandlerBid receives a reply or a failure.
	 */
	public void winBid(String jingbiaoid) {
		RequestParams params = new RequestParams();
		params.put("xuanShangId", bountyId);
		params.put("jingBiaoId", jingbiaoid);
		showProgressDialog("竞标中...");
		Log.i("url",
				"jingbiao = http://203.0.113.10:8080/marketGateway/zhongBiao?"
						+ params.toString());
		MyApplication.httpClient.post(
				"http://203.0.113.10:8080/marketGateway/zhongBiao", params,
				mHandlerBid);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		actionLayout.setOnClickListener(this);
		// nicknameView is found in the header during initViews, so initViews must run before this.
		nicknameView.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_biding_deatil);

		headerView = getLayoutInflater().inflate(
				R.layout.item_biding_detail_head, null);
		titleView = (TextView) headerView.findViewById(R.id.bidingdetail_title);
		nicknameView = (TextView) headerView
				.findViewById(R.id.tv_bidingdetail_nickname);
		tvDescription = (TextView) headerView
				.findViewById(R.id.tv_bd_description);
		tvResourceTitle = (TextView) headerView.findViewById(R.id.tv_title);
		tvStage = (TextView) headerView.findViewById(R.id.tv_bd_stage);
		tvGrade = (TextView) headerView.findViewById(R.id.tv_bd_grade);
		tvSubject = (TextView) headerView.findViewById(R.id.tv_bd_subject);
		actionButton = (TextView) findViewById(R.id.bidingdetail_action_tv);
		priceView = (TextView) headerView
				.findViewById(R.id.tv_bidingdetail_price);
	}

	// 取消悬赏
	JsonHttpResponseHandler mHandlerCancleBounty = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			try {
				// On code "1" the button shows 已取消, an event with tagChanged is posted on the
				// default EventBus for its subscribers, and the screen closes; any other code
				// shows the server's message.
				if (response.getString("code").equals("1")) {
					actionButton.setText("已取消");
					SuperToastManager
							.makeToast(Activity_BidingDetail.this, "取消成功",
									0).show();
					PrepatationEvent event = new PrepatationEvent();
					event.tagChanged = true;
					EventBus.getDefault().post(event);
					finish();
				} else {
					SuperToastManager.makeToast(Activity_BidingDetail.this,
							response.getString("message"),
							0).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	JsonHttpResponseHandler mHandlerCancelCompetitive = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			try {
				// After the withdrawal the list reloads from page one; the button shows 已取消 until
				// that reply sets its text again from the new operation flag.
				if (response.getString("code").equals("1")) {
					actionButton.setText("已取消");
					currentPage = 1;
					loadBountyDetail(1, 10);
					SuperToastManager
							.makeToast(Activity_BidingDetail.this, "取消成功",
									0).show();
				} else {
					SuperToastManager.makeToast(Activity_BidingDetail.this,
							response.getString("message"),
							0).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	// 详情
	JsonHttpResponseHandler mHandlerGetDetail = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			System.out.println("dev==" + response.toString());
			// The refresh indicator stops on every successful reply, whatever its code.
			listView.onRefreshComplete();
			try {
				if (response.getString("code").equals("1")) {
					bountyDetail = JSON.parseObject(response.toString(),
							BountyDetail.class);
					// Page one replaces the list; later pages are appended.
					if (currentPage == 1) {
						bidders.clear();
					}
					// 记录空页次数，用于判断是否已加载到末尾
					if (bountyDetail.getList().get(0).getJingBiaoList()
							.isEmpty()) {
						// Counted for each empty reply, whatever page was requested, and read by
						// onPullUpToRefresh.
						emptyPageCount = emptyPageCount + 1;
					}
					// New bids pass through pendingBidders and are appended only when there are
					// some; the staging list is then cleared so nothing carries into the next
					// reply.
					pendingBidders.addAll(bountyDetail.getList().get(0)
							.getJingBiaoList());
					if (pendingBidders.size() != 0) {
						bidders.addAll(pendingBidders);
						pendingBidders.clear();
					}

					titleView.setText(bountyDetail.getList().get(0).getBiaoTi());
					nicknameView.setText(bountyDetail.getList().get(0)
							.getNiCheng());
					// The description view shows the creation time, cut the same way as in the
					// rows: characters 2 up to length minus 3.
					tvDescription.setText(bountyDetail.getList().get(0)
							.getChangJianShiJian()
							.substring(2,
									bountyDetail.getList().get(0)
											.getChangJianShiJian().length() - 3));

					tvResourceTitle.setText(bountyDetail.getList().get(0)
							.getMiaoShu());

					// The stage and grade names are joined and every 全部 is removed; if nothing is
					// left, the stage view is hidden.
					String allStages = (Dictionary.stageNameFromIndex(bountyDetail.getList()
							.get(0).getXueDuan())
							+ Dictionary.gradeNameFromIndex(bountyDetail.getList().get(0)
									.getNianJi())).replaceAll("全部", "");
					tvStage.setText(allStages);
					if (TextUtil.isEmpty(allStages)) {
						tvStage.setVisibility(View.GONE);
					}

					tvGrade.setText(Dictionary.gradeNameFromIndex(bountyDetail.getList().get(0)
							.getNianJi()));
					tvSubject.setText(Dictionary.subjectNameFromIndex(bountyDetail.getList()
							.get(0).getXueKe()));
					priceView.setText("悬赏：￥ "
							+ DecimalFormatUtil.format(bountyDetail.getList()
									.get(0).getJiaGeQi())
							+ "~"
							+ DecimalFormatUtil.format(bountyDetail.getList()
									.get(0).getJiaGeZhi()));
					// 操作标志：0：显示状态 1：取消悬赏 2：取消竞标 3：竞标
					if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 0) {
						// 状态：0：悬赏中，1：申请取消，2：正常中标，3：强制中标，4：已过期，5：已取消
						if (bountyDetail.getList().get(0).getZhuangTai() == 0) {
							actionButton.setText("悬赏中");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 1) {
							actionButton.setText("申请取消");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 2) {
							actionButton.setText("正常中标");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 3) {
							actionButton.setText("强制中标");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 4) {
							actionButton.setText("已过期");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 5) {
							actionButton.setText("已取消");
						}
					} else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 1) {
						// Flags 1 to 3 set the labels that onClick matches to cancel the bounty,
						// withdraw a bid or open the bid screen.
						actionButton.setText("取消悬赏");
					} else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 2) {
						actionButton.setText("取消竞标");
					} else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 3) {
						actionButton.setText("竞标");
					}
				} else {
					SuperToastManager.makeToast(Activity_BidingDetail.this,
							response.getString("message"),
							0).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs even after an error code or a JSON exception, so the list always redraws
			// from the current bidders.
			adapter.notifyDataSetChanged();
			itemCount = adapter.getCount();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// On failure only the refresh indicator stops; bidders and the page counter stay as
			// they were.
			listView.onRefreshComplete();
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down clears the empty-reply count and reloads from page one.
		emptyPageCount = 0;
		currentPage = 1;
		loadBountyDetail(currentPage, pageSizeValue);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// After three empty replies, each pull-up shows one of three toasts in turn: counts 3, 4
		// and 5 show them in order, and at 5 (remainder 2) the count resets to 0. The next page is
		// requested in every case.
		if (emptyPageCount >= 3) {
			if (emptyPageCount % 3 == 0) {
				SuperToastManager.makeToast(this, "没有了,不要再拉了",
						1).show();
			} else if (emptyPageCount % 3 == 1) {
				SuperToastManager.makeToast(this, "真的没有了,不要再拉了",
						1).show();
			} else if (emptyPageCount % 3 == 2) {
				emptyPageCount = 0;
				SuperToastManager.makeToast(this, "都说没有了,再拉也出不来...",
						1).show();
			}
		}
		loadBountyDetail(++currentPage, pageSizeValue);
	}

	// 选择要中标的资源
	final void showWinDialog() {
		// The dialog's buttons go to dialogClickListener, and only its confirm button goes on to
		// winBid.
		DialogHelper.showConfirmDialog(Activity_BidingDetail.this, "", "是否要中标该资源？",
				"取消", "确定", dialogClickListener);
	}

	// 中标
	JsonHttpResponseHandler mHandlerBid = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			try {
				dismissProgressDialog();
				Log.i("test", "kankan = " + response.toString());
				// The progress dialog is dismissed before the code is read, so it closes even on
				// an error code; on success the list reloads from page one so the won status
				// appears.
				if (response.getString("code").equals("1")) {
					SuperToastManager
							.makeToast(Activity_BidingDetail.this, "竞标成功",
									0).show();
					pageIndex = 1;
					currentPage = 1;
					loadBountyDetail(pageIndex, pageSize);
				} else {
					SuperToastManager.makeToast(Activity_BidingDetail.this,
							response.getString("message"),
							0).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				dismissProgressDialog();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			dismissProgressDialog();
		}
	};

	DialogHelper.OnClickListener dialogClickListener = new DialogHelper.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_dialog_ok) {
				Log.i("test", "jingbiaoid = " + selectedBidId);
				// A win is sent only when a row has set a non-empty bid id.
				if (selectedBidId != null && !selectedBidId.isEmpty()) {
					winBid(selectedBidId);
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 100, any non-null result data clears the list and reloads page one, whatever
		// resultCode is.
		if (data != null) {
			switch (requestCode) {

			case 100:// 100:竞标
				if (bidders != null) {
					bidders.clear();
				}
				currentPage = 1;
				loadBountyDetail(currentPage, pageSizeValue);
				break;
			default:
				break;
			}
		}
	}
}
