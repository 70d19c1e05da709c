/*
 * Robolectric tests of the bounty market: choosing a resource to bid with, publishing a bounty,
 * bidding, choosing the winner, cancelling, and the lists of my bounties and my bids. pick clicks
 * a row that starts a screen for a result and sends the result straight back, so onActivityResult
 * runs without the picker screen. bidCount and balance read the gateway's state after each action.
 * Each test logs in as the user whose role it plays, and may switch users halfway.
 */
package com.talretix.preparationtools.market;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.market.MarketTestSupport.balance;
import static com.talretix.preparationtools.TestSupport.field;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.shows;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.withoutTheGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.TestSupport;
import com.talretix.preparationtools.activity.Activity_BidSelectPrice;
import com.talretix.preparationtools.activity.Activity_BidingDetail;
import com.talretix.preparationtools.activity.Activity_Biding;
import com.talretix.preparationtools.activity.Activity_MyBidding;
import com.talretix.preparationtools.activity.Activity_MyReward;
import com.talretix.preparationtools.activity.Activity_SendReward;
import com.talretix.preparationtools.entity.MyResc;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class BountyTest {

    /** Clicks a row that opens a picker and answers it with the given result. */
    private static void pick(Activity activity, int row, int resultCode, Intent result) {
        activity.findViewById(row).performClick();
        // started is null if the row started nothing, and the next line then throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult matches the result to the started intent's request code.
        shadowOf(activity).receiveResult(started.intent, resultCode, result);
    }

    private static int bidCount(String bountyId) {
        // The count comes from the first entry of the bounty detail list.
        return ask("huoQuXuanShangXiangQing", "xuanShangId=" + bountyId + "&dangQianYeMa=1&meiYeShuLiang=10")
                .getJSONArray("list").getJSONObject(0).getIntValue("jingBiaoRenShuLiang");
    }

    /** Opens the bid screen of bounty 6003, picks resource 101 and bids the price. */
    private static Activity_Biding bidOnBounty6003(String price) {
        Activity_Biding bid = Robolectric.buildActivity(Activity_Biding.class, new Intent().putExtra("xid", "6003")).setup().get();
        // The resource picker is answered with resource 101 and its title.
        pick(bid, R.id.rl_select_price, Activity.RESULT_OK, new Intent().putExtra("marketResourceId", "101")
                .putExtra("resourceTitle", "三年级数学《分数的初步认识》教案"));
        ((EditText) bid.findViewById(R.id.et_price)).setText(price);
        // Submitting does not wait, so each caller waits for its own outcome.
        bid.findViewById(R.id.commitShenFenYanZheng).performClick();
        return bid;
    }

    private static Activity_BidingDetail openBounty(String bountyId) {
        Intent intent = new Intent().putExtra("xid", bountyId).putExtra("isxushang", true);
        final Activity_BidingDetail detail = Robolectric.buildActivity(Activity_BidingDetail.class, intent).setup().get();
        // The screen has loaded once bountyDetail is no longer null.
        waitFor(() -> field(detail, "bountyDetail") != null);
        return detail;
    }

    /** Picking the resource to bid: a failed pull-up asks for its page again, and a search after a pull-up lists only what it finds. */
    @Test
    public void aSearchAfterAPullUpListsOnlyWhatItFinds() {
        logIn("1");
        Activity_BidSelectPrice picker = Robolectric.buildActivity(Activity_BidSelectPrice.class).setup().get();
        // rows is the activity's own list object, so later loads show up in it without being read
        // again.
        List<MyResc> rows = field(picker, "resources");
        waitFor(() -> rows.size() == 5);
        int[] shown = {0};
        // The observer counts calls to notifyDataSetChanged, one for each time the list is shown
        // again.
        TestSupport.<BaseAdapter>field(picker, "adapter").registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        });
        withoutTheGateway(() -> {
            picker.onPullUpToRefresh(null); // the second page fails: asked for again at the next pull
            // pageNo stays 1, so the failed page is asked for again.
            waitFor(() -> TestSupport.<Integer>field(picker, "pageNo") == 1);
        });
        picker.onPullUpToRefresh(null); // the second page, which is empty
        // The empty page still notifies once.
        waitFor(() -> shown[0] == 1);
        EditText search = picker.findViewById(R.id.et_search);
        search.setText("教案");
        // The search runs from the keyboard's done action.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> shown[0] == 2);
        // A second notify leaving a single row shows that the search replaced the list instead of
        // adding to it.
        assertEquals(1, rows.size());
    }

    /** Publish a bounty: its top price is paid from the balance and it shows among my bounties. */
    @Test
    public void publishABountyPaidFromTheBalance() {
        logIn("1");
        final Activity_SendReward send = Robolectric.buildActivity(Activity_SendReward.class).setup().get();
        // Title and description come back with result codes 6 and 7, not RESULT_OK.
        pick(send, R.id.row_title, 6, new Intent().putExtra("title", "求一份分数教案"));
        pick(send, R.id.row_description, 7, new Intent().putExtra("content", "三年级，含练习"));
        pick(send, R.id.row_price, Activity.RESULT_OK, new Intent().putExtra("CHOOSE_TYPE_RESULT", "50-100"));
        pick(send, R.id.row_subject, Activity.RESULT_OK, new Intent().putExtra("CHOOSE_TYPE_RESULT", "数学"));
        pick(send, R.id.row_stage, Activity.RESULT_OK, new Intent().putExtra("CHOOSE_TYPE_RESULT", "小学"));
        pick(send, R.id.row_grade, Activity.RESULT_OK, new Intent().putExtra("CHOOSE_TYPE_RESULT", "三年级"));
        pick(send, R.id.row_type, Activity.RESULT_OK, new Intent().putExtra("CHOOSE_TYPE_RESULT", "教案"));
        // Submitting waits until the screen has loaded the balance.
        waitFor(() -> field(send, "balance") != null);
        send.findViewById(R.id.btn_submit).performClick();
        waitFor(send::isFinishing);
        // 28.50 is left when 100, the top of 50-100, is taken from 128.50, the same start that a
        // win of 12 turns into 140.50 in bidAndPickTheWinner.
        assertEquals("28.50", balance("1"));
        assertEquals("求一份分数教案", ask("woDeXuanShang", "yongHuId=1&dangQianYeMa=1&meiYeShuLiang=10")
                .getJSONArray("list").getJSONObject(0).getString("biaoTi"));
    }

    /** Bid with one of my resources, then the owner picks it: the price goes to the bidder, the rest back. */
    @Test
    public void bidAndPickTheWinner() {
        logIn("1");
        final Activity_Biding bid = bidOnBounty6003("12");
        waitFor(bid::isFinishing);
        assertEquals(1, bidCount("6003"));

        // User 2 owns bounty 6003 and chooses among its bids.
        logIn("2");
        final Activity_BidingDetail detail = openBounty("6003");
        waitFor(() -> ((List<?>) field(detail, "bidders")).size() == 1);
        ListView list = ((com.talretix.pulltorefresh.PullToRefreshListView) detail.findViewById(R.id.list_biddings_detail)).getRefreshableView();
        // The adapter here still counts headers, so the first bid row sits at the header count.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView status = (TextView) row.findViewById(R.id.tv_bidding_d_status);
        assertEquals("竞标中", status.getText().toString());
        // Clicking the status opens a confirmation dialog, and its OK button chooses the winner.
        status.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // The bidder is paid the bid of 12, so 128.50 becomes 140.50.
        waitFor(() -> "140.50".equals(balance("1")));
        assertEquals("23.00", balance("2"));
    }

    /** A bid outside the bounty's price range is refused with the gateway's message. */
    @Test
    public void bidOutsideThePriceRangeIsRefused() {
        logIn("1");
        final Activity_Biding bid = bidOnBounty6003("50");
        // A refused bid does not finish the screen, so the test waits a fixed 1.5 seconds before
        // checking that the screen stayed open and no bid was stored.
        final long sent = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - sent > 1500);
        assertTrue(!bid.isFinishing());
        assertEquals(0, bidCount("6003"));
    }

    /** A price that is not a number is not sent: the screen asks for the price. */
    @Test
    public void aPriceThatIsNotANumberAsksForThePrice() {
        logIn("1");
        final Activity_Biding bid = bidOnBounty6003("abc");
        // The prompt shows and the bid count stays 0, so nothing reached the gateway.
        waitFor(() -> shows(bid, "请输入价格"));
        assertEquals(0, bidCount("6003"));
    }

    /** The owner cancels an open bounty: it leaves the market and its payment comes back. */
    @Test
    public void cancellingABountyRefundsIt() {
        // User 3 owns bounty 6001, so the screen offers the cancel action.
        logIn("3");
        final Activity_BidingDetail detail = openBounty("6001");
        TextView action = (TextView) detail.findViewById(R.id.bidingdetail_action_tv);
        assertEquals("取消悬赏", action.getText().toString());
        detail.findViewById(R.id.bidingdetail_action).performClick();
        waitFor(detail::isFinishing);
        assertEquals("20.00", balance("3"));
        // The market list then holds two bounties, without the cancelled one.
        assertEquals(2, ask("huoQuXuanShangLieBiao", "dangQianYeMa=1&meiYeShuLiang=10").getJSONArray("list").size());
    }

    /** My bounties and my bids list what the user published and bid on. */
    @Test
    public void myBountiesAndMyBids() {
        logIn("2");
        final Activity_MyBidding bids = Robolectric.buildActivity(Activity_MyBidding.class).setup().get();
        // biddings is null until the first load sets it.
        waitFor(() -> field(bids, "biddings") != null && ((List<?>) field(bids, "biddings")).size() == 2);
        final Activity_MyReward rewards = Robolectric.buildActivity(Activity_MyReward.class).setup().get();
        final List<?> mine = field(rewards, "rewards");
        waitFor(() -> mine.size() == 1);
        ListView list = ((com.talretix.pulltorefresh.PullToRefreshListView) rewards.findViewById(R.id.lv_my_reward)).getRefreshableView();
        int position = list.getHeaderViewsCount();
        // The position includes the headers, which matches the wrapped adapter the ListView uses.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent opened = shadowOf(rewards).getNextStartedActivity();
        assertEquals(Activity_BidingDetail.class.getName(), opened.getComponent().getClassName());
        // The bounty opens by its id, 6003, in the xid extra.
        assertEquals("6003", opened.getStringExtra("xid"));
    }

    /** Each of my bids shows its bounty's price range. */
    @Test
    public void myBidsShowTheBountysPriceRange() {
        logIn("2");
        final Activity_MyBidding bids = Robolectric.buildActivity(Activity_MyBidding.class).setup().get();
        // Both ranges must show, in the money format with two decimals.
        waitFor(() -> shows(bids, "￥10.00~30.00") && shows(bids, "￥5.00~20.00"));
    }
}
