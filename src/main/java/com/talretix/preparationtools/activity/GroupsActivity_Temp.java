/*
 * Shows the user's created and joined groups in one list, fetched from a gateway endpoint and
 * filtered live by the search box. loadGroups fills two pairs of lists: the all* lists keep the
 * last server result, and the created and filtered-joined lists hold what the adapter is given,
 * which filterGroups rebuilds from the all* lists on every edit. A reload runs at creation, when
 * the new-group screen returns, when any child returns result code 100, and on each GroupEvent
 * from EventBus. A dropdown popup behind the more button opens the new-group and find-group
 * screens and dims the window while open. Tapping a row opens that group's chat.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.GroupAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResultT;
import com.talretix.preparationtools.event.GroupEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.ViewUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 群页面
 *
 */
public class GroupsActivity_Temp extends EMBaseActivity {
	private ListView groupListView;
	/**
	 * Created groups currently handed to the adapter, rebuilt by filterGroups from
	 * allCreatedGroups.
	 */
	protected List<GroupInfo> createdGroups;
	/**
	 * Joined groups currently handed to the adapter, after the search filter.
	 */
	protected List<GroupInfo> filteredJoinedGroups;
	protected List<GroupInfo> pendingGroups;

	/**
	 * Unfiltered created groups from the last successful load; filterGroups reads them but never
	 * changes them.
	 */
	protected List<GroupInfo> allCreatedGroups;
	/**
	 * Unfiltered joined groups from the last successful load, the source for filtering.
	 */
	protected List<GroupInfo> allJoinedGroups;
	GroupAdapter groupAdapter;
	EditText searchEditText;
	
	DialogHelper dialogHelper;
	
