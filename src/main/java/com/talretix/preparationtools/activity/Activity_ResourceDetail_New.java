/*
 * Shows one market resource in detail and lets the user get or buy it, praise it, comment, share,
 * report it or take it off the shelf. initData builds the dialogs, the pager and the model, then
 * posts the detail request. Its handler fills the views and the shared state fields detailInfo,
 * marketList, price and the counters, which the click methods and the numbered listener classes
 * read to choose a path. Buying runs from huoQu through a confirm dialog to showPurchaseDialog,
 * then to the recharge screen or loadCache. The comment and praise counts go back to the caller on
 * back and are posted on the event bus when the activity is destroyed.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MarketList;
import com.talretix.preparationtools.entity.MarketResDetailInfo;
import com.talretix.preparationtools.event.ResourceDetailEvent;
import com.talretix.preparationtools.event.WXPayEvent;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.ShareSDKUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.math.BigDecimal;

public class Activity_ResourceDetail_New extends BaseActivity implements
		ActivityResourceDetail_Fragment_1.OnFragment1InteractionListener,
		ActivityResourceDetail_Fragment_2.OnFragment2InteractionListener,
		ActivityResourceDetail_Fragment_3.OnFragment3InteractionListener {

	/**
	 * 指向布局文件中ViewPager的引用
	 */
	ViewPagerWithoutScroll viewPager;

	/**
	 * The labels of radioButtonTwo and radioButtonThree carry the comment and praise counts.
	 */
	RadioButton radioButtonOne, radioButtonTwo, radioButtonThree;
	RadioGroup radioGroup;

	ShareSDKUtil shareUtil;
	/**
	 * One listener instance serves both ziYuanDialog and takeOffDialog; it is built at field
	 * initialisation but reads activity fields only when clicked.
	 */
	private DialogHelper.OnClickListener clickListener = new Activity_ResourceDetail_New$3(this);

	/**
	 * 标题
	 * */
	RelativeLayout rlBack;

	RelativeLayout rlPopup;

	ImageView imgResource;
	TextView tvTitle;

	TextView tvSubject;

	TextView tvStage;

	TextView tvType;

	TextView tvGrade;

	RatingBar ratingBar;
	TextView tvScore;

	LinearLayout llZan;
	LinearLayout llComment;

	TextView tvGetButton;

	/**
	 * The counters start from the server values the detail handler sets and rise locally after a
	 * comment or a successful praise.
	 */
	int commentCount;
	int praiseCount;

	Drawable placeholderDrawable;
	/**
	 * The resource id from the rid extra, sent with the detail, praise, share, get and take-off
	 * requests.
	 */
	String resourceId;

	PreparationModel2 model;

	/**
	 * Returns the counts under pingLunShu and zanShu with RESULT_OK; onBackPressed does the same,
	 * so both ways out report them.
	 */
	public void back() {
		setResult(RESULT_OK, new Intent().putExtra("pingLunShu", commentCount)
				.putExtra("zanShu", praiseCount));
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent().putExtra("pingLunShu", commentCount)
				.putExtra("zanShu", praiseCount));
		super.onBackPressed();
	}

	public void favourite() {
		praise();
	}

	/**
	 * price stays 0 until the detail loads, and showPurchaseDialog treats 0 or less as free.
	 */
	float price;
	MarketList marketList;
	/**
	 * ziYuanDialog shows the bottom menu, takeOffDialog the share dialog and loadingDialog the
	 * progress spinner.
	 */
	DialogHelper ziYuanDialog;
	DialogHelper takeOffDialog;
	DialogHelper loadingDialog;

	public void openWindow() 
	{
		// The menu opens only once the detail has loaded with at least one entry; that entry's
		// getZiJiZiYuanBiaoZhi value is passed to the menu.
		if(detailInfo!=null && detailInfo.list!=null && detailInfo.list.size()>0){
			ziYuanDialog.showBottomMenu(detailInfo.list.get(0).getZiJiZiYuanBiaoZhi());
		}
	}

	ActivityResourceDetail_Fragment_1 fragmentOne;
	ActivityResourceDetail_Fragment_2 fragmentTwo;
	ActivityResourceDetail_Fragment_3 fragmentThree;

	public void huoQu() {
		// Without a logged-in user, the login screen opens; with one, the get button's current
		// text and the purchase flags decide the next step.
		if (MyApplication.getInstance().getUser_2() == null) {
			startActivity(new Intent(Activity_ResourceDetail_New.this,
					LoginActivity.class));
		} else {
			// The text set by the response handlers serves as the obtained state; "查看" opens the
			// user's resource list.
			if (tvGetButton.getText().toString().equals("查看")) {
				startActivity(new Intent(Activity_ResourceDetail_New.this,
						Activity_MyResource_Temp_Parent.class));
			} else {
				if (!isFinishing()) {
					// A bought resource, or one whose getZiJiZiYuanBiaoZhi is 1, goes straight to
					// loadCache on confirm; any other resource goes through the payment decision
					// in Activity_ResourceDetail_New$2.
					if (detailInfo != null && !ListUtil.isListEmpty(detailInfo.getList())
							&& detailInfo
							.getList().get(0).getShiFouGouMaiGuo() != null
							&& (detailInfo
									.getList().get(0).getShiFouGouMaiGuo()
									.equals("1") || detailInfo.getList().get(0)
									.getZiJiZiYuanBiaoZhi() == 1)) {
						DialogHelper.showConfirmDialog(
								Activity_ResourceDetail_New.this,
								"",
								"确认获取?",
								"取消",
								"确认",
								new Activity_ResourceDetail_New$1(this));
					} else {
						DialogHelper.showConfirmDialog(
								Activity_ResourceDetail_New.this,
								"",
								"确认获取?",
								"取消",
								"确认",
								new Activity_ResourceDetail_New$2(this));
					}
				}
			}
		}
	}

	public void comment() {
		// marketList is dereferenced here, so this requires the detail to have loaded; the result
		// with request code 10 comes back to onActivityResult.
		startActivityForResult(new Intent(
				Activity_ResourceDetail_New.this, Activity_AddComment.class)
				.putExtra("shiChangZiYuanId", resourceId)
				.putExtra("shiFouGouMaiZiYuan", purchaseType)
				.putExtra("ziYuanLeiXing", marketList.getZiYuanLeiXing()),
				10);
	}

	private int resourceType;

	private Activity_ResourceDetail_New$MyFragmentAdapter pagerAdapter;
	private String userId;
	private int purchaseType = -1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any RESULT_OK, from the comment or the payment screen,
		// raises commentCount, refreshes the comment fragment and reloads the detail.
		if (resultCode == RESULT_OK) {
			commentCount++;
			radioButtonTwo.setText("评论(" + commentCount + ")");
			if (fragmentTwo != null) {
				fragmentTwo.refresh();
			}
			refreshDetail();
		}
	}

	public void onEvent(WXPayEvent event) {
		// Only events with paySuccess set show anything; errorCodes 1, -1, -2 and -3 each map to
		// their own toast, and other codes show nothing.
		if (event.paySuccess) {
			switch (event.errorCode) {
			case -3:
				SuperToastManager.makeToast(Activity_ResourceDetail_New.this, "商务订单不存在", Toast.LENGTH_SHORT).show();
				break;
			case -2:
				SuperToastManager.makeToast(Activity_ResourceDetail_New.this, "购买失败", Toast.LENGTH_SHORT).show();
				break;
			case -1:
				SuperToastManager.makeToast(Activity_ResourceDetail_New.this, "系统错误", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				SuperToastManager.makeToast(Activity_ResourceDetail_New.this, "购买成功", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_resourcedetail_new);
		// Injection has to follow setContentView so that the injector finds the views in this
		// layout.
		ButterKnife.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {
		// Unregistered at the end of onDestroy; until then onEvent(WXPayEvent) receives payment
		// results.
		EventBus.getDefault().register(this);
		
		shareUtil = new ShareSDKUtil(this);
		ziYuanDialog = new DialogHelper(this);
		takeOffDialog = new DialogHelper(this);
		loadingDialog = new DialogHelper(this);
		ziYuanDialog.setOnClickListener(clickListener);
		takeOffDialog.setOnClickListener(clickListener);

		// initData4 reads resourceId and sets the placeholder before any request or the adapter
		// uses them.
		initData4();

		// With swiping disabled, the radio group listener is the only way to switch pages.
		viewPager.setCanScroll(false);
		radioButtonOne.setChecked(true);
		radioGroup
				.setOnCheckedChangeListener(new Activity_ResourceDetail_New$4(this));
		
		model = new PreparationModel2(1);
		pagerAdapter = new Activity_ResourceDetail_New$MyFragmentAdapter(
				Activity_ResourceDetail_New.this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The spinner is created and shown before the detail request; the detail handler dismisses
		// it on success or failure.
		loadingDialog.createMessageDialog("", false);
		loadingDialog.showProgress();
		// The handler must exist before getMarketResourcesDetail posts with it; refreshDetail
		// reuses the same instance.
		detailHandler = new Activity_ResourceDetail_New$ResourceDetailJsonHttpResponseHandler(
				Activity_ResourceDetail_New.this, Activity_ResourceDetail_New.this);
		getMarketResourcesDetail();
		
		// The balance is fetched only for a logged-in user; otherwise balance stays null and the
		// purchase decision treats it as sufficient.
		if (MyApplication.getInstance().getUser_2() != null) {
			fetchBalance();
		}
		
		tvTitle.setOnClickListener(new Activity_ResourceDetail_New$5(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The counts are posted before the bus registration is removed; the references this
		// activity holds are then cleared.
		EventBus.getDefault().post(new ResourceDetailEvent(commentCount, praiseCount));
		
		detailHandler = null;
		cacheRequest = null;
		model =null;
		// Clearing the drawable callback stops the drawable from referring back to a view of this
		// activity.
		placeholderDrawable.setCallback(null);
		placeholderDrawable = null;
		pagerAdapter = null;
		
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 重新请求资源详情
	 * */
	public void refreshDetail(){
		CLog.d(simpleName, "----------------------------");
		getMarketResourcesDetail();
	}
	
	private void initData4() {
		// Maps the ziYuanLeiXing extra to a placeholder image: 1 to 5 pick their own drawables,
		// and any other value, including the default 0, keeps default_normal; for example, 3
		// selects default_courseware.
		resourceId = getIntent().getStringExtra("rid");

		resourceType = getIntent().getIntExtra("ziYuanLeiXing", 0);
		int drawableId = R.drawable.default_normal;
		if (resourceType == 1) { // 试卷
			drawableId = R.drawable.default_paper;
		} else if (resourceType == 2) { // 微课
			drawableId = R.drawable.default_microclass;
		} else if (resourceType == 3) { // 课件
			drawableId = R.drawable.default_courseware;
		} else if (resourceType == 4) { // 教案
			drawableId = R.drawable.default_lesson;
		} else if (resourceType == 5) {// 其他
			drawableId = R.drawable.default_other;
		}
		// API 22 and above use Context.getDrawable; API 21 and below use the Resources call.
		if (Build.VERSION.SDK_INT > 21) {
			placeholderDrawable = getDrawable(drawableId);
		} 
		else{
			placeholderDrawable = getResources().getDrawable(drawableId);
		}
		imgResource.setImageResource(drawableId);
		// The praise request sends userId as the praiser id; it is an empty string when the
		// preference is absent.
		userId = getSharedPreferences("loginstate", Context.MODE_PRIVATE)
				.getString("userId", "");
	}

	/** 显示购买对话框 */
	void showPurchaseDialog(String remaining, boolean charge) {
		// Example: price 10 and balance "3.5" give a shortfall of 6.5; BigDecimal built from
		// Float.toString keeps the subtraction free of float rounding.
		if (price <= 0) {
			loadCache("获取成功");
		} else if (charge) {
			// With a positive price, charge is true only after the balance was found non-null and
			// short, so balance is non-null here.
			float amount = (new BigDecimal(Float.toString(price))).subtract(
					new BigDecimal(balance)).floatValue();
			if (!isFinishing()) {
				DialogHelper.showConfirmDialog(this, "", "余额不足，需要充值"
						+ amount
						+ "，您确认继续吗？", "取消", "确认",
						new Activity_ResourceDetail_New$6(this, amount));
			}
		} else {
			if (!isFinishing()) {
				DialogHelper.showConfirmDialog(this, "", "您将需要支付" + price + "，您确认继续吗？",
						"取消", "确认", new Activity_ResourceDetail_New$7(this));
			}
		}
	}

	/** 下架资源 */
	void takeOffShelf(String shiChangZiYuanId) {
		// Activity_ResourceDetail_New$8 dismisses this spinner when the post returns.
		loadingDialog.showProgress();
		RequestParams params = new RequestParams();
		params.put("ziYuanId", shiChangZiYuanId);
		Log.i(simpleName, "tee  http://203.0.113.10:8080/marketGateway/ziYuanXiaJia?" + params.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/ziYuanXiaJia", params,
				new Activity_ResourceDetail_New$8(this));
	}

	/** 分享市场资源 */
	public void share() {
		model.shareMarketResource(resourceId, new Activity_ResourceDetail_New$9(this));
	}

	Activity_ResourceDetail_New$HuoQuShiChangZiYuanMCacheRequest cacheRequest;
	/***
	 * 获取资源
	 */
	void loadCache(String message) {
		// Each call replaces cacheRequest, which keeps the request reachable while the request
		// itself holds the activity only softly.
		cacheRequest = new Activity_ResourceDetail_New$HuoQuShiChangZiYuanMCacheRequest(Activity_ResourceDetail_New.this, message);
		model.getMarketResource(resourceId, cacheRequest);
	}

	/**
	 * The available balance as a decimal string from the balance request, null until it arrives;
	 * Float.parseFloat and BigDecimal read it.
	 */
	String balance = null;

	/** 获取余额 */
	private void fetchBalance() {
		model.getBalance(MyApplication.getInstance()
				.getUser_2().getYongHuId(),
				new Activity_ResourceDetail_New$10(this));
	}
	
	/**
	 * Set by the purchase decision: true when the balance is null or covers the price, false
	 * otherwise.
	 */
	boolean payWithBalance;
	
	Activity_ResourceDetail_New$ResourceDetailJsonHttpResponseHandler detailHandler;
	
	MarketResDetailInfo detailInfo;
	boolean detailLoading = false;
	private void getMarketResourcesDetail() {
		// yongHuId is added only for a logged-in user; the response goes to detailHandler, which
		// has to have been created first.
		RequestParams params = new RequestParams();
		params.put("shiChangZiYuanId", resourceId);
		if (MyApplication.getInstance().getUser_2() != null) {
			params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		}
		System.out.println("http://203.0.113.10:8080/marketGateway/huoQuShiChangZiYuanXiangQing?" + params.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuShiChangZiYuanXiangQing",params, detailHandler);
	}
	
	private void praise() {
		// The praise sends resourceId and the userId from preferences;
		// Activity_ResourceDetail_New$11 handles the reply and raises praiseCount.
		RequestParams params = new RequestParams();
		params.put("shiChangZiYuanId", resourceId);
		params.put("dianZanRenId", userId);
		Log.v("test", "zan url=http://203.0.113.10:8080/marketGateway/zanShiChangZiYuan?" + params.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/zanShiChangZiYuan", params,
				new Activity_ResourceDetail_New$11(this));
	}
}
