/*
 * Shows the detail page of one resource, whose id comes in through the fragment arguments, by
 * fetching it from a remote gateway and filling a fixed layout. newInstance stores the id,
 * onCreate reads it back, and onCreateView inflates the layout, posts the request and then binds
 * the views. The asynchronous response handler parses the JSON and, on success, calls showDetail
 * and refills the grid of read records. showDetail also sets imageUrl, which onClick later reads
 * to open the image viewer.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.imagedownload.HtmlTextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.apache.http.Header;
import org.json.JSONObject;

public class ActivityShiTi_Fragment3_Native_UI extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Same inflated view as inflatedView; initViews looks up every child view from it.
	 */
	View rootView;
	RelativeLayout layoutContainer;
	Button actionButton;
	TextView browseRecordView;
	TextView titleView;
	TextView dateView;
	TextView sectionView;
	TextView subjectView;
	TextView gradeView;
	TextView typeView;
	TextView sourceView;
	TextView readCountView;
	TextView descriptionView;
	ImageView imageView;
	TagGroup tagGroup;
	GridView gridView;
	TextView contentView;

	/**
	 * Full image address set by showDetail; it stays null until a detail has been shown, and that
	 * null is what the image click would pass on.
	 */
	String imageUrl;

	// 当前资源不可以浏览阅读记录
	boolean disableBrowse;
	
	MyGradViewAdapter gridAdapter;
	DialogHelper dialogHelper;

	/**
	 * Backing list for the grid adapter; each successful response clears and refills it rather
	 * than replacing it.
	 */
	List<HaoYouYiDuJiLuList> readRecordList = new ArrayList<HaoYouYiDuJiLuList>();

	// 0: show the progress dialog, 1: update progress, 2: hide it and reset progress
	Handler uiHandler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				dialogHelper.showProgress();
			} else if (msg.what == 2) {
				dialogHelper.dismissProgress();
				dialogHelper.setProgress(0);
			} else if (msg.what == 1) {
				// For what == 1, arg1 carries the new progress value.
				dialogHelper.setProgress(msg.arg1);
			}
		}
	};

	private View inflatedView;

	private String resourceId;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @return A new instance of fragment ActivityShiTi_Fragment3_Native_UI.
	 */
	public static ActivityShiTi_Fragment3_Native_UI newInstance(String param1) {
		// The id travels under the "param1" key, which onCreate reads back into resourceId.
		ActivityShiTi_Fragment3_Native_UI fragment = new ActivityShiTi_Fragment3_Native_UI();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		fragment.setArguments(args);
		return fragment;
	}

	public ActivityShiTi_Fragment3_Native_UI() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments resourceId stays null, and that null is sent as the resource id in the
		// request.
		if (getArguments() != null) {
			resourceId = getArguments().getString("param1");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflatedView = View.inflate(getActivity(),
				R.layout.fragment_activity_shiti_fragment3_native, null);

		// The request is asynchronous, so showDetail, which writes to the views bound in
		// initViews, runs only when the response arrives after this method returns.
		loadDetail();

		initViews();
		return inflatedView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any queued progress messages before the handler is released; after this, uiHandler
		// and dialogHelper are null and must not be used.
		this.uiHandler.removeCallbacksAndMessages(null);
		this.uiHandler = null;
		this.dialogHelper = null;
	}

	private void initViews() {
		layoutContainer = (RelativeLayout) rootView
				.findViewById(R.id.layoutContainer);
		actionButton = (Button) rootView.findViewById(R.id.actionButton);
		// The action button is always hidden on this page.
		actionButton.setVisibility(View.GONE);
		browseRecordView = (TextView) rootView
				.findViewById(R.id.browseRecordView);
		browseRecordView.setOnClickListener(this);
		titleView = (TextView) rootView.findViewById(R.id.titleView);
		dateView = (TextView) rootView.findViewById(R.id.dateView);
		sectionView = (TextView) rootView.findViewById(R.id.sectionView);
		subjectView = (TextView) rootView.findViewById(R.id.subjectView);
		gradeView = (TextView) rootView.findViewById(R.id.gradeView);
		typeView = (TextView) rootView.findViewById(R.id.typeView);
		sourceView = (TextView) rootView.findViewById(R.id.sourceView);
		readCountView = (TextView) rootView.findViewById(R.id.readCountView);
		descriptionView = (TextView) rootView
				.findViewById(R.id.descriptionView);
		imageView = (ImageView) rootView.findViewById(R.id.imageView);
		imageView.setOnClickListener(this);
		tagGroup = (TagGroup) rootView.findViewById(R.id.tagGroup);
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		contentView = (TextView) rootView.findViewById(R.id.contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView:
			Intent intent = new Intent();
			ArrayList<String> imageUrlIds = new ArrayList<String>();
			// The viewer receives a one-element list, so CurrentPosition is 0.
			imageUrlIds.add(imageUrl);
			intent.putStringArrayListExtra("ImageUrl", imageUrlIds);
			intent.putExtra("CurrentPosition", 0);
			intent.setClass(getActivity(), Activity_ImageReview.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);

			break;
		case R.id.browseRecordView:
			// When disableBrowse is true, taps on the browse-record label do nothing.
			if (!disableBrowse) {
				startActivity(new Intent(getActivity(),
						ActivityBrowseRecord.class).putExtra("ResId",
						resourceId));
			}
			break;

		}
	}

	private void loadDetail() {
		dialogHelper = new DialogHelper(getActivity());
		// The helper is created here, before any response arrives, so it exists for the whole
		// request.
		dialogHelper.createProgressDialog(false);

		RequestParams params = new RequestParams();
		// The user id comes from the application's current user and the resource id from the
		// fragment arguments; both go in the POST body.
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("woDeZiYuanId", resourceId);

		CLog.d(tag, "http://203.0.113.10:8080/marketGateway/" +

		"huoQuWoDeShiTiZiYuanXiangQing?" + params.toString());

		// responseHandler is an instance field, so it is already built when this runs even though
		// it is declared at the end of the class.
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/"
				+ "huoQuWoDeShiTiZiYuanXiangQing", params, responseHandler);
	}
	
	private void showDetail(final ResourceDetailfoJiaoAnResult result) {
		
		// Only the first entry of the list is shown; with an empty list no view changes.
		if (!ListUtil.isListEmpty(result.getList())) {
			final ResourceDetailfoJiaoAnInfo info = result.getList().get(0);
			
			imageUrl = URLHelper.getFullUrl(info.getZiYuanTuPian());
			// The same drawable serves as placeholder and error image, so a failed load looks the
			// same as one still in progress.
			Picasso.with(getActivity().getApplicationContext()).load(URLHelper.getFullUrl(info.getZiYuanTuPian()))
					.placeholder(R.drawable.photo_background).error(R.drawable.photo_background)
					.into(imageView);

			if (!TextUtils.isEmpty(info.getBiaoTi())) {
				titleView.setText(Html.fromHtml(info.getBiaoTi()));
			} else {
				titleView.setText("");
			}
			dateView.setText(DateTimeFormatUtil.formatDateTime(info.getChuangJianShiJian()));
			// Concatenating with an empty string turns whatever the dictionary lookup returns into
			// a String for setText.
			sectionView.setText(""+Dictionary.stageNameFromIndex(info.getXueDuan()));
			gradeView.setText(""+Dictionary.gradeNameFromIndex(info.getNianJi()));
			subjectView
					.setText(""+Dictionary.subjectNameFromIndex(info.getXueKe()));
			typeView.setText(""+Dictionary.resourceTypeNameFromIndex(info
					.getLeiXing()));
			sourceView.setText("来源 : " + info.getZiYuanLaiYuan());
			// The click listener is attached only for these two source values; any other source
			// leaves the label inert.
			if(info.getZiYuanLaiYuan().equals("获取") || info.getZiYuanLaiYuan().equals("市场")){
				sourceView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A value of 0 opens the detail page if a market resource id exists,
						// otherwise it shows a toast; any other value shows a different toast.
						if(info.getShiFouXiaJia()==0){
							if(result.getShiChangZiYuanId() == null){
								SuperToastManager.makeToast(getActivity(), "资源不存在").show();
							}else{
								startActivity(new Intent(getActivity(), Activity_ResourceDetail_New.class).putExtra("rid", result.getShiChangZiYuanId()).putExtra("ziYuanLeiXing", info.getLeiXing()));
							}
						}else{
							SuperToastManager.makeToast(getActivity(), "该资源已下架").show();
						}
						
						

					}
				});
			}
			// For example, 3 viewers out of 10 recipients gives "阅读:3/10".
			readCountView.setText("阅读:" + info.getLiuLanRenShu() + "/"
					+ info.getFaSongRenShu());
			if (!TextUtils.isEmpty(info.getMiaoShu())) {
				descriptionView.setText(Html.fromHtml(info.getMiaoShu()));
			} else {
				descriptionView.setText("");
			}
			if (!TextUtil.isEmpty(info
					.getShiTiNeiRong())) {

				// A new cache is made for each call, so images are not shared between two loads.
				HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();
				HtmlTextUtil
						.setHtmlText(contentView, info.getShiTiNeiRong(), true, getActivity(),imageCache);
			} else {
				contentView.setText("");
			}
			// Copies each tag's name into an array of the same size; an empty tag list yields an
			// empty array and no tags.
			String[] tags = new String[info.getSuoShuBiaoQianList().size()];
			for (int i = 0; i < info.getSuoShuBiaoQianList().size(); i++) {
				tags[i] = info.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
			}
			tagGroup.setTags(tags);
		}
		
	}

	/**
	 * Inner, non-static handler, so it reads and writes the enclosing fragment's views and fields
	 * directly.
	 */
	private final class HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler
			extends JsonHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			try {
				CLog.d(tag, response.toString());

				// The whole response is mapped onto the result type with fastjson; a "1" code
				// counts as success.
				ResourceDetailfoJiaoAnResult result = JSON.parseObject(
						response.toString(),
						ResourceDetailfoJiaoAnResult.class);

				String code = result.getCode();
				if (code.equals("1")) {
					if (!ListUtil.isListEmpty(result.getList())) {

						// showDetail runs inside the try, so an exception while filling the views
						// also ends in the load-failure toast.
						showDetail(result);

						readRecordList.clear();
						readRecordList.addAll(result.getHaoYouYiDuJiLuList());
						// A new adapter is built on each success, wrapping the refilled
						// readRecordList.
						gridAdapter = new MyGradViewAdapter(readRecordList,getActivity());
						gridView.setAdapter(gridAdapter);
					}

				} else {
					// On any other code, the message text returned by the server is shown as the
					// toast.
					SuperToastManager.makeToast(getActivity(), result.getMessage()).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				// The toast is skipped when the fragment is no longer attached, since getActivity
				// then returns null.
				if (getActivity() != null) {
					SuperToastManager.makeToast(getActivity(), "数据加载失败").show();
				}
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable,
				JSONObject errorResponse) {

			super.onFailure(statusCode, headers, throwable, errorResponse);
			// As in onSuccess, nothing is shown once the fragment has been detached.
			if (getActivity() != null) {
				SuperToastManager.makeToast(getActivity(), "数据加载失败").show();
			}
		}
	}

	ActivityShiTi_Fragment3_Native_UI.HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler responseHandler = new ActivityShiTi_Fragment3_Native_UI.HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler();

}
