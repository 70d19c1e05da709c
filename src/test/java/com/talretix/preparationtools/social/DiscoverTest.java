/*
 * Drives the discover screens end to end under Robolectric, logging in as a fixture user and
 * building real activities and fragments against the test chat server. The cases are: the new-post
 * hint on the discover fragment clearing once the friend circle has been opened, and a failed
 * next-page request leaving the circle's page counter so the same page is requested again. The
 * others are an invite to publish being sent as a chat message, the empty state shown to a user
 * with no friends, and the resource list reached from a user's details.
 */
package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.TestSupport.field;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.social.SocialTestSupport.rows;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.withoutTheGateway;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FriendCircle;
import com.talretix.preparationtools.activity.Activity_FriendRes;
import com.talretix.preparationtools.activity.Activity_InviteFabu;
import com.talretix.preparationtools.activity.Activity_UserDetails;
import com.talretix.preparationtools.entity.PeopleDynamic;
import com.talretix.preparationtools.fragment.FragmentFind;
import com.talretix.pulltorefresh.PullToRefreshListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatServer;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class DiscoverTest {
    @Before
    public void freshChat() {
        // Resetting the chat server before every test keeps messages and conversations from one
        // test, such as the invite sent in inviteAFriendToPublish, out of the next.
        EMChatServer.reset();
    }


    @Test
    public void newFriendPostsShowUntilTheCircleIsOpened() throws Exception {
        logIn("1", "王老师");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentFind find = new FragmentFind();
        // commitNow attaches the fragment synchronously, so find.getView() on the next line
        // already has a view; a plain commit would leave it pending and getView() could return
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        View hint = find.getView().findViewById(R.id.new_dynamic_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);

        // Opening the circle and waiting for its eight rows to load is what should mark the
        // friends' posts as seen before the fragment is reloaded.
        Activity_FriendCircle circle = Robolectric.buildActivity(Activity_FriendCircle.class).setup().get();
        ListView list = ((PullToRefreshListView) circle.findViewById(R.id.list)).getRefreshableView();
        waitFor(() -> rows(list) == 8);

        find.reload();
        waitFor(() -> hint.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aNextPageOfTheCircleThatFailsIsAskedForAgainNextTime() throws Exception {
        logIn("1", "王老师");
        Activity_FriendCircle circle = Robolectric.buildActivity(Activity_FriendCircle.class).setup().get();
        PullToRefreshListView list = circle.findViewById(R.id.list);
        waitFor(() -> rows(list.getRefreshableView()) == 8);
        // The next page is requested inside withoutTheGateway, and pageNum is expected to end at
        // 1, so a failed page does not advance the counter.
        withoutTheGateway(() -> {
            circle.onPullUpToRefresh(list);
            // field returns the member read by reflection, so it is cast to int before the
            // comparison.
            waitFor(() -> (int) field(circle, "pageNum") == 1);
        });
    }

    @Test
    public void inviteAFriendToPublish() throws Exception {
        logIn("1", "王老师");
        Activity_InviteFabu invite = Robolectric.buildActivity(Activity_InviteFabu.class).setup().get();
        ListView list = ((PullToRefreshListView) invite.findViewById(R.id.lv_list)).getRefreshableView();
        waitFor(() -> rows(list) == 1);
        // ListView positions count header views, so the first friend row is at
        // getHeaderViewsCount() rather than at 0.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        invite.findViewById(R.id.btn_right).performClick();
        waitFor(invite::isFinishing);
        // The one listed friend is expected to be user 2, so the invite must be the last message
        // in the conversation with "2".
        EMMessage sent = EMChatManager.getInstance().getConversation("2").getLastMessage();
        assertEquals(invite.getString(R.string.invite_fabu_tip), ((TextMessageBody) sent.getBody()).getMessage());
    }

    @Test
    public void withoutFriendsTheCircleInvitesToAddSome() throws Exception {
        logIn("3", "小张妈妈");
        Activity_FriendCircle circle = Robolectric.buildActivity(Activity_FriendCircle.class).setup().get();
        waitFor(() -> circle.findViewById(R.id.contact_empty_layout).getVisibility() == View.VISIBLE);
        // The list is expected to be GONE rather than merely empty while the empty layout is
        // shown.
        assertEquals(View.GONE, circle.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void aUsersDetailsListTheirResources() throws Exception {
        logIn("1", "王老师");
        Activity_UserDetails user = Robolectric.buildActivity(Activity_UserDetails.class,
                new Intent().putExtra("haoyouId", "2").putExtra("userId", "2")).setup().get();
        user.findViewById(R.id.rl_userdetails_friend_res).performClick();
        // The intent the details screen started is reused, so Activity_FriendRes receives exactly
        // the extras the click put on it.
        Activity_FriendRes resources = Robolectric.buildActivity(Activity_FriendRes.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        ListView list = resources.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 8);
        // Checking the first row and the last of the eight also checks the order in which the
        // resources are listed.
        assertEquals("化学方程式微课", ((PeopleDynamic) list.getAdapter().getItem(0)).getZiYuanBiaoTi());
        assertEquals("2006", ((PeopleDynamic) list.getAdapter().getItem(7)).getZiYuanId());
    }
}
