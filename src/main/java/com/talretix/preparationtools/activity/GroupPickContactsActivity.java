/*
 * Lets the user pick friends to add to a chat group and returns their ids. onCreate reads the
 * signed-in user id and any existing group members from the intent. getContactList then fetches
 * the friend list, sorts it by id and binds it to a PickContactAdapter, whose checked array
 * records each row's selection. After the list is shown, loadMemberInfo requests details for the
 * listed ids and hands them to the adapter. save collects checked ids that are not already members
 * and returns them as the newmembers extra.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ContactAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.view.Sidebar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class GroupPickContactsActivity extends EMBaseActivity {
    String userId;
    ListView listView;
    PickContactAdapter adapter;

    /**
     * True when no groupId extra was passed, meaning the picker serves a group being created.
     */
    protected boolean newGroup;

    // members already in the group
    List<String> groupMembers;

    /**
     * When true, checking one row clears every other row's checked flag.
     */
    boolean singleChoice;

    EasemobModel easemobModel = new EasemobModel(1);

    DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_pick_contacts);


        dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("正在加载中...", false);
        // The loading dialog stays up until the friend list request reports back.
        dialogHelper.showProgress();


        userId = getSharedPreferences("loginstate",
                Context.MODE_PRIVATE).getString("userId", null);

        String groupId = getIntent().getStringExtra("groupId");
        // Ids of people already in the group; those rows render checked and cannot be unchecked.
        // Defaults to an empty list when the extra is missing, so later contains calls need no
        // null check.
        groupMembers = getIntent().getStringArrayListExtra("GroupMembers");

        if (groupId == null) {// create new group
            newGroup = true;
        }
        if (groupMembers == null) {
            groupMembers = new ArrayList<String>();
        }

        // get all users from server
        getContactList();

    }

    private void getContactList() {
        // add current user's id
        RequestParams rp = new RequestParams();
        rp.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

        Log.v("test", "getmygoodfriends = http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao?" + rp.toString());
        MyApplication.httpClient_apigateway.post("http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao", rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("kankna = "+response.toString());
                GoodFriendsListInfo baseInfo = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);
                String allYongHuIds = "";
                List<User> contactList = baseInfo.getList();
                // Builds a comma-separated id string for the detail request, skipping the ids
                // item_groups and item_new_friends. For example, ids a, item_groups, b give "a,b,"
                // here.
                for (User friend : contactList) {
                    //只查询要显示的联系人信息

                    boolean isBaoHanName = friend.getYongHuId().equals("item_groups");
                    boolean isBoHanId = friend.getYongHuId().equals("item_new_friends");
                    if(!(isBaoHanName | isBoHanId)){
                        allYongHuIds +=  friend.getYongHuId() + ",";
                    }
                }
                // Rows are ordered by plain String comparison of yongHuId, so "10" sorts before
                // "9". The id string above keeps the server's order.
                Collections.sort(contactList,new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        User p1 = (User) o1;
                        User p2 = (User) o2;
                        return compareByUserId(p1, p2);
                    }

                    private int compareByUserId(User p1, User p2) {
                        return p1.getYongHuId().compareTo(p2.getYongHuId());
                    }
                });

                listView = (ListView) findViewById(R.id.list);
                // The adapter's checked array is sized from this sorted list, so checked[i] refers
                // to the row at position i.
                adapter = new PickContactAdapter(GroupPickContactsActivity.this,
                        R.layout.em_row_contact_with_checkbox, contactList);
                listView.setAdapter(adapter);
                Sidebar sidebar = (Sidebar) findViewById(R.id.sidebar);
                sidebar.setListView(listView);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping anywhere on a row toggles its checkbox, which goes through the
                        // checkbox listener set in getView.
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                        checkBox.toggle();


                    }
                });

                // Drops the trailing comma, turning "a,b," into "a,b". When no displayable friends
                // remain, no detail request is made.
                if (!TextUtils.isEmpty(allYongHuIds)) {
                    allYongHuIds = allYongHuIds.substring(0, allYongHuIds.length() - 1);
                    loadMemberInfo(allYongHuIds);
                }

                // The dialog is closed at the end of the success path. The override below closes
                // it for failures that carry a JSON body.
                dialogHelper.dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dialogHelper.dismissProgress();
            }
        });
    }

    public void save(View view) {
        List<String> toBeAddMembers = getToBeAddMembers();
        // A null list means the friends never loaded, so the call does nothing. An empty list
        // still returns RESULT_OK with an empty array.
        if (toBeAddMembers != null) {
            setResult(RESULT_OK, new Intent().putExtra("newmembers",
                    toBeAddMembers.toArray(new String[0])));
            finish();
        }
    }

    private List<String> getToBeAddMembers() {
        List<String> members = new ArrayList<String>();
        if (adapter == null) {
            return null;
        }
        int length = adapter.checked.length;
        for (int i = 0; i < length; i++) {
            String username = adapter.getUser(i).getYongHuId();
            // add if not in the group and has been checked
            if (adapter.checked[i]
                    && !groupMembers.contains(username)) {
                members.add(username);
            }
        }

        return members;
    }

    class PickContactAdapter extends ContactAdapter {
        private List<UserInfo> members;
        boolean[] checked;

        public void setMembers(List<UserInfo> members) {
            this.members = members;
            notifyDataSetChanged();
        }


        public PickContactAdapter(Context context, int resource,
                                  List<User> users) {
            super(context, resource, users);
            checked = new boolean[users.size()];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final String username = getUser(position).getYongHuId();

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // Existing members get the selected gray drawable and others the plain one. This runs
            // on every bind because row views are recycled.
            if (groupMembers != null && groupMembers.contains(username)) {
                checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray_select);
            } else {
                checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray);
            }
            if (checkBox != null) {

                // The new listener is attached before setChecked below. On a recycled view,
                // restoring the state then updates this position rather than the one the view
                // showed before.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // 群已有成员一直保持选中
                        if (groupMembers.contains(username)) {
                            checkBox.setChecked(true);
                            isChecked = true;

                        }

                        checked[position] = isChecked;

                        // With singleChoice, checking a row clears all other flags and refreshes
                        // the list so the other boxes redraw unchecked.
                        if (singleChoice && isChecked) {
                            for (int i = 0; i < checked.length; i++) {
                                if (i != position) {
                                    checked[i] = false;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                //群已有成员为true
                if (groupMembers.contains(username)) {
                    checkBox.setChecked(true);
                    checked[position] = true;
                } else {
                    // Restores this row's stored state, since a recycled view may still show
                    // another row's check.
                    checkBox.setChecked(checked[position]);
                }

            }

            return view;
        }

    }

    /**
     * Runs only when a userId was stored at login. It is called after adapter is assigned, so
     * updateMemberList can use it. The response is parsed into HuoQuYongHuXiangQingResult in
     * processOriginDataFromServer, and its list goes to the adapter in onRequestSuccess. Failures
     * fall through to the default handling.
     */
    public void loadMemberInfo(String allYongHuIds) {
        EasemobModel easemobModel = new EasemobModel(1);
        if (userId != null) {
            easemobModel.getGroupUsersInfo(userId, allYongHuIds, new MCacheRequest() {
                @Override
                public Object processOriginDataFromServer(JsonData data) {
                    return parseMemberResult(data);
                }

                @Override
                public void onRequestSuccess(Object data) {
                    updateMemberList((BaseInfo) data);
                }

                public BaseInfo parseMemberResult(JsonData data) {
                    BaseInfo resultBaseInfo = JSON.parseObject(data.toString(), HuoQuYongHuXiangQingResult.class);
                    return resultBaseInfo;
                }

                public void updateMemberList(BaseInfo resultList) {
                    List<UserInfo> members = ((HuoQuYongHuXiangQingResult) resultList).getList();
                    adapter.setMembers(members);
                }

                @Override
                public void onRequestFail(FailData failData) {
                    super.onRequestFail(failData);
                }
            });
        }
    }

    @Override
    public void back(View view) {
        // Closes without setting a result.
        finish();
    }


}
