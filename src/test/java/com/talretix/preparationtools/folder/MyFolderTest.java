/*
 * Robolectric tests of the folder screens: listing, deleting and opening my resources, tagging
 * them, sending them to contacts, choosing them for a chat, paging, recycled rows and filters. A
 * @Before method logs in user 1, so every gateway query below uses yongHuId=1. Each test builds an
 * activity, waits with waitFor until its asynchronous load has filled a list, then clicks views
 * and checks the started or result intents, or asks the gateway through ask what it now stores.
 * rows and clickText are shared helpers that reach data rows and dialog buttons. settle idles the
 * main looper after each test.
 */
package com.talretix.preparationtools.folder;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.TestSupport.field;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.withoutTheGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Chat_ChooseSource;
import com.talretix.preparationtools.activity.Activity_CreatTag;
import com.talretix.preparationtools.activity.Activity_MyResource;
import com.talretix.preparationtools.activity.Activity_MyResource_Temp_Parent;
import com.talretix.preparationtools.activity.Activity_MySend;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.Activity_SeleTag;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.activity.Activity_SelectedContacts;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MyFolderTest {

    /** Runs what the clicks posted, such as the end of ButterKnife's click debounce (a static flag). */
    @After
    public void settle() {
        // The debounce flag is static, so if it were left set, the next test's first click in the
        // same JVM would be swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void logInTeacher() {
        logIn("1");
    }

    /**
     * Positions and counts index data rows only: getView(0) is the first resource, not a header,
     * and getCount leaves headers and footers out.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // addHeaderView and addFooterView make the ListView wrap its adapter in a
        // HeaderViewListAdapter, so this returns the wrapped adapter and otherwise the adapter as
        // it is.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Clicks the view showing the text, searching the tree under root. */
    static boolean clickText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too, and Buttons
        // match because they are TextViews. The result is performClick's, which is true only when
        // a click listener ran.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        // A depth-first search that stops at the first child subtree whose click succeeded.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // The text is not in this subtree, or no listener took the click.
        return false;
    }

    @Test
    public void myFolderListsMyResourcesDeletesTheCheckedOnesAndOpensOne() throws Exception {
        // setup() runs create, start and resume, and that starts the first page load.
        Activity_MyResource_Temp_Parent folder = Robolectric.buildActivity(Activity_MyResource_Temp_Parent.class).setup().get();
        ListView list = folder.findViewById(R.id.lv_my_resource);
        // User 1's seed data lists five resources.
        waitFor(() -> rows(list).getCount() == 5);

        // A null convertView inflates a fresh row bound to item 0, so its content_layout carries
        // the same listener as the row on screen.
        View first = rows(list).getView(0, null, list);
        first.findViewById(R.id.content_layout).performClick();
        Intent detail = shadowOf(folder).getNextStartedActivity();
        assertEquals(MyResourceDetails_New.class.getName(), detail.getComponent().getClassName());
        // The first row is resource 105, which is opened as type 5 and later deleted.
        assertEquals("5", detail.getStringExtra("type"));

        // btn_right puts the list into edit mode, where tapping a row selects it instead of
        // opening it.
        folder.findViewById(R.id.btn_right).performClick();
        // The row is inflated again so that it binds with edit mode on.
        rows(list).getView(0, null, list).findViewById(R.id.content_layout).performClick();
        folder.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The assertTrue proves the confirm button was found and clicked, since deleting goes
        // through this dialog.
        assertTrue(clickText(confirm.getWindow().getDecorView(), "确认"));
        waitFor(() -> rows(list).getCount() == 4);
        // The gateway no longer lists resource 105, so the delete reached the server and did not
        // only shrink the local list.
        assertFalse(ask("huoQuWoDeZiYuan", "yongHuId=1&dangQianYeMa=1&meiYeShuLiang=10").toString().contains("\"woDeZiYuanId\":\"105\""));
    }

    @Test
    public void aNewTagIsCreatedAndPutOnAResource() throws Exception {
        Activity_CreatTag create = Robolectric.buildActivity(Activity_CreatTag.class).setup().get();
        ((EditText) create.findViewById(R.id.et_bjmc)).setText("作文");
        // rl_right saves the tag, and the screen finishes once the gateway has answered.
        create.findViewById(R.id.rl_right).performClick();
        waitFor(create::isFinishing);
        assertTrue(ask("huoQuQoDeBiaoQian", "yongHuId=1").toString().contains("作文"));

        // The extra key is spelled as Activity_SeleTag reads it.
        Intent intent = new Intent().putExtra("resouceId", "102");
        Activity_SeleTag tags = Robolectric.buildActivity(Activity_SeleTag.class, intent).setup().get();
        ListView list = tags.findViewById(R.id.tag_list);
        // Three tags are listed, with the new one expected at position 2.
        waitFor(() -> rows(list).getCount() == 3);
        rows(list).getView(2, null, list).findViewById(R.id.container).performClick();
        // top_right stores the chosen tags for resource 102 and then finishes.
        tags.findViewById(R.id.top_right).performClick();
        waitFor(tags::isFinishing);
        String tagId = null;
        // The new tag's id is looked up by its name. If the name were missing, tagId would stay
        // null and the query would carry the text null.
        for (Object tag : ask("huoQuQoDeBiaoQian", "yongHuId=1").getJSONArray("list")) {
            if ("作文".equals(((JSONObject) tag).getString("biaoQianMing"))) {
                tagId = ((JSONObject) tag).getString("biaoQianId");
            }
        }
        String query = "yongHuId=1&dangQianYeMa=1&meiYeShuLiang=10&biaoQianId=" + tagId;
        // Filtering my resources by that tag returns 102 once the tagging is stored.
        waitFor(() -> ask("huoQuWoDeZiYuan", query).toString().contains("\"woDeZiYuanId\":\"102\""));
    }


    /** The contacts to send resource 102 to, once the friend and then the group show. */
    private static Activity_SelectedContacts openContactsToSend() throws Exception {
        MyResc resource = new MyResc();
        resource.setWoDeZiYuanId("102");
        resource.setZiYuanLeiXing(2);
        resource.setZiYuanBiaoTi("古诗词赏析微课视频");
        // The chosen resource travels as a Serializable MyResc beside its id.
        Intent intent = new Intent().putExtra("resouceId", "102").putExtra("myResces", resource);
        Activity_SelectedContacts contacts = Robolectric.buildActivity(Activity_SelectedContacts.class, intent).setup().get();
        ListView list = contacts.findViewById(R.id.list);
        // This list has no headers, so the raw adapter is used: row 0 is the friend and row 1 the
        // group.
        waitFor(() -> list.getAdapter().getCount() == 2);
        return contacts;
    }

    @Test
    public void aResourceSentToAFriendWaitsUnreadInItsRecords() throws Exception {
        Activity_SelectedContacts contacts = openContactsToSend();
        ListView list = contacts.findViewById(R.id.list);
        // Ticking row 0 chooses the friend, and rl_right1 sends.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb).performClick();
        contacts.findViewById(R.id.rl_right1).performClick();
        // The friend is user 2, and an unread record appears for them once the send is stored.
        waitFor(() -> ask("woDeZiYuanWeiDuJiLu", "woDeZiYuanId=102").toString().contains("\"yongHuId\":\"2\""));
    }

    @Test
    public void aTickStaysWithItsContactWhenASearchNarrowsTheList() throws Exception {
        Activity_SelectedContacts contacts = openContactsToSend();
        ListView list = contacts.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb).performClick(); // the friend
        ((EditText) contacts.findViewById(R.id.et_search)).setText("备课组");
        assertEquals(1, list.getAdapter().getCount());
        // Only the group is left, now at position 0, and it was never ticked, so the friend's tick
        // must not move to whatever row takes position 0.
        assertFalse(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void myResourcesChosenForAChatComeBackToIt() throws Exception {
        Activity_Chat_ChooseSource choose = Robolectric.buildActivity(Activity_Chat_ChooseSource.class).setup().get();
        // PullToRefreshListView wraps the real ListView, and rows works on that inner list.
        ListView list = ((PullToRefreshListView) choose.findViewById(R.id.lv_marketmsg)).getRefreshableView();
        waitFor(() -> rows(list).getCount() == 5);
        ((CheckBox) rows(list).getView(1, null, list).findViewById(R.id.cb_select)).setChecked(true);
        choose.findViewById(R.id.btn_right).performClick();
        // The screen returns result code 102 with the chosen resources under the key spelled
        // resuourceInfos.
        assertEquals(102, shadowOf(choose).getResultCode());
        List<?> chosen = (List<?>) shadowOf(choose).getResultIntent().getSerializableExtra("resuourceInfos");
        assertEquals(1, chosen.size());
        assertEquals("104", ((MyResc) chosen.get(0)).getWoDeZiYuanId());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainNextTime() throws Exception {
        Activity_Chat_ChooseSource choose = Robolectric.buildActivity(Activity_Chat_ChooseSource.class).setup().get();
        PullToRefreshListView chooseList = choose.findViewById(R.id.lv_marketmsg);
        Activity_MyResource resources = Robolectric.buildActivity(Activity_MyResource.class).setup().get();
        PullToRefreshListView resourceList = resources.findViewById(R.id.lv_content);
        Activity_MyResource_Temp_Parent folder = Robolectric.buildActivity(Activity_MyResource_Temp_Parent.class).setup().get();
        // All three screens must hold their first page before the next pages are asked for.
        waitFor(() -> rows(chooseList.getRefreshableView()).getCount() == 5 && rows(resourceList.getRefreshableView()).getCount() == 5
                && rows((ListView) folder.findViewById(R.id.lv_my_resource)).getCount() == 5);
        // Inside this block the gateway cannot be reached, so each next-page request fails.
        withoutTheGateway(() -> {
            choose.onPullUpToRefresh(chooseList);
            resources.onPullUpToRefresh(resourceList);
            // The folder screen loads more from a tv_load_more click rather than a pull-up.
            folder.findViewById(R.id.tv_load_more).performClick();
            // Each page counter is read by reflection and stays at 1, so a failed page is not
            // counted and the next pull asks for page 2 again.
            waitFor(() -> (int) field(choose, "page") == 1 && (int) field(resources, "pageIndex") == 1
                    && (int) field(folder, "pageIndex") == 1);
        });
    }

    @Test
    public void aRowUsedAgainForAResourceOfNoKnownTypeShowsNoTypeTag() throws Exception {
        Activity_Chat_ChooseSource choose = Robolectric.buildActivity(Activity_Chat_ChooseSource.class).setup().get();
        Activity_MyResource resources = Robolectric.buildActivity(Activity_MyResource.class).setup().get();
        Activity_MyResource_Temp_Parent folder = Robolectric.buildActivity(Activity_MyResource_Temp_Parent.class).setup().get();
        ListView[] lists = {((PullToRefreshListView) choose.findViewById(R.id.lv_marketmsg)).getRefreshableView(),
                ((PullToRefreshListView) resources.findViewById(R.id.lv_content)).getRefreshableView(), folder.findViewById(R.id.lv_my_resource)};
        // These are the activities' own backing lists, so changing an item changes what their
        // adapters bind. Their order must match lists and tags.
        List<List<MyResc>> items = List.of(field(choose, "resources"), field(resources, "resources"), field(folder, "resourceList"));
        // The view that carries the type tag on each screen, in the same order.
        int[] tags = {R.id.iv_thumbnail, R.id.iv_type, R.id.cover_image};
        waitFor(() -> items.stream().allMatch(list -> list.size() == 5));
        for (int i = 0; i < 3; i++) {
            // The row is inflated for item 0, a resource of known type, so its tag is set.
            View row = rows(lists[i]).getView(0, null, lists[i]);
            // 6 is a type none of the three screens knows.
            items.get(i).get(1).setZiYuanLeiXing(6);
            // The row from item 0 is passed as convertView, as a ListView does when it recycles a
            // row.
            rows(lists[i]).getView(1, row, lists[i]);
            // An empty tagText shows that binding item 1 cleared item 0's label instead of leaving
            // it in place.
            assertEquals("", field(row.findViewById(tags[i]), "tagText"));
        }
    }

    @Test
    public void mySendsListMyPublishedResourcesAndOpenOne() throws Exception {
        Activity_MySend sends = Robolectric.buildActivity(Activity_MySend.class).setup().get();
        ListView list = sends.findViewById(R.id.lv_my_send);
        waitFor(() -> list.getAdapter().getCount() == 5);
        // performItemClick with a null view fires the OnItemClickListener for position 0.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(sends).getNextStartedActivity();
        assertEquals(Activity_ResourceDetail_New.class.getName(), detail.getComponent().getClassName());
        // The first published resource opens by its rid, 2005.
        assertEquals("2005", detail.getStringExtra("rid"));
    }

    @Test
    public void theOlderResourceListSearchesMyResourcesByTitle() throws Exception {
        Activity_MyResource resources = Robolectric.buildActivity(Activity_MyResource.class).setup().get();
        ListView list = ((PullToRefreshListView) resources.findViewById(R.id.lv_content)).getRefreshableView();
        waitFor(() -> rows(list).getCount() == 5);
        ((EditText) resources.findViewById(R.id.et_search)).setText("试卷");
        // tv_search sends the title query to the gateway, which returns the one matching resource.
        resources.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(list).getCount() == 1);
    }

    @Test
    public void myFolderFiltersByStageAndGrade() throws Exception {
        Activity_MyResource_Temp_Parent folder = Robolectric.buildActivity(Activity_MyResource_Temp_Parent.class).setup().get();
        ListView list = folder.findViewById(R.id.lv_my_resource);
        waitFor(() -> rows(list).getCount() == 5);
        folder.findViewById(R.id.sp_stage).performClick();
        // Choosing item 2 of the stage popup leaves two of the five resources.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(2); // 初中
        waitFor(() -> rows(list).getCount() == 2);
        folder.findViewById(R.id.sp_grade).performClick();
        // The grade filter narrows the stage filter, from 2 rows to 1, instead of replacing it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(2); // 八年级
        waitFor(() -> rows(list).getCount() == 1);
        // The stage label keeps its choice after a grade is picked.
        assertEquals("初中", ((TextView) folder.findViewById(R.id.sp_stage)).getText().toString());
    }
}
