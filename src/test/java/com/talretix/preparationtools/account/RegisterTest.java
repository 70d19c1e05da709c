/*
 * Robolectric tests of the registration screen. Each test starts Activity_Regist, finds the phone
 * or mail page among its fragments, types a code and the password, and taps register. It then
 * checks what follows: a LoginActivity start, a message on screen, or the waiting dialog closed.
 * Codes come from loggedCode() once the code button has been tapped, and logins are checked with
 * logInReply. The error-page case routes the app's HTTP through a local server with throughPort.
 */
package com.talretix.preparationtools.account;

import static com.talretix.preparationtools.account.AccountTestSupport.logInReply;
import static com.talretix.preparationtools.account.AccountTestSupport.loggedCode;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.start;
import static com.talretix.preparationtools.TestSupport.throughPort;
import static com.talretix.preparationtools.TestSupport.type;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Protocol;
import com.talretix.preparationtools.activity.Activity_Regist;
import com.talretix.preparationtools.activity.Fragment_Regist_Mail;
import com.talretix.preparationtools.activity.Fragment_Regist_Phone;
import com.talretix.preparationtools.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: registering by phone or e-mail. */
@RunWith(AppTestRunner.class)
public class RegisterTest {

    /**
     * Searches the activity's support fragments for one of the given type and returns its view; a
     * page that was never added fails the test with an AssertionError rather than returning null.
     */
    private static View page(Activity_Regist regist, Class<? extends Fragment> type) {
        for (Fragment fragment : regist.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Declared here, it shadows the statically imported TestSupport.type, so every type call in
     * this class takes a page view, where the fields live, not an activity.
     */
    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Asks for a code for the number, then registers it with that code and the password abc123. */
    private static void registerByPhone(View phone, String number) {
        type(phone, R.id.ed_phone, number);
        phone.findViewById(R.id.btn_phone).performClick();
        // The register step needs the code, so it waits, up to the 30 s that waitFor allows, until
        // the code is available.
        waitFor("code", () -> loggedCode() != null);
        register(phone, loggedCode());
    }

    /** Registers from a page with the code and the password abc123, typed twice. */
    private static void register(View page, String code) {
        type(page, R.id.ed_code, code);
        type(page, R.id.ed_password, "abc123");
        type(page, R.id.ed_sure_password, "abc123");
        // Both password fields get the same text, so these tests never reach a password-mismatch
        // path.
        page.findViewById(R.id.tv_reg).performClick();
    }

    /** The mail page, as its tab opens it. */
    private static View mailPage(Activity_Regist regist) {
        // Clicking the radio button switches to the mail fragment, whose view is then looked up
        // like the phone page.
        regist.findViewById(R.id.rb_register_mail).performClick();
        return page(regist, Fragment_Regist_Mail.class);
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        Activity_Regist regist = start(Activity_Regist.class, new Intent());
        View phone = page(regist, Fragment_Regist_Phone.class);
        // The protocol link must start Activity_Protocol before registering on the same page.
        phone.findViewById(R.id.tv_protocol).performClick();
        waitForStart(regist, Activity_Protocol.class);
        registerByPhone(phone, "13900000009");
        // Registration must end by starting LoginActivity; that intent builds the login screen,
        // whose account field must hold the new number.
        LoginActivity login = start(LoginActivity.class, waitForStart(regist, LoginActivity.class));
        assertEquals("13900000009", ((TextView) login.findViewById(R.id.et_user)).getText().toString());
        // The log-in reply for the new number with abc123 must carry code "1".
        assertEquals("1", logInReply("13900000009", "abc123").getCode());
    }

    @Test
    public void aNumberStartingWith19RegistersToo() throws Exception {
        Activity_Regist regist = start(Activity_Regist.class, new Intent());
        View phone = page(regist, Fragment_Regist_Phone.class);
        registerByPhone(phone, "19900000009");
        waitForStart(regist, LoginActivity.class);
        assertEquals("1", logInReply("19900000009", "abc123").getCode());
    }

    @Test
    public void mailRegistrationRefusesAWrongCode() throws Exception {
        Activity_Regist regist = start(Activity_Regist.class, new Intent());
        View mail = mailPage(regist);
        type(mail, R.id.ed_phone, "new@example.com");
        mail.findViewById(R.id.btn_phone).performClick();
        waitFor("code", () -> loggedCode() != null);
        // Whatever code was sent, this picks a six-digit code that differs: "000000" unless that
        // was the code, otherwise "111111".
        String wrong = loggedCode().equals("000000") ? "111111" : "000000";
        // Old toasts are cleared so a message from an earlier step cannot satisfy the wait.
        AccountTestSupport.clearToasts();
        register(mail, wrong);
        waitFor("message", () -> shows(regist, "验证码错误"));
        // A refused code must not move on to any screen.
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void aMailAddressThatIsNotOneIsRefusedAndTheScreenFreed() throws Exception {
        Activity_Regist regist = start(Activity_Regist.class, new Intent());
        View mail = mailPage(regist);
        // The address has no @ and no code is asked for; the dialog must already be closed right
        // after the tap, with no wait.
        type(mail, R.id.ed_phone, "new.example.com");
        register(mail, "123456");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor("message", () -> shows(regist, "邮箱格式不正确"));
    }

    @Test
    public void aMailRegistrationAnsweredWithAnErrorPageFreesTheScreen() throws Exception {
        Activity_Regist regist = start(Activity_Regist.class, new Intent());
        View mail = mailPage(regist);
        type(mail, R.id.ed_phone, "new@example.com");
        // Port 0 lets the system pick a free port; every path on this server answers 502 with an
        // HTML body instead of JSON.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        proxy.start();
        try {
            // Only the register tap and its wait go through the server; throughPort restores the
            // previous port afterward, even on failure.
            throughPort(proxy.getAddress().getPort(), () -> {
                register(mail, "123456");
                waitFor("message", () -> shows(regist, "注册失败"));
            });
        } finally {
            // Stopped with no delay in finally, so a failing wait does not leave the port open.
            proxy.stop(0);
        }
        // After the failure message the waiting dialog must be gone, so the screen is usable
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
