package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.social.SocialTestSupport.gateway;
import static com.talretix.preparationtools.social.SocialTestSupport.login;
import static com.talretix.preparationtools.social.SocialTestSupport.shows;
import static com.talretix.preparationtools.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FriendVerify;
import com.talretix.preparationtools.activity.Activity_FriendVerify_Detail;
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
    public void askAFriendAndTheyAccept() throws Exception {
        login("3", "小张妈妈");
        Activity_FriendVerify ask = Robolectric.buildActivity(Activity_FriendVerify.class,
                new Intent().putExtra("haoYouId", "1")).setup().get();
        ((EditText) ask.findViewById(R.id.et_reason)).setText("我是小张妈妈");
        ask.findViewById(R.id.btn_send).performClick();
        waitFor(ask::isFinishing);

        login("1", "王老师");
        InviteMessage request = new InviteMessage();
        request.setFrom("3");
        request.setReason("我是小张妈妈");
        request.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        Activity_FriendVerify_Detail detail = Robolectric.buildActivity(Activity_FriendVerify_Detail.class,
                new Intent().putExtra("msg", request)).setup().get();
        detail.findViewById(R.id.btn_accept).performClick();
        waitFor(detail::isFinishing);
        assertTrue(gateway("huoQuHaoYouLieBiao", "yongHuId", "3").getJSONArray("list").toString().contains("\"yongHuId\":\"1\""));
    }

    @Test
    public void acceptingSomeoneAlreadyAFriendSaysSo() throws Exception {
        login("1", "王老师");
        InviteMessage request = new InviteMessage();
        request.setFrom("2");
        request.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        Activity_FriendVerify_Detail detail = Robolectric.buildActivity(Activity_FriendVerify_Detail.class,
                new Intent().putExtra("msg", request)).setup().get();
        detail.findViewById(R.id.btn_accept).performClick();
        waitFor(() -> "对方已经是您的好友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

}
