/*
 * Fragment that shows one of the user's jiaoAn resources. onCreateView binds the views, creates
 * the grid adapter and progress dialog, then posts the detail request whose handler fills info and
 * the views. openJiaoAn shows image URLs in Activity_ImageReview and otherwise opens a local copy
 * under Constants.markerDirectory, downloading it first on a background thread whose progress
 * reaches the dialog through handler. onDestroy cancels downloads and the request and drops
 * handler, which the download callback checks before acting.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class ActivityJiaoAn_Fragment1_New extends BaseFragment {
	private String resId;
	private View rootView;
	/**
	 * Shared with the response handler, which replaces or refills it, and handed to the grid
	 * adapter.
	 */
	public List<HaoYouYiDuJiLuList> browseRecordList = new ArrayList<HaoYouYiDuJiLuList>();
	RelativeLayout titleLayout;
	Button jiaoAnButton;
	TextView readAllText;
	TextView titleText;
	TextView timeText;
	TextView xueDuanText;
	TextView nianDuanText;
	TextView xueKeText;
	TextView leiXingText;
	TextView laiYuanText;
	TextView liuLanText;
	TextView contentText;
	ImageView imageView;
	TagGroup tagGroup;
	GridView gridView;

	MyGradViewAdapter gridAdapter;
	DialogHelper dialogHelper;
	/**
	 * Set by the response handler on code -2; while it is true, both click actions do nothing.
	 */
	boolean loginRequired;

	ResourceDetailfoJiaoAnInfo info;

	public void openJiaoAn() {
		if (info != null && !loginRequired) {
			// Decided by the URL alone: image files open in the viewer with that one URL at
			// position 0, and everything else goes through the local file cache.
			if (FileUtil.isImageFile(info.getUrl())) {
				ArrayList<String> list = new ArrayList<>();

				list.add(info.getUrl());

				Intent intent = new Intent();
				intent.putStringArrayListExtra("ImageUrl", list);
				intent.putExtra("CurrentPosition", 0);
				intent.setClass(getActivity(), Activity_ImageReview.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(intent);

				// 图片
			} else {
				// For example, getBiaoTi A and getTuoZhanMing pdf give A.pdf; a name with path
				// parts is stopped by the directory check in openOrDownload.
				openOrDownload(info.getUrl(), info.getBiaoTi() + "." + info.getTuoZhanMing());

			}

		}

	}

	public void openBrowser() {
		if (!loginRequired) {
			startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).putExtra("ResId", resId));
		}
	}

	/**
	 * The last file set by openOrDownload; the download callback opens this field, not its own
	 * path, on finishing.
	 */
	String filePath;
	/**
	 * Built with the looper of the thread constructing the fragment, so progress messages sent
	 * from the download thread are handled there.
	 */
	Handler handler = new ActivityJiaoAn_Fragment1_New$2(this, Looper.myLooper());

	public static ActivityJiaoAn_Fragment1_New newInstance(String resId) {
		ActivityJiaoAn_Fragment1_New fragment = new ActivityJiaoAn_Fragment1_New();
		Bundle args = new Bundle();
		args.putString("param1", resId);
		fragment.setArguments(args);
		return fragment;
	}

	public ActivityJiaoAn_Fragment1_New() {
		// Required empty public constructor

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			resId = getArguments().getString("param1");
		}
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {

		super.onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_jiaoan_new, null);
		// Must run before the adapter and the request, because both the grid and the response
		// handler use the injected views.
		ButterKnife.inject(this, rootView);
		gridAdapter = new MyGradViewAdapter(browseRecordList, getActivity());
		gridView.setAdapter(gridAdapter);
		dialogHelper = new DialogHelper(getActivity());
		dialogHelper.createProgressDialog(false);

		// The response handler has to exist before getDate, which passes it to the post call.
		responseHandler = new ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler(this, this);
		getDate();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (DownloadTask task : downloadTasks) {
			task.cancel();
		}
		downloadTasks.clear();
		handler.removeCallbacksAndMessages(null);
		// Nulling handler is how pending download callbacks learn the fragment is gone; their null
		// checks skip further work.
		handler = null;
		if (requestHandle != null) {
			requestHandle.cancel(true);
			requestHandle = null;
		}
		responseHandler = null;
		dialogHelper = null;

	}

	private void getDate() {
		RequestParams params = new RequestParams();
		// The request carries the current user and the resId read in onCreate, which is null if
		// the fragment has no arguments.
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("woDeZiYuanId", resId);
		CLog.d(TAG, "http://203.0.113.10:8080/marketGateway/huoQuWoDeJiaoAnZiYuanXiangQing?" + params.toString());
		requestHandle = MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuWoDeJiaoAnZiYuanXiangQing", params,
				responseHandler);

	}

	ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler responseHandler;
	private RequestHandle requestHandle;

	private List<DownloadTask> downloadTasks = new ArrayList<>();

	private void openOrDownload(String fileUrl, String filename) {
		filePath = Constants.markerDirectory + "/" + filename;
		File file = new File(filePath);
		// If the resolved path falls outside the directory, nothing is opened or downloaded and no
		// message is shown.
		if (!isInDirectory(Constants.markerDirectory + "/", file)) {
			return;
		}
		if (file.exists()) {
			openFile(filePath);
		} else {
			// The dialog is shown before the download thread starts, so early progress messages
			// find it open.
			handler.sendEmptyMessage(0);
			downloadFile(fileUrl, filename);
		}
	}

	final void openFile(String filename) {

		IntentHelper.openFile(getActivity(), new File(filename));
	}

	private void downloadFile(String fileUrl, String filename) {
		final String filePath = Constants.markerDirectory + "/" + filename;
		if (!isInDirectory(Constants.markerDirectory + "/", new File(filePath))) {
			return;
		}
		// Each task is tracked so onDestroy can cancel it, and each runs on its own new thread.
		DownloadTask downloadTask = new DownloadTask(new ActivityJiaoAn_Fragment1_New$1(this, filePath), fileUrl,
				filePath);
		downloadTasks.add(downloadTask);
		new Thread(downloadTask).start();
	}

	/**
	 * Resolves both paths canonically and compares against the base with a trailing separator.
	 * With directory D, file D/../a.pdf resolves outside D and fails; a sibling D2/a.pdf also
	 * fails because D/ is not a prefix of it. An IOException also counts as outside.
	 */
	private static boolean isInDirectory(String directory, File file) {
		try {
			String base = new File(directory).getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
