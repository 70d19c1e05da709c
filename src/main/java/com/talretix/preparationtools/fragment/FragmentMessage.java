/*
 * Shows the message tab: a pull-to-refresh list of chat conversations topped by four optional
 * header rows for contacts, adding friends, friend requests and group join requests. A refresh
 * runs two paths that both end in RefreshHandler. updateUnreadCount loads and sorts conversations,
 * requests user and group details for them, and posts message 16. requestFriendStatus asks which
 * of the contacts or add-friend header to show, then loadInviteData reads stored invites, looks up
 * their senders on a worker thread and posts message 32. The three counters are shared with the
 * handler, which sums them into the main badge.
 */
package com.talretix.preparationtools.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage.ChatType;
import com.talretix.easemob.controller.HXSDKHelper;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_NewFriend;
import com.talretix.preparationtools.activity.AddFriendActivity;
import com.talretix.preparationtools.activity.ChatActivity;
import com.talretix.preparationtools.activity.ContactsActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity._GroupMessageActivity;
import com.talretix.preparationtools.adapter.ChatAllHistoryAdapter;
import com.talretix.preparationtools.adapter.ChatAllHistoryAdapter$OnItemDeleteClickListener;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.ShiFouYongYouQunHeHaoYouResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.FileUpload;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ViewUtils;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.Mode;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 消息聊天 聊天列表和陌生人消息+新的朋友+群助手消息
 */
