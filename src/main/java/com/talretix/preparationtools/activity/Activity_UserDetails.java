/*
 * Profile page for another user. initData reads the "userId" and "haoyouId" extras, looks up every
 * view and starts the user-detail request, whose Activity_UserDetails$2 callback fills the
 * package-visible fields and views. The chat button then opens ChatActivity or sends a contact
 * request, depending on the friendStatus that callback set. The friend-resources button opens
 * Activity_FriendRes for the "haoyouId" user. Contact requests run on a new thread through
 * Activity_UserDetails$1 and report back on the UI thread.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;

public class Activity_UserDetails extends BaseActivity {

    /**
     * 返回按钮
     */
    private RelativeLayout backLayout;
    /**
     * 聊天/添加好友按钮
     */
    RelativeLayout addContactLayout;
    /**
     * 查看好友资源按钮
     */
    private RelativeLayout friendResLayout;
    /**
     * 资源总数、昵称、学科、年级、校区、性别图标等
     */
    TextView resourceCountText;
    TextView campusText;
    TextView gradeText;
    TextView subjectText;
    TextView nickNameText;
    TextView idText;
    TextView genderText;
    TextView displayNameText;
    TextView usernameText;
    TextView contactText;
    TextView addFriendText;
    ImageView genderIcon;
    ImageView avatarImage;
    /**
     * These Integer fields stay null until the response handler copies them in.
     */
    Integer resourceCount;
    Integer subjectId;
    Integer gradeId;
    Integer age;
    /**
     * Holds "0", "1" or another value from the response, and that value decides which layouts the
     * handler hides.
     */
    String friendStatus;
    /**
     * 用户档案数值
     */
    String avatarUrl;
    String address;
    Integer gender;
    String campus;
    String displayName;
    /**
     * Set from the response. addContact compares it with the logged-in user name and the contact
     * list, and Activity_UserDetails$1 sends the request for it.
     */
    String username;
    /**
     * From the "userId" extra; passed on to ChatActivity under the same key.
     */
    private String targetUserId;
    private String loginUserId;
    /**
     * From the "haoyouId" extra. It is the target of the detail request and is passed to
     * Activity_FriendRes as "userid".
     */
    private String friendId;
    /**
     * 添加好友布局
     */
    RelativeLayout friendRequestLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_userdetails_back:
                finish();
                break;
            case R.id.rl_userdetails_chat:// 聊天或添加好友
                // `friendStatus` is set only when the user-detail response arrives and is null
                // until then. "0" opens the chat; any other non-null value tries to add the contact.
                if (friendStatus == null) {
                    break;
                }
                if (friendStatus.equals("0")) {
                    startActivity(new Intent(this, ChatActivity.class).putExtra("userId", targetUserId));
                } else {
                    addContact();
                }
                break;
            case R.id.rl_userdetails_friend_res:// 查看好友资源
                // friendId is passed whether or not the detail response has arrived.
                Intent intent = new Intent(Activity_UserDetails.this, Activity_FriendRes.class);
                intent.putExtra("userid", friendId);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 添加contact
     */
    public void addContact() {

        // Two checks come first: adding yourself and adding an existing contact both end with a
        // toast. Only when both pass does the request go out.
        if (MyApplication.getInstance().getUserName().equals(username)) {
            showToast(getResourceString(R.string.not_add_myself), 0);
            return;
        }

        if (MyApplication.getInstance().getContactList().containsKey(username)) {
            // 提示已在好友列表中
            showToast(getResourceString(R.string.This_user_is_already_your_friend), 0);
            return;
        }

        // The dialog is shown before the thread starts and dismissed by whichever UI-thread
        // runnable the task posts.
        showProgressDialog(getResources().getString(R.string.Is_sending_a_request));
        // The network call runs off the UI thread. The activity is handed over so the task can
        // read username and post its result back.
        new Thread(new Activity_UserDetails$1(this)).start();
    }

    @Override
    public void initData() {
        loadIntentExtras();

        backLayout = (RelativeLayout) findViewById(R.id.rl_userdetails_back);
        addContactLayout = (RelativeLayout) findViewById(R.id.rl_userdetails_chat);
        friendResLayout = (RelativeLayout) findViewById(R.id.rl_userdetails_friend_res);
        resourceCountText = (TextView) findViewById(R.id.tv_userdetails_resource_count);
        campusText = (TextView) findViewById(R.id.tv_userdetails_campus);
        gradeText = (TextView) findViewById(R.id.tv_userdetails_grade);
        subjectText = (TextView) findViewById(R.id.tv_userdetails_subject);
        nickNameText = (TextView) findViewById(R.id.tv_userdetails_nickname);
        idText = (TextView) findViewById(R.id.tv_userdetails_id);
        genderText = (TextView) findViewById(R.id.tv_userdetails_gender);
        displayNameText = (TextView) findViewById(R.id.tv_userdetails_displayname);
        usernameText = (TextView) findViewById(R.id.tv_userdetails_username);
        avatarImage = (ImageView) findViewById(R.id.iv_userdetails_avatar);
        genderIcon = (ImageView) findViewById(R.id.iv_userdetails_gender);
        contactText = (TextView) findViewById(R.id.tv_userdetails_contact);
        friendRequestLayout = (RelativeLayout) findViewById(R.id.rl_userdetails_friend_request);
        addFriendText = (TextView) findViewById(R.id.add_friend_status_text);

        // 加载用户信息
        loadUserInfo();
    }

    private void loadUserInfo() {

        // Sends the logged-in user's YongHuId from MyApplication together with friendId from the
        // intent.
        PreparationModel2 dataModel = new PreparationModel2(1);
        dataModel.getUserDetail(MyApplication.getInstance().getUser_2().getYongHuId()
                , friendId, new Activity_UserDetails$2(this));
    }

    /**
     * 加载从上一个页面传递过来的数据
     */
    private void loadIntentExtras() {
        // 目标用户的id
        targetUserId = getIntent().getStringExtra("userId");
        friendId = getIntent().getStringExtra("haoyouId");
        // loginUserId becomes an empty string when no "userId" is stored in the loginstate
        // preferences.
        SharedPreferences preferences = getSharedPreferences("loginstate", MODE_PRIVATE);
        loginUserId = preferences.getString("userId", "");
    }

    @Override
    public void initListeners() {
        // Uses views found in initData, so it must run after initData.
        backLayout.setOnClickListener(this);
        addContactLayout.setOnClickListener(this);
        friendResLayout.setOnClickListener(this);

    }

    @Override
    public void initViews() {
        setContentView(R.layout.em_activity_user_profile);
    }
}
