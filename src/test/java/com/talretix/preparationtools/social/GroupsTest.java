/*
 * Exercises group features under Robolectric against the test chat server, switching the logged-in
 * user mid-test to play both sides of an exchange. The flows covered are creating a group, adding
 * a member who then sees its messages as unread, finding a group by number, applying and having
 * the owner agree, and a member leaving or being removed. The rest check clicks made before data
 * has arrived and a group id that no longer exists. Server state is read back through ask to
 * confirm each change, and activities started by one screen are built from the intent taken off
 * its shadow.
 */
package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.social.SocialTestSupport.threads;
import static com.talretix.preparationtools.social.SocialTestSupport.waitForWorkers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.activity.Activity_FindGroup;
import com.talretix.preparationtools.activity.ChatActivity;
import com.talretix.preparationtools.activity.EditActivity;
import com.talretix.preparationtools.activity.GroupDetailsActivity;
import com.talretix.preparationtools.activity.GroupsActivity_Temp;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.NewGroupActivity;
import com.talretix.preparationtools.activity._AgreeJoinGroupActivity;
import com.talretix.preparationtools.activity._GroupMessageActivity;
import com.talretix.preparationtools.activity._JoinGroupActivity;
import com.talretix.preparationtools.activity._JoinGroupDetailActivity;
import com.talretix.pulltorefresh.PullToRefreshListView;

