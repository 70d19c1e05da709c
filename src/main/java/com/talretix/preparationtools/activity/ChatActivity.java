/*
 * Opens the chat-SDK conversation for the id in the intent and shows it through MessageAdapter.
 * Text and resources go out through send(), which adds each message to the local conversation
 * before handing it to EMChatManager. Incoming traffic arrives two ways: through onEvent only
 * between onResume and onStop, and through two ack broadcast receivers that live until onDestroy.
 * In group mode the screen also fetches the group's info and members and listens for group changes
 * until onDestroy. RESULT_OK after any send and 100 from the group details screen tell the caller
 * what happened.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ExpressionAdapter;
import com.talretix.preparationtools.adapter.MessageAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.utils.SmileUtils;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat with one user (extra "userId") or a group (extra "chatType" 2 with "groupId"): the
 * messages with their delivery and read marks, older pages on scrolling up, text with smileys,
 * and my resources sent into the chat. A group chat's title bar opens the group's details; the chat
 * closes when I leave the group or it is dissolved.
 */
public class ChatActivity extends EMBaseActivity implements View.OnClickListener, EMEventListener {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    static final int REQUEST_CODE_RESOURCE = 101;
    /**
     * The resource chooser answers with this code instead of RESULT_OK, and onActivityResult
     * requires it.
     */
    static final int RESULT_CODE_RESOURCE = 102;
    static final int REQUEST_CODE_GROUP_DETAILS = 103;

    final String logTag = "ChatActivity";

    int chatType;
    /**
     * The peer's user id or the group id, depending on chatType. It serves as conversation key,
     * title, receipt and filter for incoming messages.
     */
    String toChatUsername;
    EMConversation conversation;
    MessageAdapter messageAdapter;
    GroupInfo groupInfo;
    /** The group's member ids, comma-separated, for sharing resources with the whole group. */
    String memberIds = "";
    PreparationModel2 apiHelper = new PreparationModel2(1);
    boolean isLoadingMore;
    boolean hasMoreMessages = true;

    TextView titleView;
    ListView listView;
    View loadingView;
    EditText inputEditText;
    View voiceButton;
    View keyboardButton;
    View recordPanel;
    ImageView voiceImage;
    Drawable[] voiceFrames;
    View micButton;
    View sendButton;
    View morePanel;
    View expressionPanel;
    View extraPanel;

    final Handler handler = new ChatActivity$1(this);
    private ChatActivity$GroupListener groupListener;
    private ChatActivity$15 ackMessageReceiver;
    private ChatActivity$16 deliveryAckMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        titleView = (TextView) findViewById(R.id.chat_title);
        listView = (ListView) findViewById(R.id.chat_list);
        loadingView = findViewById(R.id.chat_loading);
        inputEditText = (EditText) findViewById(R.id.chat_input);
        voiceButton = findViewById(R.id.chat_voice);
        keyboardButton = findViewById(R.id.chat_keyboard);
        recordPanel = findViewById(R.id.chat_record);
        voiceImage = (ImageView) findViewById(R.id.chat_voice_level);
        voiceFrames = new Drawable[] {getResources().getDrawable(R.drawable.voice_level1_chat),
                getResources().getDrawable(R.drawable.voice_level2_chat), getResources().getDrawable(R.drawable.voice_level3_chat)};
        micButton = findViewById(R.id.chat_more);
        sendButton = findViewById(R.id.chat_send);
        morePanel = findViewById(R.id.chat_more_panel);
        expressionPanel = findViewById(R.id.chat_expression_panel);
        extraPanel = findViewById(R.id.chat_extra_panel);

        // One listener serves all these controls, and onClick tells them apart by id. The group
        // details entry is made visible only in the group branch below.
        for (int id : new int[] {R.id.chat_back, R.id.chat_voice, R.id.chat_keyboard, R.id.chat_smiley, R.id.chat_more,
                R.id.chat_send, R.id.chat_send_resource, R.id.chat_group_details}) {
            findViewById(id).setOnClickListener(this);
        }
        inputEditText.setOnClickListener(new ChatActivity$4(this));
        inputEditText.setOnFocusChangeListener(new ChatActivity$3(this));
        inputEditText.addTextChangedListener(new ChatActivity$5(this));

