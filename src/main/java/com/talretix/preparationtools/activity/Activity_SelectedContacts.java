/*
 * Screen where the user ticks friends and groups and sends them the resource carried in the
 * Intent. initData sends the token and friends requests, and the friends handler then requests
 * groups. Those two replies fill displayedUsers and allUsers, and the search watcher filters
 * displayedUsers. Ticks live in isSelected, keyed by allUsers index. Pressing the send view
 * collects the ticked ids, asks the server to resolve them to receiver ids and posts the resource;
 * on success one chat message also goes to each ticked friend and group.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.HanziToPinyin;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.HuQuYongHuIdJiHe;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.view.Sidebar;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_SelectedContacts extends BaseActivity {

    private RelativeLayout backLayout;
    private String resourceId;

    private RelativeLayout sendLayout;
    private ListView contactList;
    private MyResc resource;
    private String userId;
    /**
     * Filled by the token reply handler and read when the resource is posted and when each chat
     * message is built.
     */
    String token;
    /**
     * Receiver ids from the server, set by Activity_SelectedContacts$7 just before it calls
     * sendResource.
     */
    HuQuYongHuIdJiHe userIdList;
    /**
     * Rebuilt on every send press: groupIds holds the QunId values of ticked rows, and friendIds
     * their YongHuId values.
     */
    List<String> groupIds;
    List<String> friendIds;
    private List<User> pendingUsers;
    private List<String> pendingIds;
    private Sidebar mSidebar;
    /**
     * Whole parsed friend reply; the adapter uses its list size to find where group rows begin.
     */
    GoodFriendsListInfo friendsInfo;
    HuoQuQunLieBiaoResult groupsResult;
    /**
     * Selection flags keyed by allUsers index; the group handler seeds one false per row, and
     * checkbox clicks flip them.
     */
    HashMap<Integer, Boolean> isSelected;
    private EditText searchEditText;
    Activity_SelectedContacts$MyAdapter adapter;
    /**
     * allUsers is the full list, set once groups load. displayedUsers is what the list shows; the
     * loaders and the search watcher rebuild it.
     */
    List<User> allUsers;
    List<User> displayedUsers;
    // 点击的索引值
    SparseIntArray sectionToPosition;
    // 当前可见的索引值
    SparseIntArray positionToSection;
    /**
     * Built by the adapter's getSections each time it runs.
     */
    List<String> sectionTitles;
    /**
     * Progress dialog opened in initData and dismissed by the friends reply handler.
     */
    DialogHelper dialogHelper;
    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_selected_contacts);
    }

	@Override
    public void initData() {
    	// The progress dialog opens before any request, so the friends handler has a dialog to
    	// dismiss.
    	dialogHelper = new DialogHelper(this);
    	dialogHelper.createMessageDialog("", false);
    	dialogHelper.showProgress();
    	
        // Must run before the requests: getMyFriends reads userId, and the send path reads
        // resource.
        initIntentData();
        sendLayout =(RelativeLayout)findViewById(R.id.rl_right1);

        contactList = (ListView) findViewById(R.id.list);
        mSidebar = (Sidebar) findViewById(R.id.sidebar);
        mSidebar.setListView(contactList);
        // These collections exist before the adapter is set and before any request, because the
        // reply handlers write into them.
        isSelected = new HashMap<>();
        displayedUsers = new ArrayList<>();
        adapter = new Activity_SelectedContacts$MyAdapter(this, this);
        contactList.setAdapter(adapter);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);

        pendingUsers = new ArrayList<>();
        pendingIds = new ArrayList<>();

        groupIds = new ArrayList<>();
        friendIds = new ArrayList<>();

        getToken();
        getMyFriends();

        // The group handler appends to allUsers, so the list has to be assigned before that reply
        // is handled.
        allUsers = new ArrayList<>();

        searchEditText = (EditText) findViewById(R.id.et_search);
        // The watcher refilters on every change to the search text.
        searchEditText.addTextChangedListener(new Activity_SelectedContacts$3(this));
    }


    private void initIntentData() {
    	
        // userId comes from the loginstate preferences and is sent as yongHuId in the friends and
        // groups requests.
        userId=getSharedPreferences("loginstate",Activity.MODE_PRIVATE).getString("userId", "");
        resourceId = getIntent().getStringExtra("resouceId");
        resource = (MyResc) getIntent().getSerializableExtra("myResces");
        System.out.println("test --- " + resource.getJiaGe() + "aaaaaaa" + resource.getNianJi() + "title = "
                + resource.getZiYuanBiaoTi());
        // resourceId ends up as the resource's WoDeZiYuanId, replacing the value read from the
        // resouceId extra above.
        resourceId = resource.getWoDeZiYuanId();
    }

    /**
     * Posts userId as yongHuId; Activity_SelectedContacts$4 handles the reply and then calls
     * getMyGroup.
     */
    public void getMyFriends() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userId);
        Log.i("url", "my good friends url http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao?"
                + params.toString());
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao", params,
                new Activity_SelectedContacts$4(this));

    }

    /**
     * Called by the friends handler once friends are in displayedUsers, which keeps group rows
     * after friend rows.
     */
    public void getMyGroup() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userId);
        Log.i("url", "my good friends url http://203.0.113.10:8080/marketGateway/huoQuHaoYouLieBiao?"
                + params.toString());
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuQunLieBiao", params,
                new Activity_SelectedContacts$5(this));

    }

    /**
     * The reply goes to Activity_SelectedContacts$6, which stores the token field.
     */
    public void getToken() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userId);
        Log.i("url", "my token url http://203.0.113.10:8080/marketGateway/huoQuToken?" + params.toString());
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuToken", null,
                new Activity_SelectedContacts$6(this));

    }

    /**
     * RequestParams.add keeps repeated keys, so each ticked group becomes another qunIds value and
     * each friend another haoYouYongHuIds value. For example, two ticked groups send qunIds twice.
     */
    public void getYongHuidJiHe() {
        RequestParams params = new RequestParams();
        for (int i = 0; i < groupIds.size(); i++) {
            params.add("qunIds", groupIds.get(i));
        }
        for (int j = 0; j < friendIds.size(); j++) {
            params.add("haoYouYongHuIds", friendIds.get(j));
        }

        Log.i("url", "my send id url http://203.0.113.10:8080/marketGateway/huoQuYongHuIdJiHe?"
                + params.toString());
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuYongHuIdJiHe", params,
                new Activity_SelectedContacts$7(this));

    }

    /**
     * Reached from Activity_SelectedContacts$7 after userIdList is set; each resolved id becomes
     * one jieShouZheIds value. Its own DialogHelper is handed to Activity_SelectedContacts$8,
     * which dismisses it when the reply arrives.
     */
    public void sendResource() {
        DialogHelper dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("正在发送中", false);
        RequestParams params = new RequestParams();
        params.put("faSongZheId", userId);
        params.put("woDeZiYuanIds", resourceId);
        params.put("token", token);
        for (int i = 0; i < userIdList.getList().size(); i++) {
            params.add("jieShouZheIds", userIdList.getList().get(i));
        }

        Log.i("url", "my send resource url http://203.0.113.10:8080/marketGateway/faSongWoDeZiYuan?"
                + params.toString());
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/faSongWoDeZiYuan", params,
                new Activity_SelectedContacts$8(this, dialogHelper));

    }

    /**
     * Builds one text message for a group conversation with a fixed body and copies each non-null
     * resource field into a string attribute. It adds the token when that is non-empty, stores the
     * message in the conversation for groupId and sends it.
     */
    public void sendResourceToGroup(String groupId, String actionMaskZiYuan) {
        // 获取与此用户的conversation

        EMConversation conversation = EMChatManager.getInstance().getConversation(groupId);

        // 创建一条文本消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

        // Setting GroupChat is what separates this from sendResourceToFriend, which sets no chat
        // type.
        message.setChatType(EMMessage.ChatType.GroupChat);
        // 设置消息body
        TextMessageBody txtBody = new TextMessageBody("[资源文件]");
        message.addBody(txtBody);

        // Each attribute is added only when its getter is non-null. Appending "" turns any value
        // into a string, so a value of 5 is stored as "5".
        if (resource.getJiaGe() != null){
            message.setAttribute("jiaGe", resource.getJiaGe() + "");
        }
        if (resource.getMiaoShu() != null){
            message.setAttribute("miaoShu", resource.getMiaoShu() + "");
        }
        if (resource.getZiYuanBiaoTi() != null){
            message.setAttribute("ziYuanBiaoTi", resource.getZiYuanBiaoTi() + "");
        }
        if (resource.getNianJi() != null){
            message.setAttribute("nianJi", resource.getNianJi() + "");
        }
        if (resource.getSize() != null){
            message.setAttribute("size", resource.getSize() + "");
        }
        if (resource.getTuoZhanMing() != null){
            message.setAttribute("tuoZhanMing", resource.getTuoZhanMing() + "");
        }
        if (resource.getWoDeZiYuanId() != null){
            message.setAttribute("woDeZiYuanId", resource.getWoDeZiYuanId() + "");
        }
        if (resource.getXueDuan() != null){
            message.setAttribute("xueDuan", resource.getXueDuan() + "");
        }
        if (resource.getXueKe() != null){
            message.setAttribute("xueKe", resource.getXueKe() + "");
        }
        if (resource.getZhangTai() != null){
            message.setAttribute("zhangTai", resource.getZhangTai() + "");
        }
        if (resource.getZiYuanLeiXing() != null){
            message.setAttribute("ziYuanLeiXing",  resource.getZiYuanLeiXing() + "");
        }
        if (resource.getZiYuanTuPianUrl() != null){
            message.setAttribute("ziYuanTuPianUrl", resource.getZiYuanTuPianUrl() + "");
        }
        if (!actionMaskZiYuan.isEmpty()){
            message.setAttribute("token", actionMaskZiYuan + "");
        }
        // The receipt id is the same id used for the conversation, so the message is both stored
        // under and addressed to that group.
        message.setReceipt(groupId);
        // 把messgage加到conversation中
        conversation.addMessage(message);
        // 发送消息
        EMChatManager.getInstance().sendMessage(message, new Activity_SelectedContacts$1(this));

    }

    /**
     * Works like sendResourceToGroup for a single friend, with two differences: the body is the
     * resource's ZiYuanBiaoTi instead of fixed text, and no chat type is set. ZiYuanBiaoTi is also
     * copied into an attribute.
     */
    public void sendResourceToFriend(String friendId, String actionMaskZiYuan) {
        // 获取与此用户的conversation
        EMConversation conversation = EMChatManager.getInstance().getConversation(friendId);

        // 创建一条文本消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

        // 设置消息body
        TextMessageBody txtBody = new TextMessageBody(resource.getZiYuanBiaoTi());
        message.addBody(txtBody);

        if (resource.getJiaGe() != null){
            message.setAttribute("jiaGe", resource.getJiaGe() + "");
        }
        if (resource.getMiaoShu() != null){
            message.setAttribute("miaoShu", resource.getMiaoShu() + "");
        }
        if (resource.getNianJi() != null){
            message.setAttribute("nianJi", resource.getNianJi() + "");
        }
        if (resource.getSize() != null){
            message.setAttribute("size", resource.getSize() + "");
        }
        if (resource.getTuoZhanMing() != null){
            message.setAttribute("tuoZhanMing", resource.getTuoZhanMing() + "");
        }
        if (resource.getWoDeZiYuanId() != null){
            message.setAttribute("woDeZiYuanId", resource.getWoDeZiYuanId() + "");
        }
        if (resource.getXueDuan() != null){
            message.setAttribute("xueDuan", resource.getXueDuan() + "");
        }
        if (resource.getXueKe() != null){
            message.setAttribute("xueKe", resource.getXueKe() + "");
        }
        if (resource.getZhangTai() != null){
            message.setAttribute("zhangTai", resource.getZhangTai() + "");
        }
        if (resource.getZiYuanLeiXing() != null){
            message.setAttribute("ziYuanLeiXing",  resource.getZiYuanLeiXing() + "");
        }
        if (resource.getZiYuanBiaoTi() != null){
            message.setAttribute("ziYuanBiaoTi", resource.getZiYuanBiaoTi() + "");
        }
        if (resource.getZiYuanTuPianUrl() != null){
            message.setAttribute("ziYuanTuPianUrl", resource.getZiYuanTuPianUrl() + "");
        }
        if (!actionMaskZiYuan.isEmpty()){
            message.setAttribute("token", actionMaskZiYuan + "");
        }

        message.setReceipt(friendId);
        // 把messgage加到conversation中
        conversation.addMessage(message);
        // 发送消息
        EMChatManager.getInstance().sendMessage(message, new Activity_SelectedContacts$2(this));

    }

    /**
     * Sets the user's section letter from MingCheng when QunId is set, else from NiCheng, else
     * from BeiZhuMing. The name argument only decides the item_new_friends case, which gets an
     * empty header. A leading digit gives "#". Otherwise the first character is converted to
     * pinyin, and the first letter of the first token, uppercased, becomes the header.
     */
    protected void setSectionHeader(String name, User user) {
        String header = null;
        if (user.getQunId() != null) {
            header = user.getMingCheng();
        } else if (user.getNiCheng() != null) {
            header = user.getNiCheng();
        } else if (user.getBeiZhuMing() != null) {
            header = user.getBeiZhuMing();
        }

        if (name.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(header.charAt(0))) {
            user.setHeader("#");
        } else {
            // For example, a token target of "zhang" gives the header "Z".
            user.setHeader(HanziToPinyin.getInstance()
                    .get(header.substring(0, 1))
                    .get(0).target.substring(0, 1).toUpperCase());
            // Lowercasing before the range check means any result outside A to Z, such as a
            // symbol, falls back to "#".
            char header1 = user.getHeader().toLowerCase().charAt(0);
            if (header1 < 'a' || header1 > 'z') {
                user.setHeader("#");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                finish();
                break;
            }
            case R.id.rl_right1: {
                // Cleared on every press, so a second press doesn't resend the ids picked the time
                // before.
                groupIds.clear();
                friendIds.clear();
                // Keys 0 to size-1 are the ones the group handler created, one per row, so key m
                // matches allUsers index m.
                for (int m = 0; m < isSelected.size(); m++) {

                    if (isSelected.get(m)) {

                        // A ticked entry with BeiZhuMing adds its YongHuId to friendIds; one with
                        // QunId adds the QunId to groupIds.
                        if (allUsers.get(m).getBeiZhuMing() != null) {

                            friendIds.add(allUsers.get(m).getYongHuId());
                        }
                        if (allUsers.get(m).getQunId() != null) {

                            groupIds.add(allUsers.get(m).getQunId());
                        }
                    }
                }

                // The receiver-id request starts the rest of the send chain through its reply
                // handler.
                getYongHuidJiHe();

                break;
            }

            default:
                break;
        }
    }

    /**
     * Checkbox clicks pass back the map the activity already holds, so adapter and activity keep
     * sharing one map.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }
}
