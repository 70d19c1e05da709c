/*
 * Follows two flows on the buyer's side: a top-up from the recharge screen through the payment
 * screen, and a comment with a score on a resource. Both log in, build the activities with
 * Robolectric, press their buttons and then check the effect by asking the gateway, through the
 * shared balance helper or through ask.
 */
package com.talretix.preparationtools.market;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.market.MarketTestSupport.balance;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.TestSupport;
import com.talretix.preparationtools.activity.Activity_AddComment;
import com.talretix.preparationtools.activity.Activity_Pay;
import com.talretix.preparationtools.activity.Activity_Recharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class PaymentAndCommentTest {

    /** Top-up: the amount goes to the payment screen, whose order the payment stand-in leaves unpaid. */
    @Test
    public void topUpGoesThroughThePaymentScreenAndStaysUnpaid() {
        logIn("1");
        // The amount is entered as text, and the confirm layout is clicked rather than a button.
        Activity_Recharge recharge = Robolectric.buildActivity(Activity_Recharge.class).setup().get();
        ((EditText) recharge.findViewById(R.id.et_rec_amount)).setText("10");
        recharge.findViewById(R.id.confirm_layout).performClick();
        Intent payIntent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Activity_Pay.class.getName(), payIntent.getComponent().getClassName());
        // Operation type 0 marks a top-up; the resource detail test expects 1 when a purchase
        // needs the difference paid.
        assertEquals(0, payIntent.getIntExtra("caoZuoLeiXing", -1));

        // The payment screen is built from the very intent the recharge screen started, so it sees
        // the same extras.
        final Activity_Pay pay = Robolectric.buildActivity(Activity_Pay.class, payIntent).setup().get();
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor(pay::isFinishing);
        assertEquals(Activity_Pay.RESULT_UNPAID, shadowOf(pay).getResultCode());
        // User 1's balance does not include the 10 entered, since the order was left unpaid.
        assertEquals("128.50", balance("1"));
    }

    /** A buyer's comment carries its score; it is in the resource's comment list afterwards. */
    @Test
    public void aBuyerCommentsWithAScore() {
        logIn("2");
        // The comment screen gets the resource id and its type 2 as extras.
        Intent intent = new Intent().putExtra("shiChangZiYuanId", "2002").putExtra("ziYuanLeiXing", 2);
        final Activity_AddComment comment = Robolectric.buildActivity(Activity_AddComment.class, intent).setup().get();
        // The rating is set only after scoreEnabled turns true.
        waitFor(() -> TestSupport.<Boolean>field(comment, "scoreEnabled"));
        ((RatingBar) comment.findViewById(R.id.rb_rate)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("讲得清楚");
        comment.findViewById(R.id.btn_right).performClick();
        // A result code of RESULT_OK means the screen has finished sending the comment.
        waitFor(() -> shadowOf(comment).getResultCode() == Activity.RESULT_OK);

        JSONArray comments = ask("huoQuShiChangZiYuanPingLunLieBiao", "shiChangZiYuanId=2002").getJSONArray("list");
        // The test takes the first entry as the newest, and checks both its text and its total
        // score of 4 from the rating bar.
        JSONObject newest = comments.getJSONObject(0);
        assertEquals("讲得清楚", newest.getString("pingLunNeiRong"));
        assertEquals(4, newest.getIntValue("zongPingFen"));
    }
}