        // Smiley names from SmileUtils, with a delete key appended as the grid's last cell.
        List<String> expressions = new ArrayList<String>(Arrays.asList(SmileUtils.getExpressionNames()));
        expressions.add("delete_expression");
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, expressions);
        GridView expressionGrid = (GridView) findViewById(R.id.chat_expression_grid);
        expressionGrid.setAdapter(expressionAdapter);
        expressionGrid.setOnItemClickListener(new ChatActivity$14(this, expressionAdapter));

        // Defaults to a single chat. Any value other than 1 takes the group id and opens a group
        // conversation, while send marks GroupChat only for exactly 2.
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        if (chatType == CHATTYPE_SINGLE) {
            toChatUsername = getIntent().getStringExtra("userId");
        } else {
            toChatUsername = getIntent().getStringExtra("groupId");
        }
        titleView.setText(toChatUsername);
        // The second argument, true for any non-single type, selects a group conversation.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername, chatType != CHATTYPE_SINGLE);
        // Opening the chat counts as reading it, so the unread count is cleared at once.
        conversation.resetUnreadMsgCount();
        messageAdapter = new MessageAdapter(this, conversation, listView);
        listView.setAdapter(messageAdapter);
        listView.setOnScrollListener(new ChatActivity$ListScrollListener(this));
        listView.setOnTouchListener(new ChatActivity$9(this));
        messageAdapter.scrollToBottom();
        // Read acks for messages already stored go out once, on opening.
        ackReceivedMessages();

        if (chatType == CHATTYPE_SINGLE) {
            // A single chat fetches the peer's details for the current user.
            apiHelper.getUserDetail(MyApplication.getInstance().getUser_2().getYongHuId(), toChatUsername, new ChatActivity$6(this));
        } else {
            EasemobModel easemobModel = new EasemobModel(1);
            easemobModel.getGroupList(toChatUsername, new ChatActivity$7(this));
            easemobModel.getGroupMembers(toChatUsername, new ChatActivity$8(this));
            RequestParams params = new RequestParams();
            params.add("qunIds", toChatUsername);
            MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuYongHuIdJiHe", params,
                    new ChatActivity$10(this));
            findViewById(R.id.chat_group_details).setVisibility(View.VISIBLE);
            groupListener = new ChatActivity$GroupListener(this);
            // Kept in a field so onDestroy can remove it. It stays null in single chats, hence the
            // null check there.
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
        }

        ackMessageReceiver = new ChatActivity$15(this);
        IntentFilter ackFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
        // Priority 5 places these receivers ahead of lower-priority ones when the action is sent
        // as an ordered broadcast.
        ackFilter.setPriority(5);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it. onDestroy unregisters both
        // receivers unconditionally, which matches their registration on every path through
        // onCreate.
        registerReceiver(ackMessageReceiver, ackFilter, Context.RECEIVER_NOT_EXPORTED);
        deliveryAckMessageReceiver = new ChatActivity$16(this);
        IntentFilter deliveryFilter = new IntentFilter(EMChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
        deliveryFilter.setPriority(5);
        registerReceiver(deliveryAckMessageReceiver, deliveryFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Tells the senders of the messages I have now seen that they are read. */
    private void ackReceivedMessages() {
        for (EMMessage message : conversation.getAllMessages()) {
            // Only received, not yet acked messages, and only in single chats; in a group the loop
            // sends nothing. A failing ack is printed and the loop goes on to the next message.
            if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked && chatType == CHATTYPE_SINGLE) {
                try {
                    EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and removed in onStop, so these four events reach the screen only
        // while it is visible.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {EMNotifierEvent.Event.EventNewMessage,
                EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
        runOnUiThread(new ChatActivity$13(this));
    }

    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        }
        // Both receivers were registered on every path through onCreate, so neither needs a check
        // here.
        unregisterReceiver(ackMessageReceiver);
        unregisterReceiver(deliveryAckMessageReceiver);
    }

    /** New messages of this conversation are shown and marked read; acks refresh the marks. */
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (ChatActivity$17.$SwitchMap$com$easemob$EMNotifierEvent$Event[event.getEvent().ordinal()]) {
        case 1:
            EMMessage message = (EMMessage) event.getData();
            // Only messages whose user name is this chat's id are taken. Messages for other
            // conversations are left alone.
            if (toChatUsername.equals(message.getUserName())) {
                // Such a message is seen on arrival, so the unread count goes back to zero.
                conversation.resetUnreadMsgCount();
                runOnUiThread(new ChatActivity$12(this));
            }
            break;
        case 2:
        case 3:
        case 4:
            runOnUiThread(new ChatActivity$13(this));
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_back) {
            finish();
        } else if (id == R.id.chat_send) {
            sendText(inputEditText.getText().toString());
        } else if (id == R.id.chat_smiley) {
            togglePanel(expressionPanel, extraPanel);
        } else if (id == R.id.chat_more) {
            togglePanel(extraPanel, expressionPanel);
        } else if (id == R.id.chat_voice) {
            // The soft keyboard goes first, then the input controls swap for the record panel.
            hideInputMethod();
            handler.post(new ChatActivity$2(this));
            voiceButton.setVisibility(View.GONE);
            keyboardButton.setVisibility(View.VISIBLE);
            recordPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.chat_keyboard) {
            keyboardButton.setVisibility(View.GONE);
            voiceButton.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the record panel's space in the layout.
            recordPanel.setVisibility(View.INVISIBLE);
            inputEditText.requestFocus();
        } else if (id == R.id.chat_send_resource) {
            startActivityForResult(new Intent(this, Activity_Chat_ChooseSource.class), REQUEST_CODE_RESOURCE);
        } else if (id == R.id.chat_group_details) {
            startActivityForResult(new Intent(this, GroupDetailsActivity.class).putExtra("groupId", toChatUsername),
                    REQUEST_CODE_GROUP_DETAILS);
        }
    }

    /** Shows the more panel with the given part, or closes it when that part is already shown. */
    private void togglePanel(View show, View hide) {
        // With the panel open on smileys, tapping smiley closes it, while tapping more switches it
        // to the extra part.
        if (morePanel.getVisibility() == View.VISIBLE && show.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
            return;
        }
        hideInputMethod();
        morePanel.setVisibility(View.VISIBLE);
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
    }

    void hideInputMethod() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RESOURCE && resultCode == RESULT_CODE_RESOURCE && data != null) {
            List<MyResc> resources = (List<MyResc>) data.getSerializableExtra("resuourceInfos");
            // A missing or empty selection sends nothing and asks for no token.
            if (resources != null && !resources.isEmpty()) {
                // A token is fetched before any resource goes out. The chosen list goes along to
                // that request's callback, and sendResource takes the token as its second
                // argument.
                apiHelper.getToken(new ChatActivity$11(this, resources));
            }
        } else if (requestCode == REQUEST_CODE_GROUP_DETAILS && resultCode == 100) {
            // The 100 from group details is passed up as this screen's own result, so its caller
            // also learns the chat ended.
            setResult(100);
            finish();
        }
    }

    /** Sends the typed text, smiley keys and all, and empties the input. */
    void sendText(String content) {
        // Only an empty string is skipped; text of spaces alone is still sent.
        if (content.length() == 0) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        send(message);
        // The input is cleared only after the message has been handed to send.
        inputEditText.setText("");
    }

    /** Sends one of my resources, described by its attributes, with the token that opens it. */
    void sendResource(MyResc resource, String token) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // The body is a fixed text, and the resource's details travel as message attributes.
        message.addBody(new TextMessageBody(getString(R.string.chat_resource_file)));
        putAttribute(message, "jiaGe", resource.getJiaGe());
        putAttribute(message, "miaoShu", resource.getMiaoShu());
        putAttribute(message, "ziYuanBiaoTi", resource.getZiYuanBiaoTi());
        putAttribute(message, "nianJi", resource.getNianJi());
        putAttribute(message, "size", resource.getSize());
        putAttribute(message, "tuoZhanMing", resource.getTuoZhanMing());
        putAttribute(message, "woDeZiYuanId", resource.getWoDeZiYuanId());
        putAttribute(message, "xueDuan", resource.getXueDuan());
        putAttribute(message, "xueKe", resource.getXueKe());
        putAttribute(message, "zhangTai", resource.getZhangTai());
        putAttribute(message, "ziYuanLeiXing", resource.getZiYuanLeiXing());
        putAttribute(message, "ziYuanTuPianUrl", resource.getZiYuanTuPianUrl());
        // The token is one attribute among the others, so a receiver reads it from the same
        // message.
        putAttribute(message, "token", token);
        send(message);
    }

    private static void putAttribute(EMMessage message, String key, Object value) {
        // Null values are skipped, so a receiver finds no key rather than the text "null". Other
        // values are stringified, so a price of 9.5 becomes "9.5".
        if (value != null) {
            message.setAttribute(key, String.valueOf(value));
        }
    }

    private void send(EMMessage message) {
        // Only exactly 2 marks a group message; other messages keep the SDK's default chat type.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setReceipt(toChatUsername);
        // The message is added locally first so the list can show it at once. sendMessage gets a
        // null callback, so the outcome of the send is not handled here.
        conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, null);
        messageAdapter.scrollToBottom();
        // RESULT_OK tells the caller that at least one message was sent from this screen.
        setResult(RESULT_OK);
    }
}
