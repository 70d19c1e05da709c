/*
 * Lets the user tick tags from their own tag list, bind the ticked tags to one resource, and
 * delete a tag with a long press. initData builds the list below a header row for creating tags,
 * shows a progress dialog and requests the tags. GetMyTagsJsonHttpResponseHandler replaces tagList
 * and rebuilds stateList with one unchecked State per tag, so the two lists stay index-aligned.
 * The adapter reads names from tagList and tick marks from stateList, and submitSelection joins
 * the ticked ids into one request. Any TagEvent that reaches onEventMainThread reloads the tags,
 * including the event posted after a delete.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.database.MyDataBaseHelp;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyTags;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.TagEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SeleTag extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private RelativeLayout backLayout;
    private ListView tagListView;
    private RelativeLayout submitLayout;
    private View headerView;
    private RelativeLayout createTagLayout;
    private MyDataBaseHelp dataBaseHelper;
    private String userId;
    private String keySelect = "KEY_SELECT";
    private String resourceId;
    /**
     * Comma-separated ids of the ticked tags, rebuilt on each submit; a successful delete clears
     * it only when it holds exactly the deleted tag's id.
     */
    String selectedIds = "";
    private List<String> stringList;
    List<MyTagsInfo> tagList;
    /**
     * Holds one State per tagList entry at the same index; the tick mark lives here so it survives
     * row recycling in the adapter.
     */
    List<State> stateList = new ArrayList<State>();
    private Map<String, Integer> stateMap;
    MyAdapter adapter;
    DialogHelper dialogHelper;
    /**
     * Both handlers are created once per activity and reused for every request; they reach the
     * activity only through a SoftReference.
     */
    BindTagJsonHttpResponseHandler bindTagHandler = new BindTagJsonHttpResponseHandler(this);
    GetMyTagsJsonHttpResponseHandler getMyTagsHandler = new GetMyTagsJsonHttpResponseHandler(this);

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		// The top-right button submits the current selection.
		case R.id.top_right:
			submitSelection();
			break;
		case R.id.add_tag_layout:
			startActivity(new Intent(this, Activity_CreatTag.class));
			break;
		}
	}

    private void submitSelection() {
	// Reset first so repeated submits don't keep appending ids.
	selectedIds = "";
	// Walks tagList and indexes stateList in parallel, so both lists must be the same size.
	for (int i = 0; i < tagList.size(); i++) {
	    if (stateList.get(i).isChecked) {
		// With ticked tags whose ids are 3 and 7, this builds "3,7,".
		selectedIds += tagList.get(i).getBiaoQianId() + ",";
		CLog.d(simpleName, "标签名：" + tagList.get(i).getBiaoQianMing());
	    }
	}
	// Nothing ticked leaves the string empty: a toast is shown and no request is sent.
	if (TextUtil.isEmpty(selectedIds)) {
	    SuperToastManager.makeToast(this, "请选择标签").show();
	} else {
	    // Drops the trailing comma, so "3,7," becomes "3,7".
	    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
	    // This progress dialog is dismissed by bindTagHandler on either success or failure.
	    dialogHelper.showProgress();
	    RequestParams params = new RequestParams();
	    params.put("yongHuId", userId);
	    params.put("biaoQianIds", selectedIds);
	    params.put("woDeZiYuanIds", resourceId);
	    System.out.println("zuo-userid-" + userId);
	    CLog.d(simpleName, "tag url = http://203.0.113.10:8080/marketGateway/ziYuanFangRuBiaoQian?" + params.toString());
	    MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/ziYuanFangRuBiaoQian", params, bindTagHandler);
	}
    }

    @Override
    public void initData() {
	dialogHelper = new DialogHelper(this);
	dialogHelper.createMessageDialog("", false);
	// Must run before getMyTags, whose request sends userId.
	loadUserInfo();
	dataBaseHelper = new MyDataBaseHelp(this);
	tagList = new ArrayList<MyTagsInfo>();
	stringList = new ArrayList<String>();
	backLayout = (RelativeLayout) findViewById(R.id.back);
	tagListView = (ListView) findViewById(R.id.tag_list);
	submitLayout = (RelativeLayout) findViewById(R.id.top_right);
	// The create-tag row lives inside this header, so it is looked up in headerView rather than in
	// the activity layout.
	headerView = getLayoutInflater().inflate(R.layout.tag_list_header, null);
	createTagLayout = (RelativeLayout) headerView.findViewById(R.id.add_tag_layout);
	stateMap = new HashMap<String, Integer>();
	stateMap.put(keySelect, 0);
	adapter = new MyAdapter(this);
	// The header is added before setAdapter; it shifts list positions, and onItemLongClick
	// subtracts the header count.
	tagListView.addHeaderView(headerView);
	tagListView.setAdapter(adapter);
	// Dismissed by getMyTagsHandler once the first tag request answers.
	dialogHelper.showProgress();
	getMyTags();
	// Registration lets onEventMainThread receive TagEvents until onDestroy unregisters.
	EventCenter.getInstance().register(this);
    }

    /**
     * Reloads the tags without showing a progress dialog.
     */
    public void onEventMainThread(TagEvent event) {
	getMyTags();
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	bindTagHandler = null;
	getMyTagsHandler = null;
	// Pairs with the register call in initData.
	EventCenter.getInstance().unregister(this);
	System.gc();
    }

    private void loadUserInfo() {
	// userId defaults to an empty string when it isn't stored; resourceId comes from the launching
	// intent's "resouceId" extra and is null if the extra is absent.
	SharedPreferences sp = getSharedPreferences("loginstate", Context.MODE_PRIVATE);
	userId = sp.getString("userId", "");
	resourceId = getIntent().getStringExtra("resouceId");
    }

    @Override
    protected void onResume() {
	super.onResume();
    }

    /**
     * 获取标签
     */
    private void getMyTags() {
	// Sends only the user id; getMyTagsHandler replaces both tagList and stateList with the
	// answer.
	RequestParams params = new RequestParams();
	params.put("yongHuId", userId);
	Log.i("test", "APPFINAL.getMyTag = http://203.0.113.10:8080/marketGateway/huoQuQoDeBiaoQian?" + params.toString());
	MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuQoDeBiaoQian", params, getMyTagsHandler);
    }

    @Override
    public void initListeners() {
	backLayout.setOnClickListener(this);
	tagListView.setOnItemClickListener(this);
	createTagLayout.setOnClickListener(this);
	tagListView.setOnItemLongClickListener(this);
	submitLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
	// initData looks views up with findViewById, so this layout has to be set first.
	setContentView(R.layout.activity_layout_dialog);
    }

    /**
     * Row taps are handled by the container listener set in getView, not here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final int index) {
	// Any button other than cancel deletes the tag at index, which is already an index into
	// tagList.
	DialogHelper.showConfirmDialog(Activity_SeleTag.this, "", "确认删除", "取消", "确认", new DialogHelper.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (v.getId() != R.id.btn_dialog_cancel) {
		    deleteTag(index);
		}
	    }
	});
    }

    /**
     * 发送删除标签请求
     */
    public void deleteTag(final int position) {
	// position is a tagList index with the header already subtracted.
	dialogHelper.showProgress();
	RequestParams params = new RequestParams();
	params.put("biaoQianId", tagList.get(position).getBiaoQianId());
	Log.i("test", "APPFINAL.getMyTag = http://203.0.113.10:8080/marketGateway/huoQuQoDeBiaoQian?" + params.toString());
	MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/shanChuWoDeBiaoQian", params, new JsonHttpResponseHandler() {
	    @Override
	    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		dialogHelper.dismissProgress();
		try {
		    // The server's code "1" marks success; any other code only shows a failure toast.
		    if (response.getString("code").equals("1")) {
			if (selectedIds.equals(tagList.get(position).getBiaoQianId())) {
			    selectedIds = "";
			}
			SuperToastManager.makeToast(Activity_SeleTag.this, "删除成功", 0).show();
			// Removing the same index from both lists keeps tagList and stateList aligned.
			tagList.remove(position);
			stateList.remove(position);
			adapter.notifyDataSetChanged();
			// 发送标签刷新通知（界面刷新的通知）
			TagEvent event = new TagEvent();
			// This activity is registered too, so the event also reaches onEventMainThread, which
			// reloads the list from the server.
			EventCenter.getInstance().post(event);
		    } else {
			SuperToastManager.makeToast(Activity_SeleTag.this, "删除失败", 0).show();
		    }
		} catch (JSONException e) {
		    e.printStackTrace();
		}
	    }

	    @Override
	    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		dialogHelper.dismissProgress();
	    }

	});
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	// Positions below the header count are header rows. With one header, list position 3 maps to
	// tagList index 2.
	if (position >= tagListView.getHeaderViewsCount()) {
	    showDeleteDialog(position - tagListView.getHeaderViewsCount());
	}
	// Returning true consumes the long press.
	return true;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static final class ViewHolder {
	TextView nameView;
	CheckBox checkBox;
	RelativeLayout container;
    }

    class MyAdapter extends BaseAdapter {
	final Activity_SeleTag activity;

	MyAdapter(Activity_SeleTag activity) {
	    super();
	    this.activity = activity;
	}

	@Override
	public Object getItem(int position) {
	    return getTag(position);
	}

	@Override
	public int getCount() {
	    // Reports zero rows until tagList exists.
	    return activity.tagList == null ? 0 : activity.tagList.size();
	}

	public MyTagsInfo getTag(int position) {
	    return activity.tagList.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    final ViewHolder holder;
	    // Only new rows are inflated and get a holder; recycled rows reuse the cached one.
	    if (convertView == null) {
		holder = new ViewHolder();
		convertView = View.inflate(activity, R.layout.item_tag, null);
		holder.nameView = (TextView) convertView.findViewById(R.id.tag_text);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
		holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
		convertView.setTag(holder);
	    } else {
		holder = (ViewHolder) convertView.getTag();
	    }
	    holder.nameView.setText(tagList.get(position).getBiaoQianMing());
	    // The listener is replaced before setChecked. setChecked then fires the listener for this
	    // position and writes back the same value. Set in the other order, it would fire the
	    // recycled row's old listener and overwrite another position's State.
	    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		    stateList.get(position).isChecked = isChecked;
		}
	    });
	    holder.checkBox.setChecked(stateList.get(position).isChecked);
	    // Tapping anywhere on the row toggles its tick: the stored state is flipped first, then
	    // the checkbox is set to match.
	    holder.container.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // If the box is ticked, the state becomes false, the box is unticked, and the listener
		    // writes false again.
		    stateList.get(position).isChecked = !holder.checkBox.isChecked();
		    holder.checkBox.setChecked(stateList.get(position).isChecked);
		}
	    });
	    return convertView;
	}

    }

    /**
     * Reloads the tag list. Both callbacks do nothing once the activity is no longer reachable
     * through the reference.
     */
    static final class GetMyTagsJsonHttpResponseHandler extends JsonHttpResponseHandler {
	private SoftReference<Activity_SeleTag> activityRef;

	public GetMyTagsJsonHttpResponseHandler(Activity_SeleTag activity) {
	    activityRef = new SoftReference<Activity_SeleTag>(activity);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	    super.onSuccess(statusCode, headers, response);
	    if (activityRef.get() != null) {
		activityRef.get().dialogHelper.dismissProgress();
		System.out.println("kankan my tags = " + response.toString());
		// fastjson maps the whole response onto MyTags, which supplies the code and the tag list.
		MyTags tag = JSON.parseObject(response.toString(), MyTags.class);
		// On any code other than "1", a toast is shown and both lists stay unchanged.
		if (tag.getCode().equals("1")) {
		    // Both lists are cleared together before refilling, so their indexes match.
		    activityRef.get().tagList.clear();
		    activityRef.get().stateList.clear();
		    activityRef.get().tagList.addAll(tag.getList());
		    // 遍历已经请求到的标签列表，创建默认初始化的状态信息放进列表中
		    for (MyTagsInfo tagsInfo : activityRef.get().tagList) {
			// Every tag starts unticked, so a reload discards earlier ticks.
			State tagState = new State(false);
			activityRef.get().stateList.add(tagState);
		    }
		    activityRef.get().adapter.notifyDataSetChanged();
		} else {
		    SuperToastManager.makeToast(activityRef.get(), "获取标签失败", 1).show();
		}
	    }

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	    if (activityRef.get() != null) {
		activityRef.get().dialogHelper.dismissProgress();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	    }
	}

    }

    /**
     * 绑定标签
     */
    static final class BindTagJsonHttpResponseHandler extends JsonHttpResponseHandler {
	private SoftReference<Activity_SeleTag> activityRef;

	public BindTagJsonHttpResponseHandler(Activity_SeleTag activity) {
	    activityRef = new SoftReference<Activity_SeleTag>(activity);
	}

	/**
	 * Handles the bind-tags response sent from submitSelection.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	    super.onSuccess(statusCode, headers, response);
	    if (activityRef.get() != null) {
		activityRef.get().dialogHelper.dismissProgress();
		try {
		    CLog.d(activityRef.get().simpleName, response.toString());
		    // On success the result is set to RESULT_OK and the screen closes. Otherwise the
		    // server's "message" text is shown and the screen stays open.
		    if (response.getString("code").equals("1")) {
			SuperToastManager.makeToast(activityRef.get(), "添加成功", 0).show();
			activityRef.get().setResult(Activity.RESULT_OK);
			activityRef.get().finish();
		    } else {
			SuperToastManager.makeToast(activityRef.get(), response.getString("message"), 0).show();
		    }
		} catch (JSONException e) {
		    e.printStackTrace();
		}
	    }
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	    super.onFailure(statusCode, headers, throwable, errorResponse);
	    if (activityRef.get() != null) {
		activityRef.get().dialogHelper.dismissProgress();
	    }
	}

    }

}
