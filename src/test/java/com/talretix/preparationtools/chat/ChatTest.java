/*
 * Exercises chat under Robolectric, with the chat server reset before each test so messages and
 * conversations never carry over from one test to the next. Most tests play two users in turn: one
 * logs in, acts, finishes the chat and logs out, and then the other logs in and checks what
 * arrived. openChatWith builds ChatActivity for a peer from a "userId" extra. startLoginService
 * runs HuanxinService with a result receiver, and the results reach a main-looper Handler.
 */
package com.talretix.preparationtools.chat;

import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.logInThroughTheApp;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.AbsListView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatServer;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FriendVerify;
import com.talretix.preparationtools.activity.ChatActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.service.HuanxinResultReceiver;
import com.talretix.preparationtools.service.HuanxinService;
import com.talretix.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ChatTest {

    @Before
    public void forgetEarlierChats() {
        // Clears the server's stored chats before every test, so the counts the tests assert start
        // from nothing.
        EMChatServer.reset();
    }

    @Test
    public void aTextSentToAUserShowsInTheirMessagesTabWithItsUnreadCountWhenTheyLogIn() {
        logInThroughTheApp("teacher1", "123456");
        ChatActivity chat = openChatWith("2");
        ((EditText) chat.findViewById(R.id.chat_input)).setText("明天交教案[微笑]");
        chat.findViewById(R.id.chat_send).performClick();
        // Sending adds exactly one row to the list and empties the input field.
        assertEquals(1, ((ListView) chat.findViewById(R.id.chat_list)).getAdapter().getCount());
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
        chat.finish();
        // Logging out ends the first user's session so the second user can log in on the same
        // application.
        MyApplication.getInstance().logout(null);

        MainActivity main = logInThroughTheApp("teacher2", "654321");
        main.findViewById(R.id.rbtn_message).performClick();
        ListView conversations = ((PullToRefreshListView) main.findViewById(R.id.listview_pull_refresh)).getRefreshableView();
        // Header views come first in the adapter, so the first conversation sits at the header
        // count and one conversation gives a count of that plus one.
        int first = conversations.getHeaderViewsCount();
        // Also waits for the badge on the messages tab to show one unread message.
        waitFor(() -> conversations.getAdapter().getCount() == first + 1
                && "1".equals(((TextView) main.findViewById(R.id.unread_counts)).getText().toString()));
        View row = conversations.getAdapter().getView(first, null, conversations);
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
        assertEquals("明天交教案[微笑]", ((TextView) row.findViewById(R.id.message)).getText().toString());

        // Opening the conversation starts ChatActivity with the sender's id, "1".
        conversations.performItemClick(row, first, first);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("userId"));
        ChatActivity reply = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView list = (ListView) reply.findViewById(R.id.chat_list);
        assertEquals(1, list.getAdapter().getCount());
        TextView content = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.chat_message_content);
        assertEquals("明天交教案[微笑]", content.getText().toString());
        // Opening the chat marks the message read, so the unread count for "1" drops to zero.
        assertEquals(0, EMChatManager.getInstance().getConversation("1").getUnreadMsgCount());
    }

    @Test
    public void myResourceSentIntoTheChatReachesThePeerAndOpensItsPreview() {
        logIn("1", "王老师");
        ChatActivity chat = openChatWith("2");
        chat.findViewById(R.id.chat_more).performClick();
        chat.findViewById(R.id.chat_send_resource).performClick();
        // chat_more and then chat_send_resource start a picker for a result. The answer below is
        // delivered by hand with result code 102 and a list of MyResc under the key
        // "resuourceInfos".
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        MyResc resource = new MyResc();
        resource.setWoDeZiYuanId("101");
        resource.setZiYuanBiaoTi("三年级数学《分数的初步认识》教案");
        resource.setZiYuanLeiXing(1);
        ArrayList<MyResc> chosen = new ArrayList<MyResc>();
        chosen.add(resource);
        shadowOf(chat).receiveResult(chooser, 102, new Intent().putExtra("resuourceInfos", chosen));
        ListView sent = (ListView) chat.findViewById(R.id.chat_list);
        // The resource message shows as one row once it has been sent.
        waitFor(() -> sent.getAdapter().getCount() == 1);
        chat.finish();
        MyApplication.getInstance().logout(null);

        logIn("2", "李老师");
        ChatActivity received = openChatWith("1");
        ListView list = (ListView) received.findViewById(R.id.chat_list);
        TextView content = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.chat_message_content);
        // The received row shows the resource title after a fixed tag.
        assertEquals("[资源文件] 三年级数学《分数的初步认识》教案", content.getText().toString());
        content.performClick();
        Intent preview = shadowOf(received).getNextStartedActivity();
        assertEquals("101", preview.getStringExtra("resourceId"));
        // Clicking the row starts a preview carrying the resource id both as a string and inside
        // the serialized MyResc.
        assertEquals("101", ((MyResc) preview.getSerializableExtra("myResces")).getWoDeZiYuanId());
    }

    @Test
    public void olderMessagesComeInPagesOfTwentyWhenTheListRestsAtItsTop() {
        logIn("1", "王老师");
        ChatActivity chat = openChatWith("2");
        // Sends 25 messages, more than one page of 20.
        for (int i = 1; i <= 25; i++) {
            ((EditText) chat.findViewById(R.id.chat_input)).setText("第" + i + "条");
            chat.findViewById(R.id.chat_send).performClick();
        }
        chat.finish();
        MyApplication.getInstance().logout(null);

        logIn("2", "李老师");
        ListView list = (ListView) openChatWith("1").findViewById(R.id.chat_list);
        // Opening the chat loads only the newest 20 of the 25 messages.
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // setSelection(0) and idling the main looper leave the list resting at its top. The scroll
        // listener is then called directly with SCROLL_STATE_IDLE, which loads the remaining 5 for
        // 25 rows, with the oldest message "第1条" at position 0.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("第1条", ((TextMessageBody) ((EMMessage) list.getAdapter().getItem(0)).getBody()).getMessage());
        // A second idle at the top, with nothing older left, leaves the count at 25.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void theChatLoginServiceReportsToTheReceiverItIsGiven() {
        final List<Integer> results = new ArrayList<Integer>();
        // The handler records each result's what value in the order it arrives.
        HuanxinResultReceiver receiver = new HuanxinResultReceiver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        });
        // With no user set, the service reports 101 and its static state becomes LoginFailed.
        MyApplication.getInstance().clearUser();
        startLoginService(receiver);
        waitFor(() -> results.size() == 1);
        assertEquals(Integer.valueOf(101), results.get(0));
        assertEquals(HuanxinService.RESULT.LoginFailed, HuanxinService.state);

        JiaZhangInfo user = new JiaZhangInfo();
        user.setYongHuId("3");
        // After a user with id "3" is set, the same service reports 100, LoginSuccess, and makes
        // "3" the current chat user.
        MyApplication.getInstance().setUser(user);
        startLoginService(receiver);
        waitFor(() -> results.size() == 2);
        assertEquals(Integer.valueOf(100), results.get(1));
        assertEquals(HuanxinService.RESULT.LoginSuccess, HuanxinService.state);
        assertEquals("3", EMChatManager.getInstance().getCurrentUser());
    }

    private static void startLoginService(HuanxinResultReceiver receiver) {
        // Passes the receiver in the start intent under "OnActionListener", then creates the
        // service and runs startCommand with flags 0 and start id 1.
        Robolectric.buildService(HuanxinService.class, new Intent().putExtra("OnActionListener", receiver)).create().startCommand(0, 1);
    }

    @Test
    public void aFriendRequestMadeWhileTheReceiverIsAwayReachesTheirNewFriendsRowWhenTheyLogIn() {
        logInThroughTheApp("teacher1", "123456");
        // The peer is passed as the "haoYouId" extra.
        Activity_FriendVerify verify = Robolectric.buildActivity(Activity_FriendVerify.class,
                new Intent().putExtra("haoYouId", "2")).setup().get();
        ((EditText) verify.findViewById(R.id.et_reason)).setText("我是王老师");
        verify.findViewById(R.id.btn_send).performClick();
        // The verify screen finishing is taken as the request having been sent.
        waitFor(verify::isFinishing);
        MyApplication.getInstance().logout(null);

        MainActivity main = logInThroughTheApp("teacher2", "654321");
        // Reads the invites stored for the second user after their log-in.
        InviteMessgeDao invites = new InviteMessgeDao(main);
        waitFor(() -> invites.getNewFriendInviteMessages().size() == 1);
        InviteMessage invite = invites.getNewFriendInviteMessages().get(0);
        assertEquals("1", invite.getFrom());
        assertEquals("我是王老师", invite.getReason());
        assertEquals(InviteMessage.InviteMesageStatus.BEINVITEED, invite.getStatus());
        main.findViewById(R.id.rbtn_message).performClick();
        // The new-friends header on the messages tab names the requester by display name, not by
        // id.
        waitFor(() -> ((TextView) main.findViewById(R.id.layout_listview_header_newfriend_text)).getText().toString()
                .equals("王老师请求加为好友"));
    }

    /**
     * Builds and fully sets up a ChatActivity for the given peer id, passed as the "userId" extra.
     */
    private static ChatActivity openChatWith(String userId) {
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", userId)).setup().get();
    }
}
