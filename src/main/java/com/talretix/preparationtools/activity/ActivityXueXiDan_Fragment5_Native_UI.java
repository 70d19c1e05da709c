/*
 * Shows the details of one study sheet resource in a fragment: a header view with cover, title,
 * metadata, tags and readers, above a ListView tree of its catalog. onActivityCreated calls
 * getDate, whose response handler calls buildTree and then bindDetail on this fragment. Attachment
 * taps in the tree go through openOrDownload, which opens a stored file or starts a DownloadTask
 * on a new thread; progress flows back through uiHandler to dialogHelper. onDestroy cancels the
 * tasks and clears the handler and dialog, so later progress and finish callbacks do nothing.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.adapter.SimpleTreeAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.HuoQuXueXiDanXiangQingResult;
import com.talretix.preparationtools.entity.MuLuInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.XueXiDanXiangQing;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.NativeAdapterUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.treeadapter.bean.FileBean;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * 学习单基本信息界面
 * 页面使用原生UI控件
 */
public class ActivityXueXiDan_Fragment5_Native_UI extends BaseFragment implements View.OnClickListener {
	/**
	 * Bundle key for the serialized MyResc passed through newInstance.
	 */
	private static final String ARG_PARAM1 = "param1";

	/**
	 * Set in onCreate from the arguments and read for its WoDeZiYuanId by getDate and the browse
	 * record tap. getDate reads it without a null check, so the fragment must be created through
	 * newInstance.
	 */
	private MyResc resc;

	private View rootView;
	View headerView;  // ListView的headerView,用于展示基本信息
	RelativeLayout rlTopBar;
	Button btnAction;
	TextView tvBrowseRecord;
	TextView tvTitle;
	TextView tvCreateTime;
	TextView tvXueDuan;
	TextView tvXueKe;
	TextView tvNianJi;
	TextView tvType;
	TextView tvSource;
	TextView tvReadCount;
	TextView tvDescription;
	TextView tvCatalog;
	ImageView ivCover;
	TagGroup tagGroup;
	GridView gvFriends;



	private ListView treeListView;
	private SimpleTreeAdapter treeAdapter;
	/**
	 * Flat list of tree nodes in depth-first order; buildTree rebuilds it and hands it to
	 * SimpleTreeAdapter.
	 */
	private List<FileBean> treeItems = new ArrayList<FileBean>();

	/**
	 * Readers shown in the header grid; bindDetail clears and refills this list from the detail
	 * data.
	 */
	private List<HaoYouYiDuJiLuList> readFriends= new ArrayList<HaoYouYiDuJiLuList>();


