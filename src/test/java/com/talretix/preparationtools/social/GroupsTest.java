package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.social.SocialTestSupport.gateway;
import static com.talretix.preparationtools.social.SocialTestSupport.login;
import static com.talretix.preparationtools.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FindGroup;
import com.talretix.preparationtools.activity.GroupDetailsActivity;
import com.talretix.preparationtools.activity.GroupsActivity_Temp;
import com.talretix.preparationtools.activity.NewGroupActivity;
import com.talretix.preparationtools.activity._JoinGroupActivity;
import com.talretix.preparationtools.activity._JoinGroupDetailActivity;

import com.easemob.chat.EMChatServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class GroupsTest {
    @Before
    public void freshChat() {
        EMChatServer.reset();
    }


    @Test
    public void createAGroupThenAddAMember() throws Exception {
        login("1", "王老师");
        NewGroupActivity create = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.edit_group_name)).setText("三年级数学");
        create.findViewById(R.id.btn_save).performClick();
        waitFor(create::isFinishing);

        GroupsActivity_Temp mine = Robolectric.buildActivity(GroupsActivity_Temp.class).setup().get();
        ListView list = mine.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        JSONObject groups = gateway("huoQuWoChuangJianDeHeWoJiaRuDeQun", "yongHuId", "1");
        JSONObject created = groups.getJSONArray("cJianList").getJSONObject(0);
        assertEquals("三年级数学", created.getString("mingCheng"));

        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", created.getString("qunId"))).setup().get();
        GridView grid = details.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.container).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("newmembers", new String[] {"2"}));
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertTrue(gateway("huoQuQunChengYuanLieBiao", "yongHuId", "1", "qunId", created.getString("qunId"))
                .toString().contains("李老师"));
    }

    @Test
    public void findAGroupAndAskToJoinIt() throws Exception {
        login("1", "王老师");
        Activity_FindGroup find = Robolectric.buildActivity(Activity_FindGroup.class).setup().get();
        EditText search = find.findViewById(R.id.et_select_find);
        search.setText("100002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = find.findViewById(R.id.lv_find_expert);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detailIntent = shadowOf(find).getNextStartedActivity();
        _JoinGroupDetailActivity detail = Robolectric.buildActivity(_JoinGroupDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.group_name)).getText().toString().contains("家长交流群"));
        detail.findViewById(R.id.joinBtn).performClick();
        Intent joinIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(_JoinGroupActivity.class.getName(), joinIntent.getComponent().getClassName());
    }

    @Test
    public void aGroupThatIsGoneClosesItsDetails() throws Exception {
        login("1", "王老师");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", "9999")).setup().get();
        waitFor(details::isFinishing);
    }
}
