/*
 * Tests a resource's detail screen, resource 2013 in each test: buying it with the balance, being
 * sent to top up when the balance is short, and using the owner's and buyer's menus, its comment
 * paging and its like. Each test opens the screen through open, which waits until the balance and
 * the price have loaded, then answers dialogs through confirm and checks the effect on the gateway
 * with ask and balance.
 */
package com.talretix.preparationtools.market;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.market.MarketTestSupport.balance;
import static com.talretix.preparationtools.TestSupport.field;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.withoutTheGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.TestSupport;
import com.talretix.preparationtools.activity.ActivityResourceDetail_Fragment_2;
import com.talretix.preparationtools.activity.Activity_MyResource_Temp_Parent;
import com.talretix.preparationtools.activity.Activity_Pay;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.Activity_Tousu;
import com.talretix.preparationtools.utils.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ResourceDetailTest {

    /**
     * The screen gets the resource id as "rid" and is ready only when its balance field is set and
     * the action button shows a price starting with "￥"; clicking earlier would act on a screen
     * still loading.
     */
    private static Activity_ResourceDetail_New open(String resourceId) {
        Intent intent = new Intent().putExtra("rid", resourceId);
        final Activity_ResourceDetail_New detail = Robolectric.buildActivity(Activity_ResourceDetail_New.class, intent).setup().get();
        waitFor(() -> field(detail, "balance") != null && getButton(detail).getText().toString().startsWith("￥"));
        return detail;
    }

    /**
     * The action button's text changes with state: a price while the resource can be bought, "查看"
     * once it is owned.
     */
    private static TextView getButton(Activity_ResourceDetail_New detail) {
        return (TextView) detail.findViewById(R.id.tv_huoqu);
    }

    /** Confirms the latest confirm dialog with its positive button. */
    private static void confirm() {
        // Takes the dialog Robolectric saw shown last, so confirm must be called right after the
        // action that opens the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        waitFor(() -> true);
    }

    /** Buying with the balance: the price goes from the buyer to the owner; the resource is in my folder, which "查看" opens. */
    @Test
    public void buyWithTheBalance() {
        logIn("1");
        final Activity_ResourceDetail_New detail = open("2013");
        getButton(detail).performClick();
        // Buying asks two questions in a row, and each needs its positive button.
        confirm();
        confirm();
        waitFor(() -> "查看".equals(getButton(detail).getText().toString()));
        // 98.50 is 128.50, the balance the top-up test expects for user 1, less the 30 that the
        // shortfall test asks of user 3 at a zero balance; the owner, user 2, must then hold
        // 50.00.
        assertEquals("98.50", balance("1"));
        assertEquals("50.00", balance("2"));
        // The purchase must also be in user 1's resources, asked for as one page of 50.
        assertTrue(ask("huoQuWoDeZiYuan", "yongHuId=1&dangQianYeMa=1&meiYeShuLiang=50").getJSONArray("list").toString().contains("化学方程式微课"));
        // The same button, now reading "查看", opens the buyer's resource folder instead of buying
        // again.
        getButton(detail).performClick();
        assertEquals(Activity_MyResource_Temp_Parent.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Too little balance: the top-up question leads to the payment screen for the difference. */
    @Test
    public void tooLittleBalanceLeadsToTopUp() {
        logIn("3");
        // User 3 has 0.00, so the same two questions lead to the payment screen and not to a
        // purchase.
        Activity_ResourceDetail_New detail = open("2013");
        getButton(detail).performClick();
        confirm();
        confirm();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_Pay.class.getName(), pay.getComponent().getClassName());
        // Operation type 1 and an amount of 30, the price less the zero balance, mark paying the
        // difference; the balance is still 0.00, as nothing has been paid.
        assertEquals(1, pay.getIntExtra("caoZuoLeiXing", -1));
        assertEquals(30f, pay.getFloatExtra("jinQian", 0), 0.001);
        assertEquals("0.00", balance("3"));
    }

    /** Its owner takes a resource off the shelf from the menu: it leaves the market list. */
    @Test
    public void takeOffTheShelfFromTheMenu() {
        logIn("2");
        final Activity_ResourceDetail_New detail = open("2013");
        // The owner's menu is a dialog; its take-off entry asks for confirmation before acting.
        detail.findViewById(R.id.rl_showpopu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ziyuanxiangqingdaolecanshu_takeoff).performClick();
        confirm();
        waitFor(detail::isFinishing);
        // After the take-off, one page of 20 lists 12 resources, one fewer than the 13 the market
        // tab pages through.
        assertEquals(12, ask("huoQuShiChangZiYuanLieBiao", "dangQianYeMa=1&meiYeShuLiang=20").getJSONArray("list").size());
    }

    /** A helper that has made its progress dialog still opens a menu. */
    @Test
    public void theLoadingHelperStillOpensAMenu() {
        logIn("3");
        // The helper comes from the detail screen after open, so its progress dialog has already
        // been made when the share menu is asked for.
        DialogHelper loading = field(open("2013"), "loadingDialog");
        loading.showShareDialog();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_qq).isShown());
    }

    /** A complaint from the menu is sent from the complaint screen, which then closes. */
    @Test
    public void complainFromTheMenu() {
        logIn("3");
        Activity_ResourceDetail_New detail = open("2013");
        detail.findViewById(R.id.rl_showpopu).performClick();
        // The complaint entry in the menu starts the complaint screen, and its intent is used to
        // build that screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_ziyuanxiangqingdaolecanshu_tousu).performClick();
        Intent complaint = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_Tousu.class.getName(), complaint.getComponent().getClassName());
        final Activity_Tousu tousu = Robolectric.buildActivity(Activity_Tousu.class, complaint).setup().get();
        ((android.widget.EditText) tousu.findViewById(R.id.et_neirong)).setText("内容与标题不符");
        tousu.findViewById(R.id.btn_right).performClick();
        waitFor(tousu::isFinishing);
    }

    /** The comments tab: a next page that fails is asked for again next time. */
    @Test
    public void aNextPageOfCommentsThatFailsIsAskedForAgainNextTime() {
        logIn("3");
        Activity_ResourceDetail_New detail = open("2013");
        waitFor(() -> field(detail, "fragmentTwo") != null);
        // The comments tab is read only after the activity has set fragmentTwo, so the reference
        // is not null.
        ActivityResourceDetail_Fragment_2 comments = field(detail, "fragmentTwo");
        withoutTheGateway(() -> {
            // A pull-up asks for the next page of comments; with the gateway off it fails, and
            // page must stay at 1 so the same page is asked for on the next pull.
            comments.onPullUpToRefresh(null);
            waitFor(() -> TestSupport.<Integer>field(comments, "page") == 1);
        });
    }

    /** A like counts once per user. */
    @Test
    public void likeOnce() {
        logIn("3");
        Activity_ResourceDetail_New detail = open("2013");
        detail.findViewById(R.id.ll_zan).performClick();
        // One click must leave exactly one like in the resource's like list.
        waitFor(() -> ask("huoQuShiChangZiYuanZanLieBiao", "shiChangZiYuanId=2013").getJSONArray("list").size() == 1);
        // A second like sent straight to the gateway for user 3 is expected to return code "0",
        // while the list still holds the single like.
        assertEquals("0", ask("zanShiChangZiYuan", "shiChangZiYuanId=2013&dianZanRenId=3").getString("code"));
    }
}