import com.easemob.chat.EMChatServer;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class GroupsTest {
    @Before
    public void freshChat() {
        // Each test starts from the same chat server state, so groups, members and messages
        // changed here do not leak between tests.
        EMChatServer.reset();
    }


    @Test
    public void createAGroupThenAddAMemberWhoGetsItsMessagesBeforeOpeningIt() throws Exception {
        logIn("1", "王老师");
        NewGroupActivity create = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.edit_group_name)).setText("三年级数学");
        create.findViewById(R.id.btn_save).performClick();
        waitFor(create::isFinishing);

        GroupsActivity_Temp mine = Robolectric.buildActivity(GroupsActivity_Temp.class).setup().get();
        ListView list = mine.findViewById(R.id.list);
        // The list is only a readiness signal; the new group itself is checked against the
        // server's cJianList, where for user 1 it is expected first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        JSONObject groups = ask("huoQuWoChuangJianDeHeWoJiaRuDeQun", "yongHuId=1");
        JSONObject created = groups.getJSONArray("cJianList").getJSONObject(0);
        assertEquals("三年级数学", created.getString("mingCheng"));

        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", created.getString("qunId"))).setup().get();
        GridView grid = details.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The item at position 1 is the one whose click starts the member picker; its intent is
        // answered below with RESULT_OK and newmembers ["2"], which reaches the activity's result
        // handling.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.container).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("newmembers", new String[] {"2"}));
        // The grid grows from 2 to 3 items for the one added member.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertTrue(ask("huoQuQunChengYuanLieBiao", "yongHuId=1&qunId=" + created.getString("qunId"))
                .toString().contains("李老师"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("chatType", 2).putExtra("groupId", created.getString("qunId"))).setup().get();
        // Two messages are sent, so user 2 should see an unread count of 2 and the second text as
        // the last message.
        for (String text : new String[] {"周五交教案", "记得带试卷"}) {
            ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
            chat.findViewById(R.id.chat_send).performClick();
        }
        // User 2 logs in without ever having opened the group chat, which is the case the test
        // name describes.
        MyApplication.getInstance().logout(null);
        logIn("2", "李老师");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbtn_message).performClick();
        ListView conversations = ((PullToRefreshListView) main.findViewById(R.id.listview_pull_refresh)).getRefreshableView();
        int first = conversations.getHeaderViewsCount();
        // Exactly one conversation is expected after the header rows.
        waitFor(() -> conversations.getAdapter().getCount() == first + 1);
        View row = conversations.getAdapter().getView(first, null, conversations);
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
        assertEquals("记得带试卷", ((TextView) row.findViewById(R.id.message)).getText().toString());
        conversations.performItemClick(row, first, first);
        ListView messages = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .findViewById(R.id.chat_list);
        assertEquals(2, messages.getAdapter().getCount());
    }

    @Test
    public void findAGroupAskToJoinAndTheOwnerAgrees() throws Exception {
        logIn("3", "小张妈妈");
        NewGroupActivity create = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.edit_group_name)).setText("家长二群");
        create.findViewById(R.id.btn_save).performClick();
        waitFor(create::isFinishing);
        // For user 3 the newly created group is expected at index 1 of cJianList, after one
        // already in the fixture.
        JSONObject created = ask("huoQuWoChuangJianDeHeWoJiaRuDeQun", "yongHuId=3").getJSONArray("cJianList").getJSONObject(1);

        logIn("1", "王老师");
        Activity_FindGroup find = Robolectric.buildActivity(Activity_FindGroup.class).setup().get();
        EditText search = find.findViewById(R.id.et_select_find);
        search.setText(created.getString("qunHao"));
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search the way the keyboard's
        // search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = find.findViewById(R.id.lv_find_expert);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        _JoinGroupDetailActivity detail = Robolectric.buildActivity(_JoinGroupDetailActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.group_name)).getText().toString().contains("家长二群"));
        // The join button does nothing until the group's member list has come in.
        waitFor(() -> {
            detail.findViewById(R.id.joinBtn).performClick();
            // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
            // can still take it to build the join screen.
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        _JoinGroupActivity join = Robolectric.buildActivity(_JoinGroupActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) join.findViewById(R.id.et_reason)).setText("王老师想加入");
        join.findViewById(R.id.btn_send).performClick();
        waitFor(join::isFinishing);

        logIn("3", "小张妈妈");
        InviteMessage application = new InviteMessage(); // as the main screen's chat listener keeps it
        application.setFrom("1");
        application.setGroupId(created.getString("qunId"));
        application.setGroupName("家长二群");
        application.setReason("王老师想加入");
        application.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
        // The stored application is what _GroupMessageActivity lists, so the owner's side can be
        // tested without a live chat notification.
        new InviteMessgeDao(MyApplication.getInstance()).saveMessage(application);
        _GroupMessageActivity notices = Robolectric.buildActivity(_GroupMessageActivity.class).setup().get();
        ListView applications = notices.findViewById(R.id.list);
        // The row is expected to show the sender's name only after it has been fetched, hence the
        // wait.
        waitFor(() -> shows(applications.getAdapter().getView(0, null, applications), "王老师"));
        applications.performItemClick(null, 0, 0);
        _AgreeJoinGroupActivity agree = Robolectric.buildActivity(_AgreeJoinGroupActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        agree.findViewById(R.id.btn_agree).performClick();
        waitFor(agree::isFinishing);
        assertTrue(ask("huoQuQunChengYuanLieBiao", "yongHuId=3&qunId=" + created.getString("qunId"))
                .toString().contains("王老师"));
    }

    @Test
    public void anApplicationTappedBeforeItsSenderHasLoadedStillOpens() throws Exception {
        logIn("3", "小张妈妈");
        InviteMessage application = new InviteMessage(); // as the main screen's chat listener keeps it
        application.setFrom("1");
        application.setGroupId("3002");
        application.setGroupName("家长交流群");
        application.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
        new InviteMessgeDao(MyApplication.getInstance()).saveMessage(application);
        // Without running the main looper, so the senders' names have not come in yet.
        _GroupMessageActivity notices = Robolectric.buildActivity(_GroupMessageActivity.class).create().start().resume().get();
        ListView applications = notices.findViewById(R.id.list);
        // The tap happens before the sender's name has loaded and must still start
        // _AgreeJoinGroupActivity.
        applications.performItemClick(null, 0, 0);
        assertEquals(_AgreeJoinGroupActivity.class.getName(),
                shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> shows(applications.getAdapter().getView(0, null, applications), "王老师"));
    }

    @Test
    public void theNameCanBeEditedOnlyOnceTheGroupHasLoaded() throws Exception {
        logIn("2", "李老师");
        // Without running the main looper, so the group has not come in yet.
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", "3001")).create().start().resume().get();
        ShadowDialog.getLatestDialog().onBackPressed(); // back takes the loading dialog away
        details.findViewById(R.id.rl_edit_group).performClick();
        // With the group not yet loaded, the edit click must start nothing.
        assertNull(shadowOf(details).getNextStartedActivity());
        GridView grid = details.findViewById(R.id.gridview);
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // a touch on the members too
        // The threads taken here, before the looper is run, are the baseline that waitForWorkers
        // compares against.
        Set<Thread> before = threads();
        waitFor(() -> grid.getAdapter() != null);
        // Once the adapter is set, the same click is expected to open EditActivity.
        details.findViewById(R.id.rl_edit_group).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        waitForWorkers(before, GroupDetailsActivity.class); // its sync with the chat server, before the next test
    }

    @Test
    public void aMemberLeavesFromTheGroupChatWhereTheOwnerWouldDissolveAndTheChatCloses() throws Exception {
        logIn("1", "王老师");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("chatType", 2).putExtra("groupId", "3001")).setup().get();
        chat.findViewById(R.id.chat_group_details).performClick();
        // The intent is kept so that the details screen's result can later be handed back to the
        // chat through it.
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
        GridView grid = details.findViewById(R.id.gridview);
        // User 1 is a member rather than the owner here, so the wait is for the leave button to
        // become visible.
        waitFor(() -> grid.getAdapter() != null && details.findViewById(R.id.btn_exit_grp).getVisibility() == View.VISIBLE);
        assertTrue(shows(grid.getAdapter().getView(0, null, grid), "李老师"));
        // The dissolve button, meant for the owner, must stay hidden for a member.
        assertEquals(View.GONE, details.findViewById(R.id.btn_exitdel_grp).getVisibility());
        details.findViewById(R.id.btn_exit_grp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        waitFor(details::isFinishing);
        // Membership is read back as user 2 to confirm user 1 is no longer in group 3001.
        assertFalse(ask("huoQuQunChengYuanLieBiao", "yongHuId=2&qunId=3001").toString().contains("王老师"));
        // Passing the details screen's result code back to the chat is expected to close the chat.
        shadowOf(chat).receiveResult(open, shadowOf(details).getResultCode(), null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theOwnerRemovesAMemberWhoNeverOpenedTheChatAndTheyAreTold() throws Exception {
        logIn("2", "李老师");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", "3001")).setup().get();
        GridView grid = details.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // A long click on the member at position 1 raises the confirmation dialog confirmed below.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.container).performLongClick();
        Set<Thread> before = threads();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // The grid drops from 3 to 2 items once the member is removed.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        waitForWorkers(before, GroupDetailsActivity.class); // the chat removal, done as the owner

        logIn("1", "王老师");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("chatType", 2).putExtra("groupId", "3001")).setup().get();
        waitFor(chat::isFinishing);
        // A removed member opening the group chat is expected to see it finish at once with result
        // code 100.
        assertEquals(100, shadowOf(chat).getResultCode());
    }

    @Test
    public void aGroupThatIsGoneClosesItsDetails() throws Exception {
        logIn("1", "王老师");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", "9999")).setup().get();
        // Group id 9999 is not in the fixture, so the details screen is expected to finish by
        // itself.
        waitFor(details::isFinishing);
    }
}