	/**
	 * Create the fragment this way so onCreate finds the MyResc argument.
	 */
	public static ActivityXueXiDan_Fragment5_Native_UI newInstance(MyResc model) {
		ActivityXueXiDan_Fragment5_Native_UI fragment = new ActivityXueXiDan_Fragment5_Native_UI();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, model);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			resc = (MyResc) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = View.inflate(getActivity(), R.layout.fragment_xuexidan_5,null);
		// The header is inflated without a parent because initViews attaches it with
		// addHeaderView.
		headerView = View.inflate(getActivity(), R.layout.header_xuexidan_view, null);
		initViews();
		// Creates dialogHelper before any attachment can be tapped, since download messages drive
		// it.
		initDialog();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the detail request only after the views exist, because its response writes into
		// them.
		getDate();
	}
	
	private void initViews(){

		rlTopBar = (RelativeLayout) headerView.findViewById(R.id.top_bar);
		btnAction = (Button) headerView.findViewById(R.id.btn_action);
		// The action button is always hidden on this page.
		btnAction.setVisibility(View.GONE);
		tvBrowseRecord = (TextView) headerView.findViewById(R.id.tv_browse_record);
		tvBrowseRecord.setOnClickListener(this);
		tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
		tvCreateTime = (TextView) headerView.findViewById(R.id.tv_create_time);
		tvXueDuan = (TextView) headerView.findViewById(R.id.tv_xue_duan);
		tvXueKe = (TextView) headerView.findViewById(R.id.tv_xue_ke);
		tvNianJi = (TextView) headerView.findViewById(R.id.tv_nian_ji);
		tvType = (TextView) headerView.findViewById(R.id.tv_wheat);
		tvSource = (TextView) headerView.findViewById(R.id.tv_source);
		tvReadCount = (TextView) headerView.findViewById(R.id.tv_read_rate);
		tvDescription = (TextView) headerView.findViewById(R.id.tv_description);
		tvCatalog = (TextView) headerView.findViewById(R.id.tv_catalog);
		ivCover = (ImageView) headerView.findViewById(R.id.iv_cover);
		ivCover.setOnClickListener(this);
		tagGroup = (TagGroup) headerView.findViewById(R.id.tag_group);
		gvFriends = (GridView) headerView.findViewById(R.id.gv_friend_head);

		treeListView = (ListView) rootView.findViewById(R.id.lv_treeview);
		// Added here, before buildTree calls setAdapter on the same ListView.
		treeListView.addHeaderView(headerView);
	}


	/**
	 * Raw cover value from the detail, stored before URLHelper expansion; the preview tap passes
	 * this unexpanded value, and it is null until bindDetail runs.
	 */
	String coverUrl;
	// 为true时不打开浏览记录
	boolean browseDisabled;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_cover:
				// 图片预览
				Intent intent = new Intent();
				ArrayList<String> list = new ArrayList<>();
				list.add(coverUrl);
				intent.putStringArrayListExtra("ImageUrl", list);
				intent.putExtra("CurrentPosition", 0);
				intent.setClass(getActivity(), Activity_ImageReview.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(intent);
				break;
			case R.id.tv_browse_record:
				// 查看浏览记录
				if (!browseDisabled) {
					// Opens only while browseDisabled is false, which is its default value.
					startActivity(new Intent(getActivity(), ActivityBrowseRecord.class)
							.putExtra("ResId", resc.getWoDeZiYuanId()));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling each task and then nulling the handler makes the listener's uiHandler checks
		// fail, so late progress and finish callbacks are ignored.
		for (DownloadTask task : downloadTasks) {
			task.cancel();
		}
		downloadTasks.clear();
		// Drops pending progress messages so none reach the dialog after destroy.
		uiHandler.removeCallbacksAndMessages(null);
		uiHandler = null;
		dialogHelper = null;
	}

	DialogHelper dialogHelper;
	private void initDialog() {
		dialogHelper = new DialogHelper(getActivity());
		// Prepares the dialog that handler messages 0, 1 and 2 show, update and hide.
		dialogHelper.createProgressDialog(false);
		readFriends = new ArrayList<>();
	}
	
	/**
	 * Posts the user id and resource id to the detail endpoint; responseHandler handles both
	 * success and failure.
	 */
	private void getDate(){
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("woDeZiYuanId", resc.getWoDeZiYuanId());

		CLog.d(TAG, "http://203.0.113.10:8080/marketGateway/huoQuXueXiDanXiangQing?" + params.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuXueXiDanXiangQing", params, responseHandler);

		RequestParams params2 = new RequestParams();
		params2.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params2.put("woDeZiYuanId", resc.getWoDeZiYuanId());
		String htmlDetailUrl = "http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuanXueXiDanHtmlXiangQing?" + params2.toString();
		CLog.d(TAG, htmlDetailUrl);
	}


	/**
	 * A single handler instance serves every getDate call and keeps a reference to this fragment.
	 */
	ActivityXueXiDan_Fragment5_Native_UI$HuoQuXueXiDanXiangQingJsonHttpResponseHandler responseHandler = new ActivityXueXiDan_Fragment5_Native_UI$HuoQuXueXiDanXiangQingJsonHttpResponseHandler(this);

	/**
	 * 绑定详情数据
	 * @param result
	 */
	void bindDetail(HuoQuXueXiDanXiangQingResult result){
		// Returns early and leaves the header untouched when ListUtil reports the list as empty.
		if (ListUtil.isListEmpty(result.getList())) {
			return;
		}
		XueXiDanXiangQing data = result.getList().get(0);

		coverUrl = data.getFengMian();
		// Picasso gets the expanded URL and shows the default cover while loading and on error.
		Picasso.with(MyApplication.getInstance()).load(URLHelper.getFullUrl(data.getFengMian())).placeholder(R.drawable.icon_default_cover).error(R.drawable.icon_default_cover).into(ivCover);
		// Title and description are HTML rendered through Html.fromHtml; empty values clear the
		// text.
		if (!TextUtils.isEmpty(data.getBiaoTi())) tvTitle.setText(Html.fromHtml(data.getBiaoTi()));
		else tvTitle.setText("");
		tvCreateTime.setText(DateTimeFormatUtil.formatDate(data.getChuangJianShiJian()));
		// Dictionary turns the index-coded stage, grade and subject into names; the empty-string
		// prefix turns whatever it returns into text.
		tvXueDuan.setText(""+ Dictionary.stageNameFromIndex(data.getXueDuan()));
		tvNianJi.setText(""+Dictionary.gradeNameFromIndex(data.getNianJi()));
		tvXueKe.setText(""+Dictionary.subjectNameFromIndex(data.getXueKe()));
		tvType.setText("学习单");
		tvSource.setText("来源 : "+data.getLaiYuan());
		// Only these two source values get a click listener that opens the market resource.
		if (data.getLaiYuan().equals("获取") || data.getLaiYuan().equals("市场")){
			tvSource.setOnClickListener(new ActivityXueXiDan_Fragment5_Native_UI$1(this, data));
		}
		// Shows read count over sent count; for example, 3 read out of 10 sent gives 阅读:3/10.
		tvReadCount.setText("阅读:"+data.getYueDuRenShu()+"/"+data.getFaSongRenShu());
		if (!TextUtils.isEmpty(data.getMiaoShu())) tvDescription.setText(Html.fromHtml(data.getMiaoShu()));
		else tvDescription.setText("");
		// Tag names are copied into an array in list order for TagGroup.
		String[] tags = new String[data.getBiaoQian().size()];
		for (int i = 0; i < data.getBiaoQian().size(); i++) {
			tags[i] = data.getBiaoQian().get(i).getMingCheng();
		}
		tagGroup.setTags(tags);
		// Grid View
		readFriends.clear();
		// Each bind creates a new adapter over the refilled list.
		readFriends.addAll(data.getHaoYouYiDuJiLuList());
		friendsAdapter = new MyGradViewAdapter(readFriends, getActivity());
		gvFriends.setAdapter(friendsAdapter);

	}
	MyGradViewAdapter friendsAdapter;


	/**
	 * Sorts the catalog in place by ShunXu, rebuilds treeItems from it, and installs a new
	 * SimpleTreeAdapter whose attachment callbacks go to this fragment.
	 */
	void buildTree(List<MuLuInfo> muLuInfos) {
		// 按顺序号排序
		Collections.sort(muLuInfos, new ActivityXueXiDan_Fragment5_Native_UI$2(this));
		// Clearing first makes node ids, which come from treeItems.size(), start at 1 again on
		// each rebuild.
		treeItems.clear();

		addRootNodes(muLuInfos);

		try {
			// If the constructor throws, the error is printed and setAdapter below receives the
			// previous adapter, or null on the first build.
			treeAdapter = new SimpleTreeAdapter<FileBean>(treeListView, getActivity(), treeItems, 10);
			ActivityXueXiDan_Fragment5_Native_UI$3 listener = new ActivityXueXiDan_Fragment5_Native_UI$3(this);
			treeAdapter.setOnFuJianActionListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		treeListView.setAdapter(treeAdapter);
	}


	/**
	 * Finds the catalog root, shows its name in the header, and adds each direct child of the root
	 * as a top node followed by its subtree. For example, root R with children A and B, where A
	 * has child A1, gives A id 1 and pid 0, A1 id 2 and pid 1, and B id 3 and pid 0.
	 */
	private void addRootNodes(List<MuLuInfo> datas) {
		// 获取到原始数据的根节点

		// 1 找到根节点
		// 2 过滤找到父id为根节点id
		// 3 遍历树
		MuLuInfo rootItem = NativeAdapterUtil.findRootItem(datas);
		// With no root found, the tree stays empty and the catalog label keeps its layout text.
		if (rootItem != null) {
			tvCatalog.setText(rootItem.getMingCheng());
			List<MuLuInfo> rootItems = NativeAdapterUtil.filterChildren(datas, rootItem.getXueXiDanMuLuId());
			int rootLevel = 0;// 根节点level是0
			int index = 0;
			// Only top-level nodes get setChildPositionInParent, counted from 0 in the order
			// filterChildren returns them.
			for (MuLuInfo nodeItem : rootItems) {
				// rootLevel is 0, so the id is the node's 1-based position in treeItems; pid 0
				// marks a top-level node.
				int rootNodeId = treeItems.size() + rootLevel + 1;
				String rootNodeName = nodeItem.getMingCheng();
				FileBean rootNode = new FileBean<MuLuInfo>(rootNodeId,0, rootNodeName, nodeItem);
				// 位置 第几个子节点 从0开始 根据他所属父节点
				nodeItem.setChildPositionInParent(index);
				treeItems.add(rootNode);
				// Each subtree is added right after its parent, which keeps treeItems in
				// depth-first order.
				addChildNodes(datas, nodeItem, rootNodeId);
				index++;
			}
		}
	}
	
	/**
	 * Recursively adds every entry whose parent id is rootItem's id. Each new node's id is its
	 * 1-based position in treeItems and its pid is the parent's id.
	 */
	private void addChildNodes(List<MuLuInfo> rootItems, MuLuInfo rootItem, int pid) {
		List<MuLuInfo> children = NativeAdapterUtil.filterChildren(rootItems,rootItem.getXueXiDanMuLuId());
		for (MuLuInfo child : children) {
			int childNodeId = treeItems.size() + 1;
			String childName = child.getMingCheng();
			FileBean childNode = new FileBean<MuLuInfo>(childNodeId,pid, childName, child);
			treeItems.add(childNode);
			addChildNodes(rootItems, child, childNodeId);
		}
	}



	/**
	 * Tasks started by startDownload; finished tasks stay here until onDestroy cancels and clears
	 * them all.
	 */
	private List<DownloadTask> downloadTasks = new ArrayList<>();


	/**
	 * Path of the most recent openOrDownload request; the download listener opens it on finish.
	 */
	String filePath;
	
	private void startDownload(String url, String fileName) {
		// Checks the directory again, so a name such as ../x is rejected here as well.
		String local = Constants.markerDirectory + "/" + fileName; // 下载到此路径
		if (!isInMarkerDirectory(local)) {
			return;
		}
		// The listener gets the same local path so it can delete the file after a failed or
		// cancelled download.
		DownloadTask task = new DownloadTask(new ActivityXueXiDan_Fragment5_Native_UI$4(this, local), url, local);
		downloadTasks.add(task);
		// The download runs on its own thread; its listener only posts messages to uiHandler for
		// UI work.
		new Thread(task).start();
	}

	/**
	 * Uses the looper of the thread that constructs the fragment, so dialog updates run there and
	 * not on download threads.
	 */
	Handler uiHandler = new ActivityXueXiDan_Fragment5_Native_UI$6(this, Looper.myLooper());

	/**
	 * 打开或下载
	 *
	 * @param fileURL 文件地址
	 * @param fileMC  文件名称
	 */
	final void openOrDownload(String fileURL, String fileMC) {
		// A name that resolves outside the marker directory fails the check below, and the method
		// then does nothing.
		String localPath = Constants.markerDirectory + "/" + fileMC;
		if (!isInMarkerDirectory(localPath)) {
			return;
		}
		// Set before downloading because the listener reads filePath when the download finishes.
		filePath = localPath;
		File file = new File(filePath);
		// A file already at this path is opened without downloading; otherwise message 0 shows the
		// progress dialog before the task starts.
		if (file.exists()) {
			openFile(filePath);
		} else {
			uiHandler.sendEmptyMessage(0);
			startDownload(fileURL, fileMC);
		}
	}

	/**
	 * 打开存在文件
	 *
	 * @param filePath
	 */
	void openFile(String filePath) {
		File file = new File(filePath);
		IntentHelper.openFile(getActivity(), file);
	}

	/**
	 * Compares canonical paths, so .. segments are resolved first, and the trailing separator
	 * stops a sibling directory that shares the prefix from matching. For example, with base
	 * /data/m, the name ../x resolves to /data/x and is rejected. Any IOException counts as
	 * outside.
	 */
	private static boolean isInMarkerDirectory(String path) {
		try {
			String base = new File(Constants.markerDirectory + "/").getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

}
