/*
 * Logs in as user 1, opens the notices screen with extra "i1" set to 2 and checks that its
 * resource entry is visible. It then follows the intent that tapping that entry starts into the
 * comment screen, and expects that screen's list to show one row naming the lesson.
 */
package com.talretix.preparationtools.social;

import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        // EMChatServer keeps passwords, conversations and offline messages in static maps that
        // outlive a test, so they are reset before each test to keep one test's chat from leaking
        // into the next.
        EMChatServer.reset();
    }


    @Test
    public void noticesOpenByKind() throws Exception {
        logIn("1", "王老师");
        Activity_Notifi notices = Robolectric.buildActivity(Activity_Notifi.class, new Intent().putExtra("i1", 2)).setup().get();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.layout_notifi_notice_resource).getVisibility());
        notices.findViewById(R.id.layout_notifi_resource).performClick();
        // Under Robolectric the click only records the intent, so the test builds the comment
        // screen from that intent itself.
        Intent next = shadowOf(notices).getNextStartedActivity();
        Activity_Comment comments = Robolectric.buildActivity(Activity_Comment.class, next).setup().get();
        ListView list = comments.findViewById(R.id.list);
        // Waits for the adapter to reach exactly one row before rendering row 0, since reading it
        // at once could find the list still empty.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(true, shows(list.getAdapter().getView(0, null, list), "分数的初步认识"));
    }
}