	InputMethodManager inputMethodManager;
	PopupWindow popupWindow;
	Button moreButton;
	
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity);
        // The progress dialog shown here is dismissed by whichever loadGroups callback runs; later
        // reloads do not show it again.
        dialogHelper =new DialogHelper(this);
        dialogHelper.createMessageDialog("",false);
        dialogHelper.showProgress();
        
        initPopupWindow();
        
        createdGroups = new ArrayList<GroupInfo>();
        filteredJoinedGroups = new ArrayList<GroupInfo>();
        pendingGroups = new ArrayList<GroupInfo>();
        
        allCreatedGroups = new ArrayList<GroupInfo>();
        allJoinedGroups = new ArrayList<GroupInfo>();
        
        groupListView = (ListView)findViewById(R.id.list);
        
        groupAdapter = new GroupAdapter(this);
        groupListView.setAdapter(groupAdapter);
        
        
        loadGroups();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        
        moreButton = (Button) findViewById(R.id.btn_back_more);
        searchEditText = (EditText)findViewById(R.id.query);
        
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Refilters on every edit, so the list follows the current search text.
				filterGroups(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		moreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Dims the activity window to half opacity behind the popup; the popup's dismiss
				// listener restores it to full.
				setBackgroundAlpha(0.5f);
				popupWindow.showAsDropDown(moreButton);
			}
		});
		
		groupListView.setOnItemClickListener(new OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(GroupsActivity_Temp.this, ChatActivity.class);
                    // Opens the chat for the tapped group with chatType 2 and the group id read
                    // from the adapter at the tapped position.
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupId", groupAdapter.getGroup(position).getQunId());
                    startActivityForResult(intent, 0);
	            }
	        });
		
		groupListView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hides the soft keyboard when the list is touched while something holds focus;
				// returning false leaves the touch to the list, so scrolling and item clicks still
				// work.
				if (GroupsActivity_Temp.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN  
                        && getCurrentFocus() != null)  
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  
					  InputMethodManager.HIDE_NOT_ALWAYS);
				return false;
			}
		});
		
	 // Paired with the unregister in onDestroy so a destroyed activity stops receiving GroupEvent
	 // posts.
	 EventBus.getDefault().register(this);
	 }
	 

	/**
	 * 进入公开群聊列表
	 * 
	 * @param view
	 */
	public void onPublicGroups(View view) {
		startActivity(new Intent(this, PublicGroupsActivity.class));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 is the one used when launching NewGroupActivity from the popup, so
		// returning from group creation reloads the list.
		if (requestCode == 10) {
			// 新建群聊
			loadGroups();
		} 

		// Result code 100 from any child also reloads, regardless of request code; both checks can
		// match and load twice.
		if (resultCode == 100) {
			loadGroups();
		}

	}
	
	/**
	 * EventBus delivers each posted GroupEvent here while the activity is registered, and the list
	 * is fetched again.
	 */
	public void onEvent(GroupEvent event){
		loadGroups();
	}
	
	public void onResume(){
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		ViewUtils.releaseViews(getWindow().getDecorView());

	}

	@Override
	public void back(View view) {
		finish();
	}
	
	
	/**
	 * Rebuilds the shown lists from the full ones and drops groups whose name does not contain
	 * queryValue, a case-sensitive match. Removal runs from the end so removing an item never
	 * shifts indices still to be checked. Example: created groups "Math 1", "Physics", "Math 2"
	 * with query "Math": index 2 kept, index 1 removed, index 0 kept, leaving "Math 1", "Math 2".
	 */
	final void filterGroups(String  queryValue){
		createdGroups.clear();
		filteredJoinedGroups.clear();
		createdGroups.addAll(allCreatedGroups);
		filteredJoinedGroups.addAll(allJoinedGroups);
		for(int i=createdGroups.size()-1; i>=0; i--){
			if(!createdGroups.get(i).getMingCheng().contains(queryValue)){
				createdGroups.remove(i);
			}
		}
		for(int i=filteredJoinedGroups.size()-1; i>=0; i--){
			if(!filteredJoinedGroups.get(i).getMingCheng().contains(queryValue)){
				filteredJoinedGroups.remove(i);
			}
		}
		groupAdapter.setGroups(createdGroups, filteredJoinedGroups);
	}

	/**
	 * Builds the more-button popup once; each menu item dismisses the popup before starting its
	 * screen, so the dismiss listener restores the window alpha.
	 */
	private void initPopupWindow() {
		// 获取自定义布局文件的视图
		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.item_group_popupwindow, null);
		// 创建PopupWindow实例,宽度和高度均为WRAP_CONTENT
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// Focusable lets an outside touch or back press close the popup; on older Android versions
		// that outside-touch dismissal also needs the background drawable set below.
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// 设置PopupWindow的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 关闭PopupWindow时恢复背景透明度
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
		TextView createGroup = (TextView) popupWindow_view.findViewById(R.id.textview_create_group);
		TextView findGroup = (TextView) popupWindow_view.findViewById(R.id.textview_find_group);
		createGroup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Request code 10 is what onActivityResult checks to reload after a group is
				// created.
				startActivityForResult(new Intent(GroupsActivity_Temp.this, NewGroupActivity.class), 10);
			}
		});
		findGroup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Started without a result, so onActivityResult never fires for this screen.
				startActivity(new Intent(GroupsActivity_Temp.this, Activity_FindGroup.class));
			}
		});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void setBackgroundAlpha(float bgAlpha)
	{
		// Reapplying the window attributes with a new alpha fades the whole activity: 0.5 while
		// the popup shows, 1 after.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Posts the current user's id to the gateway; when the parsed response code is "1" it replaces
	 * both the full and shown lists with the returned created and joined lists and updates the
	 * adapter, otherwise it shows the server's message as a toast.
	 */
	private void loadGroups(){
		RequestParams params =new RequestParams();
		// Requires a logged-in user; getUser_2 is dereferenced directly.
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

		CLog.d(className, "http://203.0.113.10:8080/marketGateway/huoQuWoChuangJianDeHeWoJiaRuDeQun?" + params.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuWoChuangJianDeHeWoJiaRuDeQun", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Dismissed before parsing, so the spinner closes even if parsing throws.
				dialogHelper.dismissProgress();
				HuoQuQunLieBiaoResultT fabuqunziliaoResult = null;
				try {
					fabuqunziliaoResult = JSON.parseObject(response.toString(), HuoQuQunLieBiaoResultT.class);
					if(fabuqunziliaoResult.getCode().equals("1")){
						// All four lists are cleared first so a reload replaces rather than
						// appends; the full lists are then copied from the shown ones so later
						// filtering starts from this result.
						createdGroups.clear();
						filteredJoinedGroups.clear();
						allCreatedGroups.clear();
						allJoinedGroups.clear();
						createdGroups.addAll(fabuqunziliaoResult.getcJianList());
						filteredJoinedGroups.addAll(fabuqunziliaoResult.getjRuList());
						allCreatedGroups.addAll(createdGroups);
						allJoinedGroups.addAll(filteredJoinedGroups);
						groupAdapter.setGroups(createdGroups, filteredJoinedGroups);
					}else{
						SuperToastManager.makeToast(GroupsActivity_Temp.this,fabuqunziliaoResult.getMessage(),0).show();
					}
				} catch (Exception e) {
					// A parse failure or missing code is only logged, leaving the previous lists
					// on screen.
					e.printStackTrace();
				}
			}

			// Both failure overloads do the same: close the progress dialog and show a
			// network-check toast; which runs depends on whether the error body parsed as JSON.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				dialogHelper.dismissProgress();
				SuperToastManager.makeToast(GroupsActivity_Temp.this, "请检查网络链接", 0).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				dialogHelper.dismissProgress();
				SuperToastManager.makeToast(GroupsActivity_Temp.this, "请检查网络链接", 0).show();
			}

		});
	}
}
