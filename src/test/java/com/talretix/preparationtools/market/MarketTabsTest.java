/*
 * Drives the market and home screens under Robolectric against the gateway the tests log in to,
 * and checks what they show, how they page and what they open. Each test logs in first, then hosts
 * a fragment in a bare FragmentActivity through host, or builds the whole MainActivity, and finds
 * the child fragment under test through child. Lists are read through the fragments' private
 * fields, fetched by name with field, and the tests poll them with waitFor until the expected size
 * or order appears. Taps go through performClick or through tapFirstItem, which lays a list out
 * before sending touches to it, and opened screens are read back as the next started intent.
 */
package com.talretix.preparationtools.market;

import static com.talretix.preparationtools.TestSupport.field;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.withoutTheGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.TestSupport;
import com.talretix.preparationtools.activity.Activity_BidingDetail;
import com.talretix.preparationtools.activity.Activity_PersonalAffairs;
import com.talretix.preparationtools.activity.Activity_ZhuTi_Search;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.Activity_SendReward;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.adapter.ResourceAdapter;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.PersonalArrairInfo;
import com.talretix.preparationtools.entity.XuanShang;
import com.talretix.preparationtools.fragment.FragmentFist;
import com.talretix.preparationtools.fragment.FragmentMarket;
import com.talretix.preparationtools.fragment.childfragment.FragmentFirstSearch;
import com.talretix.preparationtools.fragment.childfragment.FragmentFistMain;
import com.talretix.preparationtools.fragment.childfragment.FragmentMarketResource;
import com.talretix.preparationtools.fragment.childfragment.FragmentMarketReward;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MarketTabsTest {

    /**
     * Returns the same fragment it is given, now attached, so callers can chain child() or
     * getView() onto it; commitNow adds it at once, so its view exists when host returns.
     */
    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Called with a condition that is already true, so any effect of this call comes from
        // waitFor itself and not from the condition.
        waitFor(() -> true);
        return fragment;
    }

    /**
     * Returns the first child fragment of the given class in the order the child FragmentManager
     * lists them; if there is none, the test fails at once with the class's simple name instead of
     * hitting a null later.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Throws ClassCastException if the view under that id is not a TextView, and
     * NullPointerException if the id is not found under the view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sizes the view to exactly 480 by 3000 pixels and places it at the origin, so a RecyclerView
     * under it creates and positions its child rows; without this getChildAt(0) in tapFirstItem
     * would find no row.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 3000);
    }

    /** Taps the list's first item as a finger would. */
    private static void tapFirstItem(UltimateRecyclerView list) {
        layout(list);
        // The touches go to the inner RecyclerView instead of the UltimateRecyclerView that wraps
        // it.
        RecyclerView recycler = list.mRecyclerView;
        View item = recycler.getChildAt(0);
        // Touching 10 pixels in from the row's top-left corner keeps the point inside the first
        // row; for a row laid out at (0, 0), the touch lands at (10, 10).
        float x = item.getLeft() + 10;
        float y = item.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point and with no move between, so
        // the pair reads as a single tap.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** Home: featured teachers and resources and the ad banner from the gateway; each opens its screen. */
    @Test
    public void homeShowsFeaturedTeachersAndResources() {
        logIn("3");
        FragmentFist home = host(new FragmentFist());
        final FragmentFistMain main = child(home, FragmentFistMain.class);
        waitFor(() -> field(main, "excellentResourceList") != null);
        // The ListView is taken from inside the pull-to-refresh wrapper, and its adapter counts
        // header views as positions, so rows are found by adding the header count.
        ListView list = ((com.talretix.pulltorefresh.PullToRefreshListView) main.getView().findViewById(R.id.lv_list)).getRefreshableView();
        int headers = list.getHeaderViewsCount();
        // Position headers + 1 holds the teacher row, and headers + 4 the row with the resources;
        // getView with a null convertView makes a new row view each time.
        assertEquals("王老师", text(list.getAdapter().getView(headers + 1, null, list), R.id.tv_home_teacher_name));
        View resources = list.getAdapter().getView(headers + 4, null, list);
        assertEquals("三年级数学《分数的初步认识》教案", text(resources, R.id.tv_home_res_title_left));
        // The left half of the resource row opens that resource, and the intent carries its id as
        // "rid".
        resources.findViewById(R.id.include_home_left).performClick();
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Activity_ResourceDetail_New.class.getName(), opened.getComponent().getClassName());
        assertEquals("2001", opened.getStringExtra("rid"));

        // A new teacher row is made and clicked, and its intent carries the teacher's id as
        // "userid"; that intent then starts the teacher's page, which must load 5 affairs.
        list.getAdapter().getView(headers + 1, null, list).performClick();
        opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Activity_PersonalAffairs.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("userid"));
        final Activity_PersonalAffairs teacher = Robolectric.buildActivity(Activity_PersonalAffairs.class, opened).setup().get();
        waitFor(() -> field(teacher, "affairs") != null && ((List<?>) field(teacher, "affairs")).size() == 5);

        // The banner needs its items before createBannerItem(list, 0) can build the first one;
        // clicking it opens a topic search with the banner's keyword.
        waitFor(() -> !((List<?>) field(main, "bannerItems")).isEmpty());
        main.createBannerItem(list, 0).performClick();
        opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Activity_ZhuTi_Search.class.getName(), opened.getComponent().getClassName());
        assertEquals("教案", opened.getStringExtra("biaoTiGuanJianZi"));
    }

    /** Search from the home tab: the results replace the home page; Back shows it again, and a second search works. */
    @Test
    public void searchFromTheHomeTab() {
        logIn("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the home tab is the first fragment MainActivity's manager lists.
        FragmentFist home = (FragmentFist) main.getSupportFragmentManager().getFragments().get(0);
        final FragmentFirstSearch search = child(home, FragmentFirstSearch.class);
        FragmentFistMain homePage = child(home, FragmentFistMain.class);
        // Two rounds check that a second search works after Back has shown the home page again.
        for (int round = 0; round < 2; round++) {
            ((EditText) home.getView().findViewById(R.id.query)).setText("教案");
            home.getView().findViewById(R.id.btn_search).performClick();
            waitFor(home::isInSearch);
            // The same resources list is read again in each round, and every result must have the
            // keyword in its title.
            List<MarketResours> results = field(search, "resources");
            assertEquals(3, results.size());
            for (MarketResours resource : results) {
                assertTrue(resource.getZiYuanBiaoTi().contains("教案"));
            }
            assertTrue(search.isVisible() && !homePage.isVisible());
            // Back goes through the activity's onKeyDown, the path a real key press takes, rather
            // than through onBackPressed.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitFor(() -> true);
            assertTrue(homePage.isVisible() && !search.isVisible());
        }
    }

    /** After a search that fits on one page, a search with more results still loads its next page at the end of the list. */
    @Test
    public void aLongSearchAfterAShortOneLoadsItsNextPage() {
        logIn("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentFist home = (FragmentFist) main.getSupportFragmentManager().getFragments().get(0);
        // The results list is fetched once and checked in both rounds, so the test relies on the
        // search fragment refilling that same list object instead of swapping it for a new one.
        final List<MarketResours> results = field(child(home, FragmentFirstSearch.class), "resources");
        String[] keywords = {"教案", "练习"};
        // The 3 results of the first keyword fit on one page; the second keyword has 13 results,
        // so its first page shows 10 and the 3 left wait for the end of the list.
        int[] firstPages = {3, 10}; // 教案 finds 3, 练习 all 13
        for (int round = 0; round < 2; round++) {
            final int size = firstPages[round];
            ((EditText) home.getView().findViewById(R.id.query)).setText(keywords[round]);
            home.getView().findViewById(R.id.btn_search).performClick();
            // Each round waits for both the search view and the exact size of the first page, so
            // the second round cannot pass on results left over from the first.
            waitFor(() -> home.isInSearch() && results.size() == size);
        }
        UltimateRecyclerView list = (UltimateRecyclerView) main.findViewById(R.id.lv_search_result);
        // Scrolling 10000 pixels reaches the end of a 10-row list, which must start the load of
        // the second page and bring the list to 13.
        list.mRecyclerView.scrollBy(0, 10000); // to the end of the list
        waitFor(() -> results.size() == 13);
    }

    /** Market tab: resources come 10 a page, the next page is added at the end; a tap opens one. */
    @Test
    public void marketResourcesPageAndOpen() {
        logIn("3");
        FragmentMarket market = host(new FragmentMarket());
        final FragmentMarketResource resources = child(market, FragmentMarketResource.class);
        // The resource list is read through its private field; the fragment fills it in place, so
        // the reference stays valid while the test waits.
        final List<MarketResours> list = field(resources, "resourceList");
        waitFor(() -> list.size() == 10);
        // loadMore gets the item count and the last visible position: 10 rows with the last at
        // index 9; the second page adds the 3 resources left, making 13.
        resources.loadMore(10, 9);
        waitFor(() -> list.size() == 13);
        // With 13 shown and the last page short, a further loadMore must not ask for a third page,
        // so pageIndex stays at 2.
        resources.loadMore(13, 12); // the short second page was the last
        assertEquals(2, (int) TestSupport.<Integer>field(resources, "pageIndex"));
        UltimateRecyclerView view = (UltimateRecyclerView) resources.getView().findViewById(R.id.lv_market_resource);
        tapFirstItem(view);
        // More than one row on the 3000-pixel screen means rows are not each stretched to fill the
        // list's height.
        assertTrue("rows as high as their content", view.mRecyclerView.getChildCount() > 1);
        Intent opened = shadowOf(market.getActivity()).getNextStartedActivity();
        assertEquals(Activity_ResourceDetail_New.class.getName(), opened.getComponent().getClassName());
        // The opened detail carries the id of the first resource in the list, the one tapped.
        assertEquals(list.get(0).getShiChangZiYuanId(), opened.getStringExtra("rid"));
    }

    /** Market tab: a pull to refresh while the next page loads shows page 1 again, not the late next page. */
    @Test
    public void aRefreshWhileTheNextPageLoadsShowsPageOne() {
        logIn("3");
        final FragmentMarketResource resources = child(host(new FragmentMarket()), FragmentMarketResource.class);
        final List<MarketResours> list = field(resources, "resourceList");
        waitFor(() -> list.size() == 10);
        String first = list.get(0).getShiChangZiYuanId();
        // loadMore and onRefresh are called back to back, so the refresh starts before the next
        // page has come back.
        resources.loadMore(10, 9);
        resources.onRefresh();
        // isLoading turns false only once the loads have finished; the list must then hold page 1
        // alone, 10 rows with the same first resource as before, and not the 13 a late next page
        // would give.
        waitFor(() -> !TestSupport.<Boolean>field(resources, "isLoading"));
        assertEquals(10, list.size());
        assertEquals(first, list.get(0).getShiChangZiYuanId());
    }

    /** Market tab and a teacher's page: a row used again for a resource of no known type shows no type tag. */
    @Test
    public void aRowUsedAgainForAResourceOfNoKnownTypeShowsNoTypeTag() {
        logIn("3");
        FragmentMarketResource resources = child(host(new FragmentMarket()), FragmentMarketResource.class);
        List<MarketResours> list = field(resources, "resourceList");
        Activity_PersonalAffairs teacher = Robolectric.buildActivity(Activity_PersonalAffairs.class,
                new Intent().putExtra("userid", "1")).setup().get();
        List<PersonalArrairInfo> affairs = field(teacher, "affairs");
        // Both screens must have loaded their lists before a row is bound, so positions 0 and 1
        // exist in each.
        waitFor(() -> list.size() == 10 && affairs.size() == 5);
        ResourceAdapter adapter = field(resources, "footer");
        // A single row holder is bound twice: first to position 0, then to position 1 after that
        // resource's type is set to 6, a value the test treats as no known type, so whatever tag
        // position 0 set must be cleared.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder((ViewGroup) resources.getView());
        adapter.onBindViewHolder(row, 0);
        list.get(1).setZiYuanLeiXing(6);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", field(row.itemView.findViewById(R.id.tagImage), "tagText"));

        BaseAdapter rows = field(teacher, "adapter");
        View affair = rows.getView(0, null, null);
        affairs.get(1).setZiYuanLeiXing(6);
        // Passing the view from position 0 as convertView makes the teacher's adapter reuse it for
        // position 1, the same case as the recycled row above.
        rows.getView(1, affair, null);
        assertEquals("", field(affair.findViewById(R.id.simpletagimageview_cover), "tagText"));
    }

    /** The market tab and a topic search: a next page that fails loads at the next try. */
    @Test
    public void aNextPageThatFailsLoadsAtTheNextTry() {
        logIn("3");
        FragmentMarketResource resources = child(host(new FragmentMarket()), FragmentMarketResource.class);
        List<MarketResours> list = field(resources, "resourceList");
        Activity_ZhuTi_Search search = Robolectric.buildActivity(Activity_ZhuTi_Search.class,
                new Intent().putExtra("biaoTiGuanJianZi", "练习")).setup().get();
        List<MarketResours> results = field(search, "results");
        waitFor(() -> list.size() == 10 && results.size() == 10);
        // Inside withoutTheGateway both next-page loads are expected to fail; the test waits until
        // each screen's loading flag has turned false, so neither stays stuck in a load.
        withoutTheGateway(() -> {
            resources.loadMore(10, 9);
            search.loadMore(10, 9);
            waitFor(() -> !TestSupport.<Boolean>field(resources, "isLoading") && !TestSupport.<Boolean>field(search, "loading"));
        });
        // The same loadMore(10, 9) as before must now load the second page, bringing both lists
        // from 10 to 13; a page counter moved by the failed try would skip those 3.
        resources.loadMore(10, 9);
        search.loadMore(10, 9);
        waitFor(() -> list.size() == 13 && results.size() == 13);
    }

    /** Market tab: the open bounties; a tap opens the bounty's detail. */
    @Test
    public void marketBountiesListAndOpen() {
        logIn("3");
        FragmentMarket market = host(new FragmentMarket());
        final FragmentMarketReward rewards = child(market, FragmentMarketReward.class);
        final List<XuanShang> list = field(rewards, "rewardList");
        // The market holds 3 open bounties, and 6003 comes first in the default order.
        waitFor(() -> list.size() == 3);
        assertEquals("6003", list.get(0).getXuanShangId());
        tapFirstItem((UltimateRecyclerView) rewards.getView().findViewById(R.id.lv_market_reward));
        Intent opened = shadowOf(market.getActivity()).getNextStartedActivity();
        assertEquals(Activity_BidingDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("6003", opened.getStringExtra("xid"));
    }

    /** The bounty filter: each sort chosen reloads the list in that order, and the spinner stops. */
    @Test
    public void bountyFilterReloadsInTheChosenOrder() {
        logIn("3");
        FragmentMarket market = host(new FragmentMarket());
        final FragmentMarketReward rewards = child(market, FragmentMarketReward.class);
        final List<XuanShang> list = field(rewards, "rewardList");
        waitFor(() -> list.size() == 3);
        final UltimateRecyclerView view = (UltimateRecyclerView) rewards.getView().findViewById(R.id.lv_market_reward);
        // The filter choices are a ListView inside the fragment's private PopupWindow, which the
        // test fetches without showing it.
        ListView options = (ListView) TestSupport.<PopupWindow>field(rewards, "popupWindow").getContentView()
                .findViewById(R.id.lv_market_reward_filter);
        String[] orders = {"6001 6002 6003", "6001 6003 6002"}; // 最热 (most bids), 低价靠前 (lowest price)
        // Options 1 and 2 of the filter list are picked in turn, each after a click on the filter
        // label; position and id are both passed as the option number.
        for (int option = 1; option <= 2; option++) {
            final String order = orders[option - 1];
            rewards.getView().findViewById(R.id.tv_market_reward_filter).performClick();
            options.performItemClick(null, option, option);
            // The wait needs both the spinner stopped and the ids joined by spaces in the expected
            // order, for example "6001 6003 6002" after option 2.
            waitFor(() -> !view.mSwipeRefreshLayout.isRefreshing()
                    && order.equals(list.stream().map(XuanShang::getXuanShangId).collect(Collectors.joining(" "))));
        }
    }

    /** The market's menu leads to publishing a bounty. */
    @Test
    public void menuOpensPublishing() {
        logIn("3");
        FragmentMarket market = host(new FragmentMarket());
        market.getView().findViewById(R.id.ibtn_market_leftmenu).performClick();
        // The menu opens as a dialog, and its publish entry is clicked through the latest dialog
        // Robolectric has recorded.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_send_reward).performClick();
        Intent opened = shadowOf(market.getActivity()).getNextStartedActivity();
        assertEquals(Activity_SendReward.class.getName(), opened.getComponent().getClassName());
    }

    /** A scanned code opens the resource it names (its third field). */
    @Test
    public void scannedCodeOpensTheResource() {
        logIn("3");
        FragmentMarket market = host(new FragmentMarket());
        // The fragment is handed the scan's result directly with request code 22; the resource id
        // is the third field of the text, here 2002, which is passed on as "rid".
        market.onActivityResult(22, Activity.RESULT_OK, new Intent().putExtra("result", "beike & ziyuan & 2002"));
        Intent opened = shadowOf(market.getActivity()).getNextStartedActivity();
        assertEquals(Activity_ResourceDetail_New.class.getName(), opened.getComponent().getClassName());
        assertEquals("2002", opened.getStringExtra("rid"));
    }
}
