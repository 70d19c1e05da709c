/*
 * Screen that lists the signed-in user's own resources. Resources are fetched page by page through
 * loadResources, and the replies land in MyResourceJsonHttpResponseHandler. The filter fields
 * (price, subject, stage, grade, type, source, tag, keyword) are shared state reused by every
 * request: search, the tag popup, the filter screen result, pull down, pull up and delete each set
 * them and pageIndex before a load. resources and checkStates are parallel lists indexed by row,
 * as are tagList and tagCheckStates for the tag popup. Select mode shows checkboxes and a bottom
 * bar for batch delete and batch tagging, and each row's swipe menu offers tag, share and delete.
 */
package com.talretix.preparationtools.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.database.MyDataBaseHelp;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.TagEvent;
import com.daimajia.swipe.util.Attributes;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.Mode;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_MyResource extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	//头部
	ImageView tagArrow;
	TextView tagText;
	private RelativeLayout backLayout, tagLayout, filterLayout;
	ImageView selectImage;
	LinearLayout bottomBar;
	TextView cancelText;
	EditText searchEdit;
	private TextView searchButton;
	private Button deleteButton, tagButton;

	private View filterPanel, filterHint;
	LinearLayout emptyLayout,listLayout;
	PullToRefreshListView listView;
	ProgressBar progressBar;
	PopupWindow popupWindow;	
	
	private MyDataBaseHelp dbHelper;
	
	// 所有标签的list
	List<MyTagsInfo> tagList;
	Activity_MyResource$lvPopuAdapter tagPopupAdapter;
	/**
	 * Holds the index of the selected tag in tagList under selectionKey; initData seeds it with 0,
	 * and the popup reads it to place the check icon.
	 */
	Map<String, Integer> tagSelection;

	// 填充数据的list
	List<MyResc> resources = new ArrayList<MyResc>();
	/**
	 * One State per entry in resources at the same index; the adapter, the batch buttons and the
	 * delete handler all rely on the two lists having equal length.
	 */
	List<State> checkStates = new ArrayList<State>();
	/**
	 * Kept parallel to tagList, starting with a checked state for the leading entry.
	 */
	List<State> tagCheckStates = new ArrayList<State>();
	/**
	 * True while the row checkboxes and the bottom bar are shown; exitSelectMode and the cancel
	 * text set it back to false.
	 */
	boolean inSelectMode;

	Activity_MyResource$MyResourceJsonHttpResponseHandler resourceHandler;
	Activity_MyResource$DeleteJsonHttpResponseHandler deleteHandler;

	/**
	 * Page being requested, starting at 1; pull up increments it, and a failed request steps it
	 * back.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	boolean lastPage;// 是否是最后一页
	Double priceMin = null, priceMax = null;
	Integer subjectId = null;
	Integer stageId = null;
	Integer gradeId = null;
	Integer typeId = null;
	Integer sourceId = null;
	/**
	 * Id of the tag chosen in the popup, sent as the tag parameter when it is not null.
	 */
	String tagId = null;
	String keyword = null;
	/**
	 * Request code shared by the detail screen and the batch tag screen, which passes the literal
	 * 100; a result with data from either one reloads the list.
	 */
	private int refreshRequestCode =100;
	String selectionKey = "KEY_SELECT";
	/**
	 * Set by loadResources and cleared by the list handler on success or failure; while it is set,
	 * further loadResources calls do nothing.
	 */
	boolean loading = false;
	/**
	 * Number of empty pages returned since it was last reset; pull up uses it to choose among
	 * three toasts.
	 */
	int emptyPages = 0;

	// 各种类型的小图标的drawable，要记得回收
	Drawable iconType1, iconType2, iconType3, iconType4, iconType5,currentIcon;
	// 对话框
	DialogHelper loadingDialog;
	private List<String> digits;
	Activity_MyResource$MyAdapter adapter;
	/** 应用信息 */
	private List<ApplicationInfo> installedApps;
	private ListView popupListView;

	private String userId;

	@Override
	public void initViews() {
		// Only sets the layout; view lookups happen in initData and listeners are attached in
		// initListeners.
		setContentView(R.layout.activity_my_resource);
	}

	@Override
	public void initListeners() {
		// Needs initData to have assigned these views first; each field is null until then.
		backLayout.setOnClickListener(this);
		tagLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		selectImage.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		tagButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initData() {
		// Created before any load because loadResources passes this one handler to every list
		// request.
		resourceHandler = new Activity_MyResource$MyResourceJsonHttpResponseHandler(this);		
		// Context.getDrawable is used on API 22 and up (the check is > 21) and the deprecated
		// Resources.getDrawable on 21 and below; both load the same five drawables.
		if (Build.VERSION.SDK_INT > 21) {
			iconType1 = getDrawable(R.drawable.image_resource_type_1_shadow);
			iconType2 = getDrawable(R.drawable.image_resource_type_2);
			iconType3 = getDrawable(R.drawable.image_resource_type_3);
			iconType4 = getDrawable(R.drawable.image_resource_type_4_shadow);
			iconType5 = getDrawable(R.drawable.image_resource_type_5_shadow);
		} else {
			iconType1 = getResources().getDrawable(R.drawable.image_resource_type_1_shadow);
			iconType2 = getResources().getDrawable(R.drawable.image_resource_type_2);
			iconType3 = getResources().getDrawable(R.drawable.image_resource_type_3);
			iconType4 = getResources().getDrawable(R.drawable.image_resource_type_4_shadow);
			iconType5 = getResources().getDrawable(R.drawable.image_resource_type_5_shadow);
		}
		// Must run before tagList is used and before any request, since it creates tagList and
		// reads userId.
		initLocalData();
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		installedApps = this.getPackageManager().getInstalledApplications(0);
		filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
		tagLayout = (RelativeLayout) findViewById(R.id.rl_select_tag);
		tagArrow = (ImageView) findViewById(R.id.iv_tag_arrow);
		progressBar = (ProgressBar) findViewById(R.id.pb_back_loading);
		bottomBar = (LinearLayout) findViewById(R.id.ll_bottombar);
		selectImage = (ImageView) findViewById(R.id.iv_select);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		tagButton = (Button) findViewById(R.id.btn_select_tag);
		searchEdit = (EditText) findViewById(R.id.et_search);

		filterPanel = findViewById(R.id.ll_filter_container);
		filterHint = findViewById(R.id.rl_filter_hint);

		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		emptyLayout.setOnClickListener(new Activity_MyResource$2(this));
		
		listLayout = (LinearLayout) findViewById(R.id.content);
		
		searchEdit.setOnEditorActionListener(new Activity_MyResource$3(this));
		searchButton = (TextView) findViewById(R.id.tv_search);
		tagText = (TextView) findViewById(R.id.tv_select_tag_text);

		// 初始化个位数的字符串list
		digits = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			digits.add(i + "");
		}

		tagSelection = new HashMap<String, Integer>();
		tagSelection.put(selectionKey, 0);

		adapter = new Activity_MyResource$MyAdapter(this, this);
		// Single mode lets only one row's swipe menu be open at a time.
		adapter.setMode(Attributes.Mode.Single);

		listView = (PullToRefreshListView) findViewById(R.id.lv_content);
		// BOTH enables pull down, handled by onPullDownToRefresh, and pull up, handled by
		// onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Must come before the popup adapter is set, since it creates popupListView.
		initPopup();

		// 设置popup的listview的adapter
		tagPopupAdapter = new Activity_MyResource$lvPopuAdapter(Activity_MyResource.this);
		tagPopupAdapter.setListener(new Activity_MyResource$4(this));
		popupListView.setAdapter(tagPopupAdapter);

		// 将全部标签放进最前面
		MyTagsInfo tag = new MyTagsInfo();
		tag.setBiaoQianMing("全部");
		// Index 0 matches the initial tagSelection value, and getMyTags appends the fetched tags
		// after it.
		tagList.add(tag);
		tagCheckStates.add(new State(true));
		getMyTags();

		// 刷新加载数据
		pageIndex = 1;
		pageSize = 10;
		priceMin = null;
		priceMax = null;
		subjectId = null;
		stageId = null;
		gradeId = null;
		typeId = null;
		sourceId = null;
		tagId = null;
		keyword = null;
		// The refresh and the explicit loadResources call below are both governed by the loading
		// flag, so only one list request is outstanding at a time.
		listView.setRefreshing();
		loadingDialog = new DialogHelper(this);
		loadingDialog.createMessageDialog("", false);
		// The progress dialog stays up until the list handler dismisses it on success or failure.
		loadingDialog.showProgress();
		loadResources(pageIndex, pageSize, priceMin, priceMax, subjectId, stageId, gradeId, typeId, sourceId, tagId, keyword);
		// Registration lets onEventMainThread receive TagEvent; onDestroy unregisters.
		EventCenter.getInstance().register(this);
	};

	/**
	 * 退出多选模式
	 */
	final void exitSelectMode() {
		// Acts only while the bottom bar is visible, so callers may invoke it whether or not
		// select mode is on; it clears every check and redraws the rows.
		if (bottomBar.getVisibility() == View.VISIBLE) {
			bottomBar.startAnimation(AnimationUtils.loadAnimation(Activity_MyResource.this, R.anim.hide_bottom));
			bottomBar.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			selectImage.setVisibility(View.VISIBLE);

			for (State state : checkStates) {
				state.isChecked = false;
			}
			inSelectMode = false;
			adapter.notifyDataSetChanged();
		}
	}

	/** 初始化本地数据 */
	private void initLocalData() {
		dbHelper = new MyDataBaseHelp(Activity_MyResource.this);
		tagList = new ArrayList<MyTagsInfo>();
		userId = getSharedPreferences("loginstate", 0).getString("userId", "");
	}

	final void loadResources(int index, int size, Double min, Double max, Integer subjectId, final Integer stageId,
			Integer grade, Integer type, Integer source, String tag, String key) {
		// Returns at once while a request is outstanding; the list handler resets loading in both
		// onSuccess and onFailure.
		if (loading)
			return;
		loading = true;
		RequestParams params = new RequestParams();
		// userId, page number and page size are always sent; each filter below is added only when
		// it is not null, so a null filter is simply left out of the request.
		params.put("yongHuId", userId);
		params.put("dangQianYeMa", index);
		params.put("meiYeShuLiang", size);
		if (min != null)
			params.put("jiaGeQi", min);
		if (max != null)
			params.put("jiaGeZhi", max);
		if (subjectId != null)
			params.put("xueKe", subjectId);
		if (stageId != null)
			params.put("xueDuan", stageId);
		if (grade != null)
			params.put("nianJi", grade);
		if (type != null)
			params.put("leiXing", type);
		if (source != null)
			params.put("ziYuanLaiYuan", source);
		if (tag != null)
			params.put("biaoQianId", tag);
		if (key != null)
			params.put("guanJianZi", key);

		CLog.d(simpleName, "http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuan?" + params.toString());
		// Every list request shares resourceHandler, so each reply is applied according to
		// whatever pageIndex holds when it arrives.
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuan", params, resourceHandler);
	}

	public void deleteResources(String ids, int[] state) {
		// ids is one "id/type" pair or several joined by commas; state gives each candidate's row
		// index or -1, and goes to a new handler so this request's reply removes exactly those
		// rows.
		RequestParams params = new RequestParams();
		params.put("woDeZiYuanIdHeLeiXings", ids);
		params.put("yongHuId", userId);
		deleteHandler = new Activity_MyResource$DeleteJsonHttpResponseHandler(this, state);
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/shanChuZiYuan", params, deleteHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左上角返回
		case R.id.rl_back:
			// The first back press leaves select mode; only a press outside select mode closes the
			// screen.
			if (inSelectMode)
				exitSelectMode();
			else
				finish();
			break;
		// 取消选择
		case R.id.tv_cancel:
			// Same steps as exitSelectMode, but without its visibility check.
			bottomBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_bottom));
			bottomBar.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			selectImage.setVisibility(View.VISIBLE);
			for (State state : checkStates) {
				state.isChecked = false;
			}
			inSelectMode = false;
			adapter.notifyDataSetChanged();
			break;
		// 选择资源
		case R.id.iv_select:
			bottomBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show_bottom));
			bottomBar.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.VISIBLE);
			selectImage.setVisibility(View.GONE);
			// Rows redraw with their checkboxes shown, starting from the states left in
			// checkStates.
			inSelectMode = true;
			adapter.notifyDataSetChanged();
			break;
		case R.id.rl_select_tag:
			// A second tap on the header closes the open popup instead of reopening it.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				return;
			}
			popupWindow.showAsDropDown(v, 0, 5);
			tagArrow.setImageResource(R.drawable.image_collapse);
			filterPanel.setVisibility(View.VISIBLE);
			filterHint.setVisibility(View.INVISIBLE);
			break;
		// 筛选
		case R.id.rl_filter:
			exitSelectMode();
			Intent intent = new Intent(this, Activity_Filter2.class);
			// The current filters are passed so the filter screen opens with them; price goes only
			// when both bounds are set, as a two-string array.
			intent.putExtra("flag", 2);
			intent.putExtra("subject", subjectId);
			intent.putExtra("stages", stageId);
			intent.putExtra("grade", gradeId);
			intent.putExtra("type", typeId);
			intent.putExtra("from", sourceId);
			if (priceMin != null && priceMax != null) {
				intent.putExtra("price", new String[] { "" + priceMin, "" + priceMax });
			}
			filterPanel.setVisibility(View.INVISIBLE);
			filterHint.setVisibility(View.VISIBLE);
			// Request code 2 is what onActivityResult checks to read the chosen filters back.
			startActivityForResult(intent, 2);
			break;
		case R.id.tv_search:
			if (TextUtils.isEmpty(searchEdit.getText().toString())) {
				SuperToastManager.makeToast(this, "请输入资源名", 1).show();
			} else {
				KeyBoardUtils.hideKeyboard(Activity_MyResource.this);
				// This path replaces only the keyword and restarts at page one; the other filters
				// stay as they are.
				lastPage = false;
				searchButton.setVisibility(View.VISIBLE);
				keyword = searchEdit.getText().toString();
				pageIndex = 1;
				listView.setRefreshing();
				searchEdit.setText(null);
			}
			break;

		// 删除资源
		case R.id.btn_delete:
			String strIds = "";
			boolean noSelect = true;
			// 选中的位置，未选中的记为-1
			int[] states = new int[checkStates.size()];
			// For three rows with only rows 0 and 2 checked, holding ids 7 and 9 of types 1 and 3,
			// the loop yields "7/1,9/3," and states {0, -1, 2}; the trailing comma is cut below.
			for (int i = 0; i < checkStates.size(); i++) {
				if (checkStates.get(i).isChecked) {
					strIds = strIds + resources.get(i).getWoDeZiYuanId() + "/" + resources.get(i).getZiYuanLeiXing()
							+ ",";
					noSelect = false;
					states[i] = i;
				} else {
					states[i] = -1;
				}
			}
			if (noSelect) {
				SuperToastManager.makeToast(this, "请选择", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!TextUtils.isEmpty(strIds))
				strIds = strIds.substring(0, strIds.length() - 1);
			final String Ids = strIds;
			final int[] states2 = states;
			DialogHelper.showConfirmDialog(this, "", "确定删除", "取消", "确认", new Activity_MyResource$1(this, Ids, states2));
			break;

		// 批量标签
		case R.id.btn_select_tag:
			String strResoudIds = "";
			boolean noSelectTag = true;
			for (int i = 0; i < checkStates.size(); i++) {
				if (checkStates.get(i).isChecked) {
					// Batch tagging sends ids only, without the type, joined by commas.
					strResoudIds = strResoudIds + resources.get(i).getWoDeZiYuanId() + ",";
					noSelectTag = false;
				}
			}
			if (noSelectTag) {
				SuperToastManager.makeToast(this, "请选择", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!TextUtils.isEmpty(strResoudIds))
				strResoudIds = strResoudIds.substring(0, strResoudIds.length() - 1);
			Intent intent2 = new Intent(this, Activity_SeleTag.class);
			intent2.putExtra("resouceId", strResoudIds);
			// Request code 100 equals refreshRequestCode, so returning with data reloads the list.
			startActivityForResult(intent2, 100);
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@TargetApi(21)
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the callbacks detaches the type drawables from any view that set itself as
		// their callback, and then the fields are dropped.
		iconType1.setCallback(null);
		iconType2.setCallback(null);
		iconType3.setCallback(null);
		iconType4.setCallback(null);
		iconType5.setCallback(null);
		iconType1 = null;
		iconType2 = null;
		iconType3 = null;
		iconType4 = null;
		iconType5 = null;
		EventCenter.getInstance().unregister(this);
	}

	public void confirmDelete(View v, final int position) {
		// Deletion runs only after the dialog's confirm button is pressed; Activity_MyResource$5
		// builds the request for this one row.
		DialogHelper.showConfirmDialog(this, "", "确定删除", "取消", "确认", new Activity_MyResource$5(this, position));
	}

	public void shareResource(View v, final int position) {
		Intent intent = new Intent(Activity_MyResource.this, Activity_SelectedContacts.class);
		// position must still index resources; the resource itself also goes along as the myResces
		// extra.
		intent.putExtra("resouceId", resources.get(position).getWoDeZiYuanId());
		intent.putExtra("myResces", resources.get(position));
		startActivity(intent);
	}

	public void tagResource(View v, final int position) {
		// Started without a request code, so this screen's result does not reload the list.
		Intent intent = new Intent(Activity_MyResource.this, Activity_SeleTag.class);
		intent.putExtra("resouceId", resources.get(position).getWoDeZiYuanId());
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull down always restarts at page one and clears the empty-page count.
		emptyPages = 0;
		pageIndex = 1;
		loadResources(pageIndex, pageSize, priceMin, priceMax, subjectId, stageId, gradeId, typeId, sourceId, tagId,
				keyword);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// From the third empty page on, each pull shows one of three toasts in turn: 3 shows the
		// first, 4 the second, and 5 the third and resets the count to 0. loadResources is still
		// called after the toast.
		if (emptyPages >= 3) {
			if (emptyPages % 3 == 0) {
				SuperToastManager.makeToast(this, "没有了,不要再拉了", 1).show();
			} else if (emptyPages % 3 == 1) {
				SuperToastManager.makeToast(this, "真的没有了,不要再拉了", 1).show();
			} else if (emptyPages % 3 == 2) {
				SuperToastManager.makeToast(this, "都说没有了,再拉也出不来...", 1).show();
				emptyPages = 0;
			}
		}
		// pageIndex moves ahead before the request, and onFailure in the list handler steps it
		// back.
		pageIndex++;
		loadResources(pageIndex, pageSize, priceMin, priceMax, subjectId, stageId, gradeId, typeId, sourceId, tagId,
				keyword);
	}

	// ==============================弹出窗口================================

	public void initPopup() {
		// Builds the popup only once; later calls keep the existing window.
		if (popupWindow == null) {
			View view = View.inflate(Activity_MyResource.this, R.layout.popup_tag, null);
			// 创建一个PopuWidow对象 指定宽高
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// 使其聚集
			popupWindow.setFocusable(true);
			// A background drawable is set alongside the outside-touch flag so that touches
			// outside the popup dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置触摸外面时消失
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new Activity_MyResource$6(this));
			// listview
			popupListView = (ListView) view.findViewById(R.id.lv_tag);
		}
	}

	// ===========================获取自己的标签==================================
	private void getMyTags() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", userId);
		Log.i("test", "APPFINAL.getMyTag = http://203.0.113.10:8080/marketGateway/huoQuQoDeBiaoQian?" + params.toString());
		// Each reply goes to a new Activity_MyResource$7, which appends the fetched tags to
		// tagList.
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuQoDeBiaoQian", params, new Activity_MyResource$7(this));
	}

	// ==========================页面返回结果==================================
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Filter and refresh results are read only when the returning screen supplied data; the
		// select-mode exit below runs on any RESULT_OK.
		if (data != null) {
			if (requestCode == 2) {
				subjectId = Dictionary.getSubjectId(data.getStringExtra("subject"));
				stageId = Dictionary.getStageId(data.getStringExtra("stages"));
				gradeId = Dictionary.getGradeId(data.getStringExtra("grade"));
				typeId = Dictionary.getResourceTypeId(data.getStringExtra("type"));
				sourceId = Dictionary.getSourceId(data.getStringExtra("from"));
				// Price is cleared first, so a result without a price range removes the earlier
				// one.
				priceMin = null;
				priceMax = null;
				Double[] price = Dictionary.getPriceRange(data.getStringExtra("price"));
				if (price != null) {
					priceMin = price[0];
					priceMax = price[1];
				}
				emptyPages = 0;
				pageIndex = 1;
				// 筛选完毕，自动加载第一页
				listView.setRefreshing();
			}
			if (requestCode == refreshRequestCode) {
				Log.i("test", "已经刷新到了");
				listView.setRefreshing();
			}
		}
		// Any screen returning RESULT_OK ends select mode, with or without data.
		if (resultCode == Activity.RESULT_OK) {
			exitSelectMode();
		}
	}

	// ==========================各种点击事件设置==================================
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent _intent = new Intent(this, MyResourceDetails_New.class);
		// The list view counts header rows in position, so they are subtracted: with one header, a
		// tap on position 1 is resources index 0.
		_intent.putExtra("title", "" + resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getZiYuanBiaoTi());
		_intent.putExtra("type",
				"" + resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getZiYuanLeiXing());
		_intent.putExtra("resourceId",
				"" + resources.get(position - listView.getRefreshableView().getHeaderViewsCount()).getWoDeZiYuanId());
		_intent.putExtra("myResces", resources.get(position - listView.getRefreshableView().getHeaderViewsCount()));
		// Started with refreshRequestCode, so returning with data reloads the list.
		startActivityForResult(_intent, refreshRequestCode);
	}
	
	public void onEventMainThread(TagEvent event) {
		// A tag change elsewhere rebuilds the tag list from scratch: first the leading 全部 entry
		// with a checked state, then a fresh fetch appends the rest.
		tagList.clear();
		tagCheckStates.clear();
		MyTagsInfo tag = new MyTagsInfo();
		tag.setBiaoQianMing("全部");
		tagList.add(tag);
		tagCheckStates.add(new State(true));
		getMyTags();
	}

}
