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

}
