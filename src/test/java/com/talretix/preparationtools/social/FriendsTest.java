/*
 * Runs the friendship flows from start to finish against the chat server and the app's queries:
 * listing and searching contacts, searching for new people, sending and accepting a request, the
 * profile actions that depend on the relationship, and deleting a friend. A received request is
 * saved through InviteMessgeDao before the request screen is built, and that screen then lists it.
 * Outcomes are checked on the screens or through ask, mostly with the huoQuHaoYouLieBiao query for
 * a user's friend list. The chat server is reset before each test.
 */
package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.activity.Activity_FriendVerify;
import com.talretix.preparationtools.activity.Activity_FriendVerify_Detail;
import com.talretix.preparationtools.activity.Activity_NewFriend;
import com.talretix.preparationtools.activity.AddFriendActivity;
import com.talretix.preparationtools.activity.ContactsActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;

import com.easemob.chat.EMChatServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FriendsTest {
    @Before
    public void freshChat() {
        EMChatServer.reset();
    }


    @Test
    public void contactsListAndSearchTheFriendsAfterTheGroupsRow() throws Exception {
        logIn("1", "王老师");
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.list);
        // A count of two is the groups row at position 0 plus user 1's single friend, which is why
        // the friend is read at index 1.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("2", ((com.talretix.preparationtools.entity.User) list.getAdapter().getItem(1)).getYongHuId());
        ((EditText) contacts.findViewById(R.id.search_editText)).setText("张");
        // Filtering runs as the text changes, with no search action: 张 leaves one row and 南京
        // brings the count back to two.
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) contacts.findViewById(R.id.search_editText)).setText("南京");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aSecondSearchWithNoMatchEmptiesTheList() throws Exception {
        logIn("1", "王老师");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        EditText search = add.findViewById(R.id.search_key_friend);
        ListView list = add.findViewById(R.id.lv);
        search.setText("李老师");
        // The search runs only when the search editor action fires, not on text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getChildCount counts the row views that are laid out, not the adapter's items.
        waitFor(() -> list.getChildCount() == 1);
        search.setText("赵老师");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second search replaces the earlier results instead of adding to them. Since 赵老师
        // matches nobody, the row from the first search must be gone.
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void askAFriendAndTheyAccept() throws Exception {
        logIn("3", "小张妈妈");
        // User 3 sends the request to user 1 through the haoYouId extra, which is spelled
        // differently from the haoyouId extra used by the profile screen.
        Activity_FriendVerify ask = Robolectric.buildActivity(Activity_FriendVerify.class,
                new Intent().putExtra("haoYouId", "1")).setup().get();
        ((EditText) ask.findViewById(R.id.et_reason)).setText("我是小张妈妈");
        ask.findViewById(R.id.btn_send).performClick();
        // The request screen finishing shows the request went through.
        waitFor(ask::isFinishing);

        logIn("1", "王老师");
        InviteMessage received = new InviteMessage(); // as the main screen's chat listener keeps it
        received.setFrom("3");
        received.setReason("我是小张妈妈");
        received.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        new InviteMessgeDao(MyApplication.getInstance()).saveMessage(received);
        Activity_NewFriend requests = Robolectric.buildActivity(Activity_NewFriend.class).setup().get();
        ListView list = requests.findViewById(R.id.friends_msg_listview);
        // This first row view is kept only for its accept button. The wait below renders new views
        // until the sender's name appears.
        View row = list.getAdapter().getView(0, null, list);
        waitFor(() -> shows(list.getAdapter().getView(0, null, list), "小张妈妈"));
        row.findViewById(R.id.btnAccept).performClick();
        // The row's accept button does not accept by itself; it starts the detail screen, and the
        // accept button there makes the change and finishes that screen.
        Activity_FriendVerify_Detail detail = Robolectric.buildActivity(Activity_FriendVerify_Detail.class,
                shadowOf(requests).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_accept).performClick();
        waitFor(detail::isFinishing);
        // Success is checked from the requester's side: user 3's friend list must now contain user
        // 1.
        assertTrue(ask("huoQuHaoYouLieBiao", "yongHuId=3").getJSONArray("list").toString().contains("\"yongHuId\":\"1\""));
    }

    @Test
    public void aRequestAcceptedFromItsRowShowsAsAgreed() throws Exception {
        logIn("3", "小张妈妈");
        Activity_FriendVerify ask = Robolectric.buildActivity(Activity_FriendVerify.class,
                new Intent().putExtra("haoYouId", "1")).setup().get();
        ask.findViewById(R.id.btn_send).performClick();
        waitFor(ask::isFinishing);

        logIn("1", "王老师");
        InviteMessage received = new InviteMessage(); // as the main screen's chat listener keeps it
        received.setFrom("3");
        received.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        new InviteMessgeDao(MyApplication.getInstance()).saveMessage(received);
        Activity_NewFriend requests = Robolectric.buildActivity(Activity_NewFriend.class).setup().get();
        ListView list = requests.findViewById(R.id.friends_msg_listview);
        // Tapping the row rather than its button starts the detail screen for a result, and that
        // result is what lets the list update the row's status afterwards.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(requests).getNextStartedActivityForResult().intent;
        Parcel parcel = Parcel.obtain(); // the message reaches the next screen as a copy, as on a device
        open.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        // Because the detail screen works on a copy, any status it sets never reaches the list's
        // object, and the list can only learn it through the result.
        parcel.setDataPosition(0);
        Activity_FriendVerify_Detail detail = Robolectric.buildActivity(Activity_FriendVerify_Detail.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        detail.findViewById(R.id.btn_accept).performClick();
        waitFor(detail::isFinishing);
        // The detail screen's result code is passed back to the list screen explicitly, because
        // activities built separately do not deliver results to each other. After that the row's
        // button must read 已同意.
        shadowOf(requests).receiveResult(open, shadowOf(detail).getResultCode(), null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已同意", ((TextView) row.findViewById(R.id.btnAccept)).getText().toString());
    }

    @Test
    public void acceptingSomeoneAlreadyAFriendSaysSo() throws Exception {
        logIn("1", "王老师");
        InviteMessage request = new InviteMessage();
        request.setFrom("2");
        request.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        Activity_FriendVerify_Detail detail = Robolectric.buildActivity(Activity_FriendVerify_Detail.class,
                new Intent().putExtra("msg", request)).setup().get();
        detail.findViewById(R.id.btn_accept).performClick();
        waitFor(() -> "对方已经是您的好友".equals(ShadowToast.getTextOfLatestToast()));
        // Since user 2 is already user 1's friend, accepting shows the toast and the screen stays
        // open instead of finishing.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aProfileOffersWhatFitsTheFriendship() throws Exception {
        logIn("1", "王老师");
        // Three relationships are checked: a friend gets the send-message action and the delete
        // row, a stranger gets add-friend and no delete row, and the user's own profile hides the
        // chat row. Each wait is on text, because the actions fill in only after the profile
        // loads.
        Activity_AddFriendDetail friend = open("2");
        waitFor(() -> shows(friend.findViewById(R.id.actionView), "发送消息"));
        assertEquals(View.VISIBLE, friend.findViewById(R.id.deleteLayout).getVisibility());
        Activity_AddFriendDetail stranger = open("3");
        waitFor(() -> shows(stranger.findViewById(R.id.actionView), "添加好友"));
        assertEquals(View.GONE, stranger.findViewById(R.id.deleteLayout).getVisibility());
        Activity_AddFriendDetail me = open("1");
        waitFor(() -> shows(me.findViewById(R.id.nickNameView), "王老师"));
        assertEquals(View.GONE, me.findViewById(R.id.chatLayout).getVisibility());
    }

    @Test
    public void deletingAFriendEndsItForBoth() throws Exception {
        logIn("1", "王老师");
        Activity_AddFriendDetail friend = open("2");
        waitFor(() -> shows(friend.findViewById(R.id.actionView), "发送消息"));
        friend.findViewById(R.id.deleteLayout).performClick();
        // Delete asks for confirmation first, and the screen finishes only after the dialog's ok
        // button is pressed.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        waitFor(friend::isFinishing);
        // Checked from the other side: user 2's friend list must be empty, so deleting removes the
        // friendship for both users and not only from user 1's list.
        JSONObject friendsOfTwo = ask("huoQuHaoYouLieBiao", "yongHuId=2");
        assertEquals(0, friendsOfTwo.getJSONArray("list").size());
    }

    /**
     * Opens the profile named by the haoyouId extra as the logged-in user sees it, after setup has
     * run.
     */
    private static Activity_AddFriendDetail open(String id) {
        return Robolectric.buildActivity(Activity_AddFriendDetail.class, new Intent().putExtra("haoyouId", id)).setup().get();
    }
}
