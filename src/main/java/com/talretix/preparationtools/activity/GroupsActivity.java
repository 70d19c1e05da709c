/*
 * Lists chat groups fetched through EasemobModel and lets the user filter them by name, open one
 * in ChatActivity, or start NewGroupActivity. Two lists are shared: allGroups holds the last
 * successful server result, and groupList is the filtered view the adapter renders. loadGroups
 * refills both lists, and filterGroups rebuilds groupList from allGroups. A reload follows a
 * GroupEvent on the EventBus, a return from the new-group screen, or any result code of 100. The
 * progress dialog shown in onCreate is dismissed on success, on a non-success code and on request
 * failure.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.GroupAdapter;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult2;
import com.talretix.preparationtools.event.GroupEvent;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends EMBaseActivity {
    /**
     * Filtered view backing the adapter; it is cleared and refilled in place so the adapter keeps
     * the same list reference.
     */
    protected List<GroupInfo> groupList;
    /**
     * Unfiltered copy of the last successful server list; filterGroups reads from it but never
     * changes it.
     */
    protected List<GroupInfo> allGroups;
    EditText searchEdit;
    EasemobModel easemobModel;
    DialogHelper dialogHelper;
    private Button button;
    private ListView listView;
    GroupAdapter adapter;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_groups);

        dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("", false);
        // Shown before loading; dismissed once the group list request finishes.
        dialogHelper.showProgress();

        easemobModel = new EasemobModel(1);


        groupList = new ArrayList<GroupInfo>();
        allGroups = new ArrayList<GroupInfo>();
        loadGroups();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        button = (Button) findViewById(R.id.btn_new_group);
        searchEdit = (EditText) findViewById(R.id.query);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                filterGroups(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 10 makes onActivityResult reload the list when the new-group screen
                // returns, whatever result code it sends.
                startActivityForResult(new Intent(GroupsActivity.this, NewGroupActivity.class), 10);
            }
        });

        listView = (ListView) findViewById(R.id.list);

        adapter = new GroupAdapter(GroupsActivity.this, 1, groupList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                intent.putExtra("chatType", 2);
                // position indexes the adapter's current, possibly filtered, list, so the group id
                // comes from the row the user actually tapped.
                intent.putExtra("groupId", ((GroupInfo) adapter.getItem(position)).getGroupId());
                startActivityForResult(intent, 0);

            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when the list is touched, unless the window is set to keep it
                // hidden; returning false still lets the list handle scrolls and clicks.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        && getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });

        // Registration lets onEvent receive GroupEvent posts; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    public void onEvent(GroupEvent event) {
        loadGroups();
    }

    /**
     * Starts from a full copy of allGroups and removes each group whose MingCheng does not contain
     * the query as a case-sensitive substring. For example, with names "Lab" and "Cat", the query
     * "ab" leaves only "Lab". The loop walks allGroups while removing from groupList, so it never
     * changes the list it iterates.
     */
    final void filterGroups(String query) {
        groupList.clear();
        groupList.addAll(allGroups);
        for (GroupInfo room : allGroups) {
            if (!room.getMingCheng().contains(query)) {
                groupList.remove(room);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The raw JSON is parsed in processOriginDataFromServer, and that parsed object arrives as
     * bean in onRequestSuccess. On failure the code only dismisses the dialog and shows a toast,
     * leaving both lists unchanged.
     */
    private void loadGroups() {

        easemobModel.requestGroupList(new MCacheRequest() {
            @Override
            public void onRequestSuccess(Object bean) {
                handleGroupList((BaseInfo) bean);
            }

            @Override
            public Object processOriginDataFromServer(JsonData jsonData) {
                return parseResult(jsonData);
            }

            @Override
            public void onRequestFail(FailData failData) {
                dialogHelper.dismissProgress();
                SuperToastManager.makeToast(GroupsActivity.this, "请检查网络链接", Toast.LENGTH_SHORT).show();
            }

            public BaseInfo parseResult(JsonData jsonData) {
                HuoQuQunLieBiaoResult2 huoQuQunLieBiaoResult = JSON.parseObject(jsonData.toString(), HuoQuQunLieBiaoResult2.class);
                return huoQuQunLieBiaoResult;
            }

            public void handleGroupList(BaseInfo baseInfo) {
                // A code of "1" is treated as success. Any other code shows the server's message
                // instead and keeps the previous lists.
                if (baseInfo.getCode().equals("1")) {
                    for(GroupInfo info : ((HuoQuQunLieBiaoResult2) baseInfo).getList()){
                        // Copies the server fields QunId and MingCheng into username, groupId and
                        // groupName, then marks every group as not public, not members-only and
                        // closed to invites.
                        info.setUsername(info.getQunId());
                        info.setPublic(false);
                        info.setAllowInvites(false);
                        info.setGroupId(info.getQunId());
                        info.setGroupName(info.getMingCheng());
                        info.setMembersOnly(false);
                        info.setTouXiang(info.getTouXiang());
                    }
                    // Replaces both lists with the new result, which also drops any active filter
                    // until the search text changes again.
                    groupList.clear();
                    groupList.addAll(((HuoQuQunLieBiaoResult2) baseInfo).getList());
                    allGroups.clear();
                    allGroups.addAll(groupList);
                    adapter.notifyDataSetChanged();
                    dialogHelper.dismissProgress();
                }else {
                    dialogHelper.dismissProgress();
                    SuperToastManager.makeToast(GroupsActivity.this, baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens PublicGroupsActivity without asking for a result, so coming back from it does not
     * reload this list.
     */
    public void onPublicGroups(View view) {
        startActivity(new Intent(this, PublicGroupsActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            loadGroups();
        }
        // Any activity that returns result code 100, including ChatActivity started with request
        // code 0, triggers a reload.
        if (resultCode == 100) {
            loadGroups();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new adapter over the same groupList each time the screen comes back to the
        // foreground.
        adapter = new GroupAdapter(GroupsActivity.this, 1, groupList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the views are released keeps later GroupEvent posts from starting
        // reloads on this activity.
        EventBus.getDefault().unregister(this);
        ViewUtils.releaseViews(getWindow().getDecorView());

    }

    @Override
    public void back(View view) {
        finish();
    }

}
