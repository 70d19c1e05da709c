/*
 * Sends a message from a teacher's session through the me tab's customer-service row and checks
 * that it reaches the service account's own message list. User 1 opens the chat from the main
 * screen, sends one text and sees a single conversation. The session is then ended, and account 4
 * logs in and must see that conversation with the sender's name and the text. The chat server is
 * reset before every test, so no earlier conversation changes the row count.
 */
package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.social.SocialTestSupport.rows;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ChatActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.pulltorefresh.PullToRefreshListView;

import com.easemob.chat.EMChatServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 13: the me tab's 在线客服 row chats with the customer-service account. */
@RunWith(AppTestRunner.class)
public class CustomerServiceTest {
    @Before
    public void freshChat() {
        EMChatServer.reset();
    }

    @Test
    public void aMessageToCustomerServiceReachesItsAccount() throws Exception {
        logIn("1", "王老师");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbtn_me).performClick();
        main.findViewById(R.id.ll_xiaoer).performClick();
        // The main screen is paused while the chat is in front and resumed after the chat
        // finishes, following the lifecycle of a screen that is left and then returned to.
        controller.pause();
        // The chat is built from the intent the main screen started, so it receives whatever
        // extras the customer-service row put there.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("怎么上传资源？");
        chat.findViewById(R.id.chat_send).performClick();
        chat.finish();
        controller.resume();
        main.findViewById(R.id.rbtn_message).performClick();
        waitFor(() -> conversationShows(main, "在线客服"));
        // Logging out before the second logIn ends user 1's chat session, so account 4 starts a
        // separate session of its own.
        MyApplication.getInstance().logout(null);

        logIn("4", "在线客服");
        MainActivity service = Robolectric.buildActivity(MainActivity.class).setup().get();
        service.findViewById(R.id.rbtn_message).performClick();
        waitFor(() -> conversationShows(service, "王老师") && conversationShows(service, "怎么上传资源？"));
    }

    /**
     * True only when rows reports exactly one conversation and that row's view contains the text.
     * The adapter position is offset by getHeaderViewsCount because the pull-to-refresh list
     * places its header views before the data rows.
     */
    private static boolean conversationShows(MainActivity main, String text) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.listview_pull_refresh)).getRefreshableView();
        return rows(list) == 1 && shows(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), text);
    }
}
