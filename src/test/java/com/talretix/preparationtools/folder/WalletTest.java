/*
 * Exercises the wallet screens for user 1: account totals and the filtered record list, a
 * withdrawal to the first bank card, the refusal of one above the balance, and adding and deleting
 * bank cards. Each test builds a screen and waits for the gateway's reply to fill it. It then acts
 * through clicks and typed text and checks the screen or re-reads the gateway with ask. The
 * expected numbers follow from user 1's data: an available 128.50, a total of 230.00 and two
 * cards.
 */
package com.talretix.preparationtools.folder;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Account_New;
import com.talretix.preparationtools.activity.Activity_Acount;
import com.talretix.preparationtools.activity.Activity_AddBankCart;
import com.talretix.preparationtools.activity.Activity_BankCartList;
import com.talretix.preparationtools.activity.Activity_GetMoney;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WalletTest {

    @Before
    public void logInTeacher() {
        logIn("1");
    }

    /** Runs what the clicks posted, such as the end of ButterKnife's click debounce (a static flag). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void accountShowsTotalsAndItsDetailListsAndFiltersTheRecords() throws Exception {
        Activity_Account_New account = Robolectric.buildActivity(Activity_Account_New.class).setup().get();
        // The total comes from an asynchronous reply, so the test waits for it. The
        // remaining-balance view shows the amount twice, as "￥128.50(128.50)".
        waitFor(() -> text(account, R.id.tv_money_total).equals("230.00"));
        assertEquals("￥128.50(128.50)", text(account, R.id.tv_money_left));

        account.findViewById(R.id.btn_right).performClick();
        Intent detail = shadowOf(account).getNextStartedActivity();
        assertEquals(Activity_Acount.class.getName(), detail.getComponent().getClassName());
        Activity_Acount records = Robolectric.buildActivity(Activity_Acount.class, detail).setup().get();
        ListView list = records.findViewById(R.id.lv_records);
        waitFor(() -> list.getAdapter().getCount() == 4);

        records.findViewById(R.id.rl_filter).performClick();
        // The filter list lives in the latest PopupWindow the app showed, under lv_city. Position
        // 2 with id 2 picks "支出", which narrows four records to two and relabels tv_filter.
        ListView filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_city);
        filters.performItemClick(null, 2, 2); // 支出
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("支出", text(records, R.id.tv_filter));
    }

    @Test
    public void withdrawalToTheFirstBankCardLowersTheAvailableBalance() throws Exception {
        Activity_GetMoney screen = Robolectric.buildActivity(Activity_GetMoney.class).setup().get();
        waitFor(() -> text(screen, R.id.tv_bank_cart_type).equals("工商银行"));
        waitFor(() -> text(screen, R.id.tv_keyongyee).equals("128.50"));
        ((EditText) screen.findViewById(R.id.et_money)).setText("28.5");
        screen.findViewById(R.id.rl_ok).performClick();
        // The screen's result code turns 13 once the withdrawal has gone through, so the gateway
        // reads wait for it.
        waitFor(() -> shadowOf(screen).getResultCode() == 13);
        assertEquals("100.00", ask("woDeYuE", "yongHuId=1").getString("keYongJinE"));
        assertTrue(ask("jiaoYiJiLu", "yongHuId=1&caoZuoLeiXing=2&dangQianYeMa=1&meiYeShuLiang=10").toString().contains("\"money\":\"28.50\""));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefusedBeforeItIsSent() throws Exception {
        Activity_GetMoney screen = Robolectric.buildActivity(Activity_GetMoney.class).setup().get();
        waitFor(() -> text(screen, R.id.tv_keyongyee).equals("128.50"));
        ((EditText) screen.findViewById(R.id.et_money)).setText("500");
        screen.findViewById(R.id.rl_ok).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("128.50", ask("woDeYuE", "yongHuId=1").getString("keYongJinE"));
    }

    @Test
    public void anAddedBankCardIsListedAndAWrongNumberIsRefused() throws Exception {
        Activity_AddBankCart add = Robolectric.buildActivity(Activity_AddBankCart.class).setup().get();
        ((EditText) add.findViewById(R.id.et_user)).setText("王老师");
        ((EditText) add.findViewById(R.id.et_type_bank_card)).setText("农业银行");
        ((EditText) add.findViewById(R.id.et_accout)).setText("1234");
        add.findViewById(R.id.tv_next).performClick();
        assertFalse(add.isFinishing());
        // Splitting on "yingHangKaHao" gives one piece more than its occurrences: 3 pieces means
        // two cards, so the number "1234" was not saved.
        assertEquals(3, ask("huoQuYongHuYingHangKa", "yongHuId=1").toString().split("yingHangKaHao").length);

        shadowOf(Looper.getMainLooper()).idle(); // the injector's click debounce ends
        ((EditText) add.findViewById(R.id.et_accout)).setText("6228480402564890018");
        add.findViewById(R.id.tv_next).performClick();
        waitFor(add::isFinishing);

        Activity_BankCartList list = Robolectric.buildActivity(Activity_BankCartList.class).setup().get();
        ListView cards = list.findViewById(R.id.lv_my_bank_cart);
        // Once the valid number is saved and the add screen finishes, the card list shows three
        // cards.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);
    }

    @Test
    public void aBankCardDeletedFromTheListLeavesTheGateway() throws Exception {
        Activity_BankCartList list = Robolectric.buildActivity(Activity_BankCartList.class).setup().get();
        ListView cards = list.findViewById(R.id.lv_my_bank_cart);
        waitFor(() -> cards.getAdapter().getCount() == 2);
        // Clicking the second card's bank_content deletes it with no dialog. The gateway drops
        // that card number, and the list falls from two rows to one.
        cards.getAdapter().getView(1, null, cards).findViewById(R.id.bank_content).performClick();
        waitFor(() -> !ask("huoQuYongHuYingHangKa", "yongHuId=1").toString().contains("6217001234567890"));
        waitFor(() -> cards.getAdapter().getCount() == 1);
    }
}
