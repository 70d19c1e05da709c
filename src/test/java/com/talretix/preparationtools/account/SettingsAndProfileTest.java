/*
 * Logs in through the app, then drives the notification settings, profile and feedback screens,
 * checking that each change is still there when a fresh instance of the screen is started. Picker
 * screens are handled by hand: the test builds the picker from the intent the caller started,
 * clicks a list row, and passes the picker's result code and intent back to the caller with
 * receiveResult. A screen finishing is taken as a completed save, and a second start showing the
 * new values shows they were stored.
 */
package com.talretix.preparationtools.account;

import static com.talretix.preparationtools.TestSupport.logInThroughTheApp;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.start;
import static com.talretix.preparationtools.TestSupport.type;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Advice;
import com.talretix.preparationtools.activity.Activity_ChooseTag;
import com.talretix.preparationtools.activity.Activity_NotiSetting;
import com.talretix.preparationtools.activity.Activity_PersonData_New;
import com.talretix.preparationtools.activity.Activity_Res;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 14 and 19: the profile, the notification settings, feedback. */
@RunWith(AppTestRunner.class)
public class SettingsAndProfileTest {

    /**
     * Returns the resource id the view's drawable was created from, so the switch state can be
     * compared with R.drawable.switch_on or switch_off. This only works when the drawable was set
     * from a resource.
     */
    private static int shownImage(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bountyNoticesTurnOffAndStayOff() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_NotiSetting settings = start(Activity_NotiSetting.class, new Intent());
        ImageView bounty = (ImageView) settings.findViewById(R.id.iv_noti_xuanshang_switch);
        // Waits for the loaded state, with the switch on and the text shown, before the switch is
        // clicked.
        waitFor("settings", () -> shownImage(bounty) == R.drawable.switch_on && shows(settings, "全部通知"));
        bounty.performClick();
        waitFor("switched off", () -> shownImage(bounty) == R.drawable.switch_off);
        // Resource notices: the list screen hands back the level picked.
        settings.findViewById(R.id.layout_noti_resource_setting).performClick();
        Intent toList = waitForStart(settings, Activity_Res.class);
        Activity_Res list = start(Activity_Res.class, toList);
        // Picks the row at position 2 of the list. "收费" is the text the settings screen must show
        // once the result comes back.
        shadowOf((ListView) list.findViewById(R.id.lv_messages_setting)).performItemClick(2);
        // Robolectric does not pass results between activities by itself. The list's result code
        // and intent are handed to settings here, keyed by the intent that started the list.
        shadowOf(settings).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor("resource notices", () -> shows(settings, "收费"));

        // A new instance has to read back both changes, the resource level and the switch turned
        // off.
        Activity_NotiSetting again = start(Activity_NotiSetting.class, new Intent());
        ImageView saved = (ImageView) again.findViewById(R.id.iv_noti_xuanshang_switch);
        waitFor("saved settings", () -> shows(again, "收费") && shownImage(saved) == R.drawable.switch_off);
    }

    @Test
    public void profileNameIsSaved() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_PersonData_New profile = start(Activity_PersonData_New.class, new Intent());
        waitFor("profile", () -> shows(profile, "浙江省 杭州市 西湖区"));
        // rl_edit is clicked before typing into et_pname and again after it, and the screen
        // finishing after the second click is taken as the save.
        profile.findViewById(R.id.rl_edit).performClick();
        type(profile, R.id.et_pname, "王小明");
        profile.findViewById(R.id.rl_edit).performClick();
        waitFor("saved", profile::isFinishing);

        Activity_PersonData_New again = start(Activity_PersonData_New.class, new Intent());
        waitFor("new name", () -> shows(again, "王小明"));
    }

    @Test
    public void choosingJuniorHighSavesItsFirstGrade() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_PersonData_New profile = start(Activity_PersonData_New.class, new Intent());
        // Starting state: the stage and grade the profile holds before the change.
        waitFor("profile", () -> shows(profile, "小学") && shows(profile, "三年级"));
        profile.findViewById(R.id.rl_edit).performClick();
        profile.findViewById(R.id.rl_xueduan).performClick();
        Intent toStages = waitForStart(profile, Activity_ChooseTag.class);
        Activity_ChooseTag stages = start(Activity_ChooseTag.class, toStages);
        // Row 1 is the stage picked. The check below expects its first grade to be saved with it,
        // replacing the old grade.
        shadowOf((ListView) stages.findViewById(R.id.lv_sub)).performItemClick(1); // 初中
        shadowOf(profile).receiveResult(toStages, shadowOf(stages).getResultCode(), shadowOf(stages).getResultIntent());
        profile.findViewById(R.id.rl_edit).performClick();
        waitFor("saved", profile::isFinishing);

        Activity_PersonData_New again = start(Activity_PersonData_New.class, new Intent());
        // Both the stage and the grade shown before the change have to be replaced.
        waitFor("new stage and grade", () -> shows(again, "初中") && shows(again, "七年级"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_Advice advice = start(Activity_Advice.class, new Intent());
        type(advice, R.id.feedbackEdit, "希望增加更多试卷");
        advice.findViewById(R.id.submitLayout).performClick();
        // The feedback screen finishing after submit is what counts as sent.
        waitFor("sent", advice::isFinishing);
    }

    @Test
    public void typingInTheMiddleOfTheFeedbackTypesThere() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_Advice advice = start(Activity_Advice.class, new Intent());
        EditText feedback = (EditText) advice.findViewById(R.id.feedbackEdit);
        type(advice, R.id.feedbackEdit, "希望增加试卷");
        // Puts the cursor after the second character, between "希望" and "增加".
        feedback.setSelection(2);
        // The InputConnection stands in for a keyboard. commitText with newCursorPosition 1 leaves
        // the cursor after the inserted text, so "多" lands after "更": inserting at position 2 of
        // "希望增加试卷" gives "希望更多增加试卷".
        InputConnection keyboard = feedback.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("更", 1);
        keyboard.commitText("多", 1);
        assertEquals("希望更多增加试卷", feedback.getText().toString());
    }
}