public class FragmentMessage extends Fragment implements OnClickListener,
        OnRefreshListener2<ListView> {

    private static final String TAG = "FragmentMessage";

    private View searchLayout;// 搜索条
    TextView groupCountText;// 加群通知有几条未读
    TextView groupTimeText;// 加群通知时间
    TextView groupApplyText;// 加群通知内容

    TextView newFriendCountText;// 新朋友有几条未读
    TextView newFriendText;// 新朋友通知内容
    TextView newFriendTimeText;// 新朋友时间

    private RelativeLayout groupLayout;// 群通知
    public RelativeLayout newFriendLayout;// 新的朋友
    private LinearLayout contactsLayout;// 我的好友
    private LinearLayout addFriendLayout;// 添加好友

    PullToRefreshListView listView;
    ChatAllHistoryAdapter chatAdapter;
    /**
     * Whether each header row is shown, keyed by the four strings put in findViews. showHeader and
     * hideHeader unbox the result of get, so any key passed to them must already be in this map.
     */
    private Map<String, Boolean> headerVisibility = new HashMap<String, Boolean>(3);
    /**
     * Measured header heights, used as negative top padding to collapse a hidden header to no
     * space.
     */
    int newFriendHeaderHeight;
    int addFriendHeaderHeight;
    int contactsHeaderHeight;
    int groupHeaderHeight;
    View newFriendHeader;
    View addFriendHeader;
    View contactsHeader;
    View groupHeader;
    /**
     * 用来存放全部会话
     */
    private List<EMConversation> conversations = new ArrayList<EMConversation>();
    /**
     * Unhandled friend invites, unhandled group join requests and unread chat messages.
     * RefreshHandler and deleteConversation3 add the three for the main badge, for example 2 + 1 +
     * 3 = 6.
     */
    int newFriendCount;
    int groupApplyCount;
    int unreadCount;

    Activity activity;
    private View rootView;
    /**
     * 主界面头部
     */
    private TextView titleText;
    private InviteMessgeDao inviteDao;
    /**
     * Set by loadInviteData from the invite DAO; RefreshHandler reads them to choose between
     * filling a header and showing its empty text.
     */
    List<InviteMessage> groupApplyMessages;
    List<InviteMessage> newFriendMessages;


    /**
     * Built with the fragment, so the Handler is bound to the looper of that thread; the worker
     * thread in loadInviteData posts through it instead of touching views.
     */
    RefreshHandler refreshHandler = new RefreshHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        CLog.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        // Header views are inflated without a parent so findViews can add them to the inner
        // ListView. They must exist before initViews, because findViews looks up their children.
        addFriendHeader = inflater.inflate(
                R.layout.layout_listview_header_item_addfriend, null, false);
        contactsHeader = inflater.inflate(
                R.layout.layout_listview_header_item_contacts, null, false);
        newFriendHeader = inflater.inflate(
                R.layout.layout_listview_header_item_newfriend, null, false);
        groupHeader = inflater.inflate(
                R.layout.layout_listview_header_item_applyjoingroup, null,
                false);

        initViews();
        initData();
        setClickListeners();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        CLog.d(TAG, "onAttach");
        // Kept for MainActivity casts and resource lookups here and in RefreshHandler.
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName()); //统计时长
        // Refreshes only when MyApplication has a user set.
        if (MyApplication.getInstance().getUser_2() != null) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName()); //统计时长
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CLog.d(TAG, "onActivityCreated");
        // 邀请消息的dao
        inviteDao = new InviteMessgeDao(activity);
        // 设置下拉刷新
        listView.setMode(Mode.PULL_FROM_START);
        // The adapter is given the conversations list that updateUnreadCount refills, and deletion
        // goes through deleteConversation3.
        chatAdapter = new ChatAllHistoryAdapter(getActivity(), conversations);
        // 设置adapter
        listView.setAdapter(chatAdapter);
        // 删除消息
        chatAdapter.setOnItemDeleteClickListener(new ChatAllHistoryAdapter$OnItemDeleteClickListener() {

            @Override
            public void onItemDelete(View view, int position) {
                // Passes false as deleteMessage when asking the chat manager to delete the
                // conversation.
                deleteConversation3(position, false);
            }
        });
        // refreshData runs only after inviteDao and chatAdapter exist, since both refresh paths
        // use them.
        refreshData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no user the spinner is stopped at once; refreshData then also finds no user in each
        // step and does nothing more.
        if (MyApplication.getInstance().getUser_2() == null) {
            refreshView.onRefreshComplete();
        }
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    private void initViews() {
        findViews();
    }

    private void findViews() {
        // 查找布局
        searchLayout = rootView.findViewById(R.id.shop_headerview_layout_seach);
        titleText = (TextView) rootView
                .findViewById(R.id.headerview_layout_top_title);
        titleText.setText("消息");
        newFriendLayout = (RelativeLayout) newFriendHeader
                .findViewById(R.id.layout_listview_header_today);
        contactsLayout = (LinearLayout) contactsHeader
                .findViewById(R.id.layout_listview_header_contacts);
        addFriendLayout = (LinearLayout) addFriendHeader
                .findViewById(R.id.layout_listview_header_addcontacts);
        groupLayout = (RelativeLayout) groupHeader
                .findViewById(R.id.layout_listview_header_join_group);

        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.listview_pull_refresh);

        // 设置listview的头部
        listView.getRefreshableView().addHeaderView(
                contactsHeader, null, true);
        // Headers sit above the conversations in the order added: contacts, add friend, new
        // friend, group join.
        listView.getRefreshableView().addHeaderView(
                addFriendHeader, null, true);
        listView.getRefreshableView().addHeaderView(
                newFriendHeader, null, true);
        listView.getRefreshableView().addHeaderView(groupHeader,
                null, true);

        // Each header is measured before it is hidden so its height is known; index 1 of the
        // returned array is used as that height.
        int[] size1 = ViewUtils.measureView(contactsHeader);
        contactsHeaderHeight = size1[1];

        int[] size2 = ViewUtils.measureView(addFriendHeader);
        addFriendHeaderHeight = size2[1];

        int[] size3 = ViewUtils.measureView(newFriendHeader);
        newFriendHeaderHeight = size3[1];

        int[] size4 = ViewUtils.measureView(groupHeader);
        groupHeaderHeight = size4[1];

        // 隐藏所有的头部
        contactsHeader.setVisibility(View.GONE);
        // All headers start collapsed, using GONE plus a negative top padding of their full
        // height, the same state hideHeader restores.
        addFriendHeader.setVisibility(View.GONE);
        newFriendHeader.setVisibility(View.GONE);
        groupHeader.setVisibility(View.GONE);

        // 设置这几个头部View的位移
        contactsHeader.setPadding(0, contactsHeaderHeight * -1, 0, 0);
        addFriendHeader.setPadding(0, addFriendHeaderHeight * -1, 0, 0);
        newFriendHeader.setPadding(0, newFriendHeaderHeight * -1, 0, 0);
        groupHeader.setPadding(0, groupHeaderHeight * -1, 0, 0);
        // 记录4个头部的显示状态
        headerVisibility.put("key_header_contacts", false);
        headerVisibility.put("key_header_addfriend", false);
        headerVisibility.put("key_header_newfriend", false);
        headerVisibility.put("key_header_applay_join_group", false);

        // 新朋友显示的消息的时间
        newFriendTimeText = (TextView) newFriendHeader
                .findViewById(R.id.layout_listview_header_newfriend_today_tips);
        // 有几个未读
        newFriendCountText = (TextView) newFriendHeader
                .findViewById(R.id.layout_listview_header_newfriend_count);
        // 消息的全部内容
        newFriendText = (TextView) newFriendHeader
                .findViewById(R.id.layout_listview_header_newfriend_text);
        groupTimeText = (TextView) groupHeader
                .findViewById(R.id.layout_listview_header_group_today_tips);
        groupApplyText = (TextView) groupHeader
                .findViewById(R.id.layout_listview_header_group_text);
        groupCountText = (TextView) groupHeader
                .findViewById(R.id.layout_listview_header_group_count);

        // Starts the spinner at once; RefreshHandler ends it when a refresh message arrives.
        listView.setRefreshing();

        // 设置刷新监听
        listView.setOnRefreshListener(this);
        // 设置每条item的监听
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // ListView positions count the header views, so subtracting the header count maps
                // the first conversation row to adapter index 0.
                EMConversation conversation = chatAdapter
                        .getConversation(position - listView.getRefreshableView().getHeaderViewsCount());
                if (conversation != null) {
                    String userName = conversation.getUserName();
                    // A conversation whose name equals the logged-in user's name only shows a
                    // toast.
                    if (userName
                            .equals(MyApplication.getInstance().getUserName())) {
                        SuperToastManager.makeToast(getActivity(),
                                "Can't_chat_with_yourself", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // Group chats pass chatType 2 and the id as groupId; single chats pass
                        // only userId.
                        Intent intent = new Intent(getActivity(),
                                ChatActivity.class);
                        // 区分单聊与群聊，并把对应参数传递过去
                        if (conversation.isGroup()) {
                            // 群聊
                            intent.putExtra("chatType", 2);
                            intent.putExtra("groupId", userName);
                        } else {
                            // 单聊
                            intent.putExtra("userId", userName);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 统计未处理的消息
     *
     * @param msgs
     * @return int
     */
    private int countUnhandled(List<InviteMessage> msgs) {
        // A message counts only if both its read status and its handled flag differ from 1. For
        // (read 1), (read 0, handled 1) and (read 0, handled 0) the count is 1; a null list gives
        // 0.
        int count = 0;
        if (msgs != null) {
            for (InviteMessage msg : msgs) {
                if (msg.getReadStatus() != 1
                        && msg.getHandled() != 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 加载邀请消息 选择最新一条加载显示
     */
    final void loadInviteData() {
        // Without a user nothing is loaded, no message 32 is posted, and the invite headers keep
        // their state.
        if (MyApplication.getInstance().getUser_2() != null) {
            // 加群通知消息
            groupApplyMessages = inviteDao.getGroupApplyMessages();
            // 好友消息
            newFriendMessages = inviteDao.getNewFriendInviteMessages();
            // 新朋友未读消息个数，要更新
            newFriendCount = countUnhandled(newFriendMessages);
            // 申请加群未读消息个数，要更新
            groupApplyCount = countUnhandled(groupApplyMessages);

            // 正在请求好友信息，加群信息的userid
            String yongHuId1 = "";
            String yongHuId2 = "";
            final InviteMessage inviteMessagedc1;
            InviteMessage inviteMessagedc2 = null;

            // The last entry of each list is the one shown in its header, and its sender id is the
            // one looked up.
            if (ListUtil.isListEmpty(newFriendMessages)) {
                inviteMessagedc1 = null;
            } else {
                inviteMessagedc1 = newFriendMessages
                        .get(newFriendMessages.size() - 1);
                yongHuId1 = inviteMessagedc1.getFrom();
            }

            if (!ListUtil.isListEmpty(groupApplyMessages)) {
                inviteMessagedc2 = groupApplyMessages.get(groupApplyMessages
                        .size() - 1);
                yongHuId2 = inviteMessagedc2.getFrom();
            }
            // 用来盛放结果
            final HashMap<String, InviteMessage> map = new HashMap<String, InviteMessage>();
            // Copies into effectively final locals so the worker Runnable can read them. The map
            // collects only invites whose sender details were found.
            final InviteMessage finalInviteMessagedc= inviteMessagedc2;
            final String finalYongHuId1= yongHuId1;
            final String finalYongHuId2 = yongHuId2;
            // Sender ids are joined as first,second. With both lists empty the string is just a
            // comma and no request is sent; with only a friend invite from u7 it is u7, with the
            // group slot empty.
            String yongHuIds = yongHuId1 + "," + yongHuId2;
            if (!yongHuIds.equals(",")) {

                final Map<String, String> params = new HashMap<String, String>();
                params.put("yongHuId",
                        MyApplication.getInstance().getUser_2().getYongHuId());
                params.put("yongHuIds", yongHuIds);
                // The POST runs off the UI thread; all view work waits for the handler to receive
                // message 32.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // Sends the current user's id and the joined sender ids, and parses
                            // the response body with fastjson.
                            String resultString = FileUpload
                                    .post("http://203.0.113.10:8080/marketGateway/huoQuYiZuYongHuXinXi",
                                            params, null);
                            HuoQuYongHuXiangQingResult bianJiZiJiXiangQingResult = JSON
                                    .parseObject(resultString,
                                            HuoQuYongHuXiangQingResult.class);

                            List<UserInfo> list = bianJiZiJiXiangQingResult == null ? null
                                    : bianJiZiJiXiangQingResult.getList();
                            Message msg = new Message();
                            msg.what = 32;
                            // Sender details are attached only when the code is "1" and the list
                            // is non-empty; otherwise the map is posted empty.
                            if (bianJiZiJiXiangQingResult != null
                                    && bianJiZiJiXiangQingResult.getCode().equals("1")
                                    && !ListUtil.isListEmpty(list)) {
                                // Each invite is given the UserInfo whose YongHuId equals its
                                // sender id; an invite with no match stays out of the map.
                                UserInfo beinviteedUserInfo=findUserInfo(list,finalYongHuId1);
                                UserInfo beapplyeddUserInfo=findUserInfo(list,finalYongHuId2);
                                if(beinviteedUserInfo!=null){
                                    inviteMessagedc1.setUserInfo(beinviteedUserInfo);
                                    // 第一条好友查询结果Key_BeinviteedMessage
                                    map.put(
                                            "Key_BeinviteedMessage",
                                            inviteMessagedc1);
                                }
                                if(beapplyeddUserInfo!=null){
                                    // 加群申请查询结果
                                    finalInviteMessagedc.setUserInfo(beapplyeddUserInfo);
                                    map.put(
                                            "Key_BeapplyeddMessage",
                                            finalInviteMessagedc);
                                }
                            }
                            msg.obj = map;
                            refreshHandler.sendMessage(msg);


                        } catch (IOException e) {
                            e.printStackTrace();
                            // On an I/O error the map is still posted, so the handler updates the
                            // headers and ends the refresh.
                            Message msg = new Message();
                            msg.what = 32;
                            msg.obj = map;
                            refreshHandler.sendMessage(msg);
                        }
                    }

                    // Linear search returning the first UserInfo whose id equals yonghuid, or null
                    // when none does.
                    private UserInfo findUserInfo(List<UserInfo> list, String yonghuid) {
                        UserInfo beValidInviteUsertMessage = null;
                        for (UserInfo u : list) {
                            if (u.getYongHuId().equals(yonghuid)) {
                                beValidInviteUsertMessage=u;
                                break;
                            }
                        }
                        return beValidInviteUsertMessage;
                    }
                }).start();

            } else {
                // With no invites the empty map is posted straight away, so both headers switch to
                // their empty texts.
                Message msg = new Message();
                msg.what = 32;
                msg.obj = map;
                refreshHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 显示头部：好友/加群/新朋友
     */
    void showHeader(String TIP, View headerView) {

        // Acts only on a change of state. Showing sets padding to 0 top and 4 bottom, undoing the
        // negative top padding from hideHeader.
        if (!headerVisibility.get(TIP)) {
            CLog.d(TAG, "显示header:" + TIP);
            // 显示
            headerView.setVisibility(View.VISIBLE);
            // 设置不偏移
            headerView.setPadding(0, 0, 0, 4);
            // 显示该条头部
            headerVisibility.put(TIP, true);
        }
    }

    /**
     * 隐藏头部：好友/加群/新朋友
     */
    final void hideHeader(String TIP, View headerView, int headerHeight) {

        // Collapses with GONE and a negative top padding equal to the measured height, matching
        // the initial state from findViews.
        if (headerVisibility.get(TIP)) {
            CLog.d(TAG, "隐藏header:" + TIP);

            headerView.setVisibility(View.GONE);
            headerView.setPadding(0, headerHeight * -1, 0, 0);

            headerVisibility.put(TIP, false);
        }
    }

    /**
     * Handles the server's answer on whether the user has friends or groups. Both the success and
     * the failure path end in loadInviteData, so the invite headers refresh after this request
     * completes.
     */
    private MCacheRequest friendStatusRequest = new MCacheRequest() {

        @Override
        public void onRequestSuccess(Object responses) {
            handleFriendResult((BaseEntity) responses);
        }

        @Override
        public Object processOriginDataFromServer(JsonData bean) {
            return parseResult(bean);
        }

        public BaseEntity parseResult(JsonData bean) {

            ShiFouYongYouQunHeHaoYouResult shiFouYongYouQunHeHaoYouResult = JSON
                    .parseObject(bean.toString(),
                            ShiFouYongYouQunHeHaoYouResult.class);
            return shiFouYongYouQunHeHaoYouResult;
        }

        public void handleFriendResult(BaseEntity bean) {
            BaseEntity baseEntity = bean;
            // With code "1", a YongYouBiaoZhi of "0" swaps in the add-friend header and any other
            // value swaps in the contacts header; any other code shows the server's message.
            if (baseEntity.getCode().equals("1")) {
                if (((ShiFouYongYouQunHeHaoYouResult) baseEntity)
                        .getYongYouBiaoZhi().equals("0")) {
                    hideHeader("key_header_contacts", contactsHeader,
                            contactsHeaderHeight);
                    showHeader("key_header_addfriend", addFriendHeader);
                } else {
                    hideHeader("key_header_addfriend", addFriendHeader,
                            addFriendHeaderHeight);
                    showHeader("key_header_contacts", contactsHeader);
                }
            } else {
                SuperToastManager.makeToast(getActivity(),
                        baseEntity.getMessage()).show();
            }
            loadInviteData();
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
            SuperToastManager.makeToast(getActivity(), "加载失败")
                    .show();
            loadInviteData();
        }
    };
    /**
     * 获取用户信息
     */
    QuYiZuYongHuXinXiMCacheRequest userInfoRequest = new QuYiZuYongHuXinXiMCacheRequest(
            this);
    /**
     * 获取群信息
     */
    HuoQuYiZuQunXinXiMCacheRequest groupInfoRequest = new HuoQuYiZuQunXinXiMCacheRequest(
            this);
    /**
     * One model instance issues the friendship check and the user and group detail lookups.
     */
    EasemobModel easemobModel = new EasemobModel(1);

    /**
     * 请求同学关系状态
     */
    private void requestFriendStatus() {
        if (MyApplication.getInstance().getUser_2() != null) {
            easemobModel.checkGroupFriendship(friendStatusRequest);
        }
    }

    private void initData() {

    }

    /**
     * 设置点击监听
     */
    private void setClickListeners() {

        contactsLayout.setOnClickListener(this);
        newFriendLayout.setOnClickListener(this);
        addFriendLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_listview_header_addcontacts:
                startActivity(new Intent(getActivity(), AddFriendActivity.class));
                break;
            case R.id.layout_listview_header_contacts:
                startActivity(new Intent(getActivity(), ContactsActivity.class));
                break;
            case R.id.layout_listview_header_today:
                // 新朋友
                Intent intent = new Intent(getActivity(), Activity_NewFriend.class);
                // Opening the new-friend screen also resets the newf value in the newf preferences
                // file to 0.
                startActivity(intent);
                // 把消息状态设置成已读
                SharedPreferences preferences = getActivity().getSharedPreferences(
                        "newf", 0);
                Editor editor = preferences.edit();
                editor.putInt("newf", 0);
                editor.commit();
                break;

            case R.id.layout_listview_header_join_group:
                // 群通知
                startActivity(new Intent(getActivity(),
                        _GroupMessageActivity.class));
                break;

            default:
                break;
        }

    }

    /**
     * 获取所有会话
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    private List<EMConversation> loadConversations() {
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager
                .getInstance().getAllConversations();

        // Pairs each conversation with its last message time so the list can be sorted by that
        // time.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        // Comma-terminated id lists for the user and group detail requests.
        String yongHuIds = "";
        String qunIds = "";
        // 陌生人聊天会话
        Pair<Long, EMConversation> zero = new Pair<Long, EMConversation>(
                Long.valueOf("0"), EMChatManager.getInstance()
                .getConversation("123456789", false));
        // zero holds the conversation named 123456789 at time 0 until the loop meets it with
        // messages. hasChat3 records that meeting, and only then is zero added, at the top, after
        // sorting.
        boolean hasChat3 = false;

        /**
         * lastMsgTime will change if there is new message during sorting so use
         * synchronized to make sure.
         */
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations without messages are skipped entirely: they are not listed,
                // counted or looked up.
                if (conversation.getAllMessages().size() != 0) {
                    // A conversation whose last message is from 123456789 is kept out of the
                    // sorted list.
                    if (!conversation.getLastMessage().getUserName()
                            .equals("123456789")) {
                        sortList.add(new Pair<Long, EMConversation>(
                                conversation.getLastMessage().getMsgTime(),
                                conversation));
                    } else {
                        hasChat3 = true;
                        zero = new Pair<Long, EMConversation>(conversation
                                .getLastMessage().getMsgTime(), conversation);// 陌生人消息
                    }
                    // Ids other than 123456789 and Constants.extraValue1 are collected, split by
                    // whether the conversation is a group.
                    if (!conversation.getLastMessage().getUserName()
                            .equals("123456789")
                            && !conversation.getLastMessage().getUserName()
                            .equals(Constants.extraValue1)) {//群和个人
                        if (conversation.isGroup()) {
                            qunIds += conversation.getUserName() + ",";
                        } else {
                            yongHuIds += conversation.getUserName() + ",";
                        }
                    }
                    // For a group chat whose first message text contains 邀请你加入了群组, the user id
                    // extracted from it is added unless yongHuIds already contains it as a
                    // substring.
                    if (conversation.getType().name() == ChatType.GroupChat
                            .name()) {
                        if (conversation.getAllMessages().get(0)
                                .toString().contains("邀请你加入了群组")) {
                            String createGroupChatId = TextUtil
                                    .extractUserId(conversation.getAllMessages().get(0)
                                            .toString());
                            CLog.d(TAG, "--------------------------"
                                    + createGroupChatId);
                            if (!yongHuIds.contains(createGroupChatId)) {
                                yongHuIds += createGroupChatId + ",";
                            }
                        }
                    }
                }
            }
        }

        // 系统默认
        String la = "123456789" + ","
                + Constants.extraValue1 + ","
                + yongHuIds;
        // la starts with the two fixed ids and ends with a comma, so this drops the last comma;
        // with yongHuIds a,b, it becomes 123456789,extraValue1,a,b.
        if (!la.isEmpty()) {
            la = la.substring(0, la.length() - 1);
        }
        // qunIds may be empty; otherwise its trailing comma is removed the same way.
        if (!qunIds.isEmpty()) {
            qunIds = qunIds.substring(0, qunIds.length() - 1);
        }
        // 获取用户信息和群信息
        fetchUserInfos(la, qunIds);

        // A failed sort is only printed, and the list keeps its unsorted order.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inserted after sorting so that conversation stays first whatever its time.
        if (hasChat3) {
            sortList.add(0, zero);
        }

        // Unwraps the pairs in order into the list that updateUnreadCount adds to conversations.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param conversationList
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        // Orders newest first: the larger time compares as smaller, so times 100 and 200 sort as
        // 200, 100. Equal times keep their relative order because Collections.sort is stable.
        Collections.sort(conversationList,
                new Comparator<Pair<Long, EMConversation>>() {

                    @Override
                    public int compare(Pair<Long, EMConversation> con1,
                                       Pair<Long, EMConversation> con2) {

                        if (con1.first.longValue() == con2.first.longValue()) {
                            return 0;
                        } else if (con2.first > con1.first) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }

                });
    }

    /**
     * 刷新页面
     */
    public void refreshData() {
        // 获取有多少条好友申请信息，条加群申请信息
        requestFriendStatus();
        // 更改聊天界面的消息
        updateUnreadCount();
    }

    /**
     * 刷新会话列表
     */
    public void updateUnreadCount() {

        if (MyApplication.getInstance().getUser_2() != null) {
            // The list is cleared before the login check, so when the chat SDK is not logged in it
            // stays empty and unreadCount becomes 0.
            conversations.clear();
            if (HXSDKHelper.getInstance().isLoggedIn()) {
                conversations.addAll(loadConversations());
            }
            // Recomputed from scratch as the sum of each conversation's unread count, so counts of
            // 2 and 3 give 5.
            unreadCount = 0;
            for (EMConversation conversation : conversations) {
                unreadCount += conversation.getUnreadMsgCount();
            }
            CLog.d(TAG, "-----------------------------------newChatCount ="
                    + unreadCount
                    + "----------------------------------");

            // Message 16 makes the handler redraw the list and badge from the fields; arg1 carries
            // the same count.
            Message msg = new Message();
            msg.what = 16;
            msg.arg1 = unreadCount;
            refreshHandler.sendMessage(msg);
        }

    }

    /**
     * 删除会话
     *
     * @param position
     * @param deleteMessage
     */
    @SuppressWarnings("synthetic-access")
    private void deleteConversation3(int position, boolean deleteMessage) {
        // The conversation is looked up by adapter position and deleted from the chat manager by
        // its name and group flag.
        EMConversation tobeDeleteCons = chatAdapter
                .getConversation(position);
        EMChatManager.getInstance().deleteConversation(
                tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),
                deleteMessage);
        // The same index is removed from conversations before the adapter resyncs. unreadCount is
        // lowered by the deleted conversation's unread count instead of being recounted, and then
        // the badge is refreshed.
        conversations.remove(position);
        chatAdapter.syncConversations();
        chatAdapter.notifyDataSetChanged();
        // 更新消息未读数
        unreadCount -= tobeDeleteCons.getUnreadMsgCount();
        ((MainActivity) getActivity()).updateUnreadBadge(unreadCount
                + newFriendCount + groupApplyCount);
    }


    /**
     * 获取好友或者群聊的用户信息
     */
    private void fetchUserInfos(String yongHuIds, String qunIds) {
        // Each request is sent only for a non-empty id list; results reach the adapter through
        // userInfoRequest and groupInfoRequest.
        if (TextUtils.isEmpty(yongHuIds) && TextUtils.isEmpty(qunIds)) {
            return;
        }
        // 好友
        if (!TextUtils.isEmpty(yongHuIds)) {
            easemobModel.getGroupUserInfo(yongHuIds, userInfoRequest);
        }
        // 群组
        if (!TextUtils.isEmpty(qunIds)) {
            easemobModel.getGroupList(qunIds, groupInfoRequest);
        }

    }

}
