package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.social.SocialTestSupport.login;
import static com.talretix.preparationtools.social.SocialTestSupport.shows;
import static com.talretix.preparationtools.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.*;

import com.easemob.chat.EMChatServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class NoticesAndLooseScreensTest {
    @Before
    public void freshChat() {
        EMChatServer.reset();
    }


    @Test
    public void noticesOpenByKind() throws Exception {
        login("1", "王老师");
        Activity_Notifi notices = Robolectric.buildActivity(Activity_Notifi.class, new Intent().putExtra("i1", 2)).setup().get();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.layout_notifi_notice_resource).getVisibility());
        notices.findViewById(R.id.layout_notifi_resource).performClick();
        Intent next = shadowOf(notices).getNextStartedActivity();
        Activity_Comment comments = Robolectric.buildActivity(Activity_Comment.class, next).setup().get();
        ListView list = comments.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(true, shows(list.getAdapter().getView(0, null, list), "分数的初步认识"));
    }

    @Test
    public void screensNothingStartsOpen() throws Exception {
        login("1", "王老师");
        Class<?>[] screens = {Activity_Identity.class, Activity_Degree.class, Activity_MailRegist.class, Activity_SelectGrad.class,
                Activity_SelectPrice.class, Activity_Semester.class, Activity_Subject.class, Activity_Type.class,
                Activity_SelectCharge.class, Activity_City.class, Activity_SystemNotif.class, Activity_FindSeting.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertEquals(screen.getSimpleName(), false, activity.isFinishing());
        }
        Activity_Device devices = Robolectric.buildActivity(Activity_Device.class).setup().get();
        ListView list = devices.findViewById(R.id.list_view_activity_device);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        Activity_TV tv = Robolectric.buildActivity(Activity_TV.class, shadowOf(devices).getNextStartedActivity()).setup().get();
        assertEquals(true, shows(tv.findViewById(R.id.tv_tv_name), "教室电视"));
        Activity_UserDetails user = Robolectric.buildActivity(Activity_UserDetails.class,
                new Intent().putExtra("haoyouId", "2").putExtra("userId", "2")).setup().get();
        waitFor(() -> shows(user.findViewById(R.id.tv_userdetails_nickname), "南京"));
    }
}
