/*
 * Drives the reset, password-change and phone-change screens as a user would and checks each
 * outcome at the gateway through logInReply. Verification codes are never typed from a fixed
 * value: loggedCode reads the one the app logged from the gateway's reply. Tests that need a user
 * log in through the app first, and the runner resets the gateway's data before each test, so a
 * password or phone changed in one test is back for the next.
 */
package com.talretix.preparationtools.account;

import static com.talretix.preparationtools.TestSupport.logInThroughTheApp;
import static com.talretix.preparationtools.account.AccountTestSupport.logInReply;
import static com.talretix.preparationtools.account.AccountTestSupport.loggedCode;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.start;
import static com.talretix.preparationtools.TestSupport.type;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ChangePassWord;
import com.talretix.preparationtools.activity.Activity_Change_Phone;
import com.talretix.preparationtools.activity.Activity_FVericode;
import com.talretix.preparationtools.activity.Activity_ForgetPD;
import com.talretix.preparationtools.activity.Activity_PhoneFind;
import com.talretix.preparationtools.activity.Activity_SetPd;

import in.srain.cube.util.CLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 and 5: a forgotten password reset with a code sent to the bound phone; changing the password and the phone. */
@RunWith(AppTestRunner.class)
public class PasswordTest {

    @Test
    public void forgottenPasswordIsResetWithThePhoneCode() throws Exception {
        Activity_ForgetPD forget = start(Activity_ForgetPD.class, new Intent());
        forget.findViewById(R.id.rl_phone).performClick();
        // Each screen is started from the intent the previous one sent, so extras travel as they
        // do in the app.
        Activity_PhoneFind find = start(Activity_PhoneFind.class, waitForStart(forget, Activity_PhoneFind.class));
        type(find, R.id.et_bangdingphone, "13800000002");
        find.findViewById(R.id.next_layout).performClick();
        Intent verify = waitForStart(find, Activity_FVericode.class);
        assertEquals("13800000002", verify.getStringExtra("phone"));

        Activity_FVericode code = start(Activity_FVericode.class, verify);
        // This is the code the gateway sent for the phone at the Next click; loggedCode returns
        // the last one logged.
        type(code, R.id.et_verify_code, loggedCode());
        code.findViewById(R.id.layoutSubmit).performClick();
        Activity_SetPd set = start(Activity_SetPd.class, waitForStart(code, Activity_SetPd.class));
        type(set, R.id.et_password, "newpass1");
        type(set, R.id.et_confirm_password, "newpass1");
        set.findViewById(R.id.btn_submit).performClick();
        // The test takes the screen closing as the reset being done.
        waitFor("the reset", set::isFinishing);

        // The old password now gets code "0" and the new one gets "1", so the reset reached the
        // gateway's account.
        assertEquals("0", logInReply("13800000002", "654321").getCode());
        assertEquals("1", logInReply("13800000002", "newpass1").getCode());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        // Built by hand with the phone extra the find screen would pass; the started intent is
        // only awaited, which makes sure a code was sent first.
        Intent verify = new Intent().putExtra("phone", "13800000002");
        Activity_PhoneFind find = start(Activity_PhoneFind.class, new Intent());
        type(find, R.id.et_bangdingphone, "13800000002");
        find.findViewById(R.id.next_layout).performClick();
        waitForStart(find, Activity_FVericode.class);

        Activity_FVericode code = start(Activity_FVericode.class, verify);
        // Picks a code sure to differ from the sent one: "111111" if the sent one is "000000",
        // else "000000".
        type(code, R.id.et_verify_code, loggedCode().equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.layoutSubmit).performClick();
        waitFor("refusal", () -> shows(code, "验证码错误"));
        // A refused code must start no next screen.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void anUnknownPhoneGetsNoCode() throws Exception {
        Activity_PhoneFind find = start(Activity_PhoneFind.class, new Intent());
        type(find, R.id.et_bangdingphone, "13999999999");
        find.findViewById(R.id.next_layout).performClick();
        waitFor("refusal", () -> shows(find, "该手机号未注册"));
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOne() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_ChangePassWord change = start(Activity_ChangePassWord.class, new Intent());
        type(change, R.id.et_oldpassword, "654321");
        type(change, R.id.et_newpassword, "abcdef");
        type(change, R.id.et_confmpassword, "abcdef");
        change.findViewById(R.id.btn_submit).performClick();
        // The refusal is also checked at the gateway: the old password still logs in.
        waitFor("refusal", () -> shows(change, "原密码错误"));
        assertEquals("1", logInReply("teacher1", "123456").getCode());

        // Otherwise the refusal toast would hold the success toast back in SuperToast's queue, and
        // shows would never see it.
        AccountTestSupport.clearToasts();
        type(change, R.id.et_oldpassword, "123456");
        change.findViewById(R.id.btn_submit).performClick();
        waitFor("change", () -> shows(change, "修改密码成功"));
        assertEquals("1", logInReply("teacher1", "abcdef").getCode());
    }

    @Test
    public void aNewPhoneIsBoundWithItsCode() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        // The screen logs the gateway's answers at debug level.
        CLog.setLogLevel(CLog.LEVEL_DEBUG);
        Activity_Change_Phone change = start(Activity_Change_Phone.class, new Intent());
        type(change, R.id.et_phone, "13700000007");
        change.findViewById(R.id.btn_yanzhengma).performClick();
        // The answer to the send request arrives asynchronously; once its code is logged, it is
        // typed in.
        waitFor("code", () -> loggedCode() != null);
        type(change, R.id.et_yanzhengma, loggedCode());
        change.findViewById(R.id.btn_right).performClick();
        waitFor("bound", change::isFinishing);
        // The screen returns the new number under NewPhone, and the account now logs in with it
        // and the unchanged password.
        assertEquals("13700000007", shadowOf(change).getResultIntent().getStringExtra("NewPhone"));
        assertEquals("1", logInReply("13700000007", "123456").getCode());
    }

    @Test
    public void confirmingWithoutAskingForACodeSaysToAskFirst() throws Exception {
        logInThroughTheApp("teacher1", "123456");
        Activity_Change_Phone change = start(Activity_Change_Phone.class, new Intent());
        type(change, R.id.et_phone, "13700000007");
        type(change, R.id.et_yanzhengma, "123456");
        change.findViewById(R.id.btn_right).performClick();
        // Checked right after the click, before any waiting: the screen must leave no dialog
        // showing, only the message awaited next.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor("message", () -> shows(change, "请先获取验证码"));
    }
}
