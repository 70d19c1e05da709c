/*
 * Shows the detail of one resource whose id arrives as the param1 argument. onCreateView inflates
 * the header layout, binds its views, builds a PreparationModel2 and a ShiJuanMCacheRequest, and
 * loadData hands that request to the model as the callback for getResourceDetail. When the reply
 * has code "1" and a non-empty list, the first entry's getShiJuanDaSanZhuangTai picks the path. A
 * value of 0 puts an ActivityJiaoAn_Fragment1_New into the R.id.fragment container. Any other
 * value makes showDetail fill the header, tags and a two-level list of question blocks, and fills
 * the reader grid from records. onDestroy cancels download tasks, drops the request and model, and
 * clears the handler's queued messages.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.imagedownload.HtmlTextUtil;
import com.talretix.preparationtools.view.ScrollViewWithListView;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class ActivityShiJuan_Fragment4_Native_UI extends BaseFragment implements
		View.OnClickListener {

	PreparationModel2 model;
	private View rootView;
	ProgressBar progressBar;
	Button btnXiaJia;
	TextView tvBrowseRecord, tvTitle, tvCreateTime, tvStage, tvSubject,
			tvGrade, tvType, tvSource, tvReadCount, tvDescription;
	ImageView ivImage;
	TagGroup tagGroup;
	ShiJuanMCacheRequest request;
	DialogHelper dialogHelper;
	/**
	 * Each task in this list is cancelled in onDestroy before the list is emptied.
	 */
	private List<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
	/**
	 * Read from param1 in onCreate, then passed to the detail request, to the browse-record screen
	 * and to the replacement fragment.
	 */
	String resId;
	/**
	 * Raw image path from the last showDetail call; Picasso gets it expanded through
	 * URLHelper.getFullUrl, but the image review screen gets it as stored.
	 */
	String imageUrl;
	/**
	 * While true, tapping the browse-record text does nothing.
	 */
	boolean isXiaJia;
	GridView gridView;
	MyGradViewAdapter gridAdapter;
	ScrollViewWithListView listView;
	/**
	 * Backing list of the grid adapter, refilled in place on each successful load.
	 */
	List<HaoYouYiDuJiLuList> records = new ArrayList<HaoYouYiDuJiLuList>();

	private static final String ARG_PARAM1 = "param1";

	/**
	 * Stores param1 under ARG_PARAM1, so onCreate reads it back as resId even when the framework
	 * recreates the fragment from its saved arguments.
	 */
	public static ActivityShiJuan_Fragment4_Native_UI newInstance(String param1) {
		ActivityShiJuan_Fragment4_Native_UI fragment = new ActivityShiJuan_Fragment4_Native_UI();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	public ActivityShiJuan_Fragment4_Native_UI() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, resId stays null and is still sent with the request.
		if (getArguments() != null) {
			resId = getArguments().getString(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = View.inflate(getActivity(), R.layout.header_shijuan_detail,
				null);
		// The generated injector fills progressBar here, and initViews then assigns the same field
		// again by findViewById.
		ButterKnife.inject(this, rootView);
		initViews();

		// The model and the request must exist before loadData, because the request object is the
		// callback the model reports to.
		model = new PreparationModel2(1);
		request = new ShiJuanMCacheRequest(this);
		loadData();
		CLog.d(
				TAG,
				"http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuanShiJuanHtmlXiangQing?woDeZiYuanId="
						+ resId);

		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tasks are cancelled before the list is cleared, so none is left running without a
		// reference.
		for (DownloadTask downloadTask : downloadTasks) {
			downloadTask.cancel();
		}
		downloadTasks.clear();
		request = null;
		model = null;
		// Queued messages are removed before the handler reference is dropped, so no pending
		// progress update reaches dialogHelper after destruction.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	/**
	 * Looks up every header view in rootView, hides the btn_xiajia button, registers this fragment
	 * as click listener for the browse-record text and the image, and prepares the progress dialog
	 * that the handler drives.
	 */
	private void initViews() {
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar2);
		btnXiaJia = (Button) rootView.findViewById(R.id.btn_xiajia);
		btnXiaJia.setVisibility(View.GONE);
		tvBrowseRecord = (TextView) rootView
				.findViewById(R.id.tv_browse_record);
		tvBrowseRecord.setOnClickListener(this);
		tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		tvCreateTime = (TextView) rootView.findViewById(R.id.tv_time);
		tvStage = (TextView) rootView.findViewById(R.id.tv_stage);
		tvSubject = (TextView) rootView.findViewById(R.id.tv_subject);
		tvGrade = (TextView) rootView.findViewById(R.id.tv_grade);
		tvType = (TextView) rootView.findViewById(R.id.tv_type);
		tvSource = (TextView) rootView.findViewById(R.id.tv_source);
		tvReadCount = (TextView) rootView.findViewById(R.id.tv_read_number);
		tvDescription = (TextView) rootView.findViewById(R.id.tv_details);
		ivImage = (ImageView) rootView.findViewById(R.id.targetImage);
		ivImage.setOnClickListener(this);
		tagGroup = (TagGroup) rootView.findViewById(R.id.tag_group);
		gridView = (GridView) rootView.findViewById(R.id.gv_reader);
		listView = (ScrollViewWithListView) rootView
				.findViewById(R.id.add_view);
		dialogHelper = new DialogHelper(getActivity());
		dialogHelper.createProgressDialog(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the image review screen with a one-element list at position 0; before showDetail
		// has run, that element is null.
		case R.id.targetImage:
			Intent intent = new Intent();
			ArrayList<String> list = new ArrayList<String>();
			list.add(imageUrl);
			intent.putStringArrayListExtra("ImageUrl", list);
			intent.putExtra("CurrentPosition", 0);
			intent.setClass(getActivity(), Activity_ImageReview.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
			break;
		case R.id.tv_browse_record:
			if (!this.isXiaJia)
				startActivity(new Intent(getActivity(),
						ActivityBrowseRecord.class).putExtra("ResId", resId));
			break;
		}
	}

	private void loadData() {

		model.getResourceDetail(resId, request);// 题目
	}

	/**
	 * Callback for the detail request. It keeps the fragment it was built with for showDetail and
	 * child transactions, but writes records, gridAdapter and gridView of the enclosing fragment
	 * directly.
	 */
	final class ShiJuanMCacheRequest extends
			MCacheRequest<ResourceDetailfoJiaoAnResult> {

		private ActivityShiJuan_Fragment4_Native_UI fragment;

		public ShiJuanMCacheRequest(ActivityShiJuan_Fragment4_Native_UI fragment) {
			this.fragment = fragment;
		}

		@Override
		public ResourceDetailfoJiaoAnResult processOriginDataFromServer(JsonData fromJson) {
			return new ResourceDetailfoJiaoAnResult().parseObject(fromJson);
		}

		@Override
		public void onRequestSuccess(ResourceDetailfoJiaoAnResult result) {
			try {
				if (fragment != null) {
					// A code other than "1" shows the server's message; code "1" with an empty
					// list changes nothing on screen.
					if (result.getCode().equals("1")) {
						if (!ListUtil.isListEmpty(result.getList())) {
							// Only the first list entry decides: 0 swaps in the child fragment,
							// while any other value, such as 1, shows the detail here.
							if (result.getList().get(0).getShiJuanDaSanZhuangTai() == 0) {
								fragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment,
												ActivityJiaoAn_Fragment1_New
														.newInstance(fragment.resId)).commit();
							} else {
								// 试卷不在大三状态
								fragment.showDetail(result);
								// Clearing before addAll makes a repeated success replace the
								// readers rather than append them; a fresh adapter is set each
								// time.
								records.clear();
								records.addAll(result.getHaoYouYiDuJiLuList());
								gridAdapter = new MyGradViewAdapter(records,
										getActivity());
								gridView.setAdapter(gridAdapter);

							}
						}
					} else {
						SuperToastManager.makeToast(getActivity(),
								result.getMessage()).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (getActivity() != null) {
					SuperToastManager.makeToast(getActivity(), "数据加载失败").show();
				}
			}
		}

		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			// The activity check keeps the toast from being built after the fragment has been
			// detached.
			if (getActivity() != null) {
				SuperToastManager.makeToast(getActivity(), "数据加载失败").show();
			}
		}
	}

	/**
	 * Fills the header from the first entry of the result list only; an empty list leaves every
	 * view unchanged.
	 */
	private void showDetail(
			final ResourceDetailfoJiaoAnResult resourceDetailfoJiaoAnResult) {
		if (!ListUtil.isListEmpty(resourceDetailfoJiaoAnResult.getList())) {
			final ResourceDetailfoJiaoAnInfo info = resourceDetailfoJiaoAnResult
					.getList().get(0);
			imageUrl = info.getZiYuanTuPian();
			Picasso.with(MyApplication.getInstance())
					.load(URLHelper.getFullUrl(imageUrl))
					.placeholder(R.drawable.shijuan_2).error(R.drawable.shijuan_2).into(ivImage);
			// Title and description are parsed as HTML; a null or empty value blanks the view
			// instead.
			if (!TextUtils.isEmpty(info.getBiaoTi())) {
				tvTitle.setText(Html.fromHtml(info.getBiaoTi()));
			} else {
				tvTitle.setText("");
			}
			tvCreateTime.setText(DateTimeFormatUtil.formatDate(info.getChuangJianShiJian()));
			tvStage.setText("" + Dictionary.stageNameFromIndex(info.getXueDuan()));
			tvGrade.setText("" + Dictionary.gradeNameFromIndex(info.getNianJi()));
			tvSubject.setText("" + Dictionary.subjectNameFromIndex(info.getXueKe()));
			tvType.setText("试卷");
			tvSource.setText("来源 : " + info.getZiYuanLaiYuan());
			// The source text becomes clickable only for these two source values; a null source
			// throws here, and the caller's catch handles it.
			if (info.getZiYuanLaiYuan().equals("获取")
					|| info.getZiYuanLaiYuan().equals("市场")) {
				tvSource.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// getShiFouXiaJia of 0 opens the market detail with getShiChangZiYuanId
						// and the entry's type. A null market id shows the missing-resource toast,
						// and any other getShiFouXiaJia value shows the withdrawn toast.
						if (info.getShiFouXiaJia() == 0) {
							if (resourceDetailfoJiaoAnResult
									.getShiChangZiYuanId() == null) {
								SuperToastManager.makeToast(getActivity(),
										"资源不存在").show();
							} else {
								startActivity(new Intent(getActivity(),
										Activity_ResourceDetail_New.class)
										.putExtra(
												"rid",
												resourceDetailfoJiaoAnResult
														.getShiChangZiYuanId())
										.putExtra("ziYuanLeiXing",
												info.getLeiXing()));
							}
						} else {
							SuperToastManager.makeToast(getActivity(), "该资源已下架")
									.show();
						}
					}
				});
			}
			// For example, 3 viewers and 10 recipients produce "阅读:3/10".
			tvReadCount.setText("阅读:" + info.getLiuLanRenShu() + "/"
					+ info.getFaSongRenShu());
			if (!TextUtils.isEmpty(info.getMiaoShu())) {
				tvDescription.setText(Html.fromHtml(info.getMiaoShu()));
			} else {
				tvDescription.setText("");
			}
			// The array is sized to the tag list, so each label lands at the same index; an empty
			// list clears the group.
			String[] tags = new String[info.getSuoShuBiaoQianList().size()];
			for (int i = 0; i < info.getSuoShuBiaoQianList().size(); i++) {
				tags[i] = info.getSuoShuBiaoQianList().get(i)
						.getBiaoQianMingCheng();
			}
			tagGroup.setTags(tags);
			// The nested question list is built from getShiJuanList().getList(), not from the
			// first list entry.
			ShiJuanTiMuAdapter adapter = new ShiJuanTiMuAdapter(
					resourceDetailfoJiaoAnResult.getShiJuanList().getList());
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Created on the looper of the thread that constructs the fragment. what 0 shows the progress
	 * dialog, 1 sets its progress to arg1, and 2 dismisses it and resets the progress to 0.
	 */
	Handler handler = new Handler(Looper.myLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				dialogHelper.showProgress();
			} else if (msg.what == 2) {
				dialogHelper.dismissProgress();
				dialogHelper.setProgress(0);

			} else if (msg.what == 1) {
				dialogHelper.setProgress(msg.arg1);
			}
		}

	};
	/**
	 * Shared by every HtmlTextUtil call in the child rows, so drawables loaded for one row can be
	 * reused by others.
	 */
	HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();
	/**
	 * Outer list: one row per question detail, each holding a block title and its own nested list
	 * of questions.
	 */
	class ShiJuanTiMuAdapter extends BaseAdapter {
		private List<ShiJuanTiMuListDetail> items;

		ShiJuanTiMuAdapter(List<ShiJuanTiMuListDetail> items) {
			this.items = items;

		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return getDetail(position);
		}

		public ShiJuanTiMuListDetail getDetail(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holden = null;
			// A recycled row brings its ViewHolder through the view tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				holden = new ViewHolder();
				convertView = getActivity().getLayoutInflater()
						.inflate(R.layout.item_paper_content, null);
				holden.tvPaperBlocksName = (TextView) convertView
						.findViewById(R.id.tv_type);
				holden.childListView = (ScrollViewWithListView) convertView
						.findViewById(R.id.custom_list);
				convertView.setTag(holden);
			} else {
				holden = (ViewHolder) convertView.getTag();
			}
			ShiJuanTiMuListDetail detail = getDetail(position);
			// With block names A, A, B, the title shows on rows 0 and 2 and is hidden on row 1.
			// Visibility is set in every branch because a recycled row keeps its previous state; a
			// null name throws on equals.
			String paperBlocksName = detail.getPaperBlocksName();
			// the block title is only shown where a new block starts
			if (position == 0) {
				holden.tvPaperBlocksName.setVisibility(View.VISIBLE);
			} else if (!paperBlocksName
					.equals(getDetail(position - 1).getPaperBlocksName())) {
				holden.tvPaperBlocksName.setVisibility(View.VISIBLE);
			} else {
				holden.tvPaperBlocksName.setVisibility(View.GONE);
			}
			holden.tvPaperBlocksName.setText(detail.getPaperBlocksName());
			// Each bind builds a new child adapter from getXuanXiang, so a recycled row never
			// keeps another row's questions.
			ShiJuanTiMuChildAdapter adapter = new ShiJuanTiMuChildAdapter(
					detail.getXuanXiang());
			holden.childListView.setAdapter(adapter);
			return convertView;
		}
	}

	static class ViewHolder {
		TextView tvPaperBlocksName;
		ScrollViewWithListView childListView;

	}

	/**
	 * Inner list: one row per question, showing its HTML content and its answers.
	 */
	class ShiJuanTiMuChildAdapter extends BaseAdapter {
		private List<ShiJuanTiMuInfo> items;

		ShiJuanTiMuChildAdapter(List<ShiJuanTiMuInfo> items) {
			this.items = items;

		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return getInfo(position);
		}

		public ShiJuanTiMuInfo getInfo(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChildViewHolder holden = null;
			if (convertView == null) {
				holden = new ChildViewHolder();
				convertView = getActivity().getLayoutInflater()
						.inflate(R.layout.item_paper_tigan, null);
				holden.tvContent = (TextView) convertView
						.findViewById(R.id.tv_content);
				holden.tvAnswers = (TextView) convertView
						.findViewById(R.id.tv_answers);
				convertView.setTag(holden);
			} else {
				holden = (ChildViewHolder) convertView.getTag();
			}
			ShiJuanTiMuInfo info = getInfo(position);
			String content = info.getContent();
			String newStr;
			// prefix the question number into the first paragraph
			if (content.startsWith("<p>")) {
				// At position 2, content "<p>x</p>" becomes "<p>3、x</p>"; content that does not
				// start with <p> is shown without a number.
				newStr = content.replaceFirst("<p>", "<p>" + (position + 1)
						+ "、");

			} else {
				newStr = content;
			}
			HtmlTextUtil.setHtmlText(holden.tvContent, newStr, true,
					getActivity(), imageCache);
			// The answers get a fixed label prefix and are rendered through the same HTML helper
			// and image cache as the content.
			HtmlTextUtil.setHtmlText(holden.tvAnswers, "答案：" + info.getAnswers(),
					true, getActivity(), imageCache);
			return convertView;
		}
	}

	static class ChildViewHolder {
		TextView tvContent;
		TextView tvAnswers;
	}
}
