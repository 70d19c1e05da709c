/*
 * Lists the market's open bounties from the gateway in a pull-to-refresh list that fetches 10 a
 * page and grows at its end. Two spinners set sortId and resourceTypeId, and a popup list of
 * filter options opens from filterLabel. Refresh, load-more and the popup's dismissal all call
 * loadPage, which sends the current pageIndex and filter fields through loadRewards.
 * noMoreDataCount and isLoading gate loadMore, and reloadData resets the count. While the list
 * scrolls down, the filter bar slides up through marginHandler.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.RewardAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.XuanShang;
import com.talretix.preparationtools.utils.Dictionary;
import com.loopj.android.http.RequestParams;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The market's bounty page: open bounties, 10 a page, with a sort spinner, a type spinner and a
 * filter list; pulled down to refresh and loaded further at the end; the filter bar slides away
 * while the list scrolls down. A tap opens the bounty's detail.
 */
public class FragmentMarketReward extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		UltimateRecyclerView.OnLoadMoreListener, View.OnClickListener, PopupWindow.OnDismissListener {

	TextView sortLabel;
	TextView typeLabel;
	TextView filterLabel;
	Integer sortId;
	Integer resourceTypeId;
	String keyword;
	Integer stageFilter;
	Integer gradeFilter;
	Integer subjectFilter;
	String editionFilter;
	String regionFilter;
	int pageIndex = 1;
	int firstVisiblePosition;
	/**
	 * Zero while more pages may come; loadMore asks for nothing while it is non-zero, and
	 * reloadData sets it back to 0.
	 */
	int noMoreDataCount;
	UltimateRecyclerView refreshLayout;
	List<XuanShang> rewardList = new ArrayList<XuanShang>();
	View selectedItemView;
	XuanShang selectedReward;
	LinearLayoutManager layoutManager;
	View backToTopButton;
	PopupWindow popupWindow;
	/**
	 * The options shown in the popup list; they start as the sort orders, matching
	 * currentFilterKey "sort".
	 */
	List<String> filterOptions = new ArrayList<String>(Arrays.asList(Dictionary.sortOrders));
	/**
	 * For each filter key, the row chosen in the popup; onCreateView seeds the sort key with row
	 * 0.
	 */
	Map<String, Integer> selectedPositions = new HashMap<String, Integer>();
	String currentFilterKey = "sort";
	FragmentMarketReward$MyItemAdapter filterAdapter;
	boolean isLoading;
	/** The handler of the latest request; a reply to an earlier one is dropped. */
	FragmentMarketReward$RewardJsonHttpResponseHandler handler;
	View progressView;
	RewardAdapter rewardAdapter;

	LinearLayout filterBar;
	FragmentMarketReward$XHandler marginHandler = new FragmentMarketReward$XHandler(this);
	boolean barHidden;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_market_reward, container, false);
		filterBar = (LinearLayout) rootView.findViewById(R.id.ll_market_reward_filter);
		sortLabel = (TextView) rootView.findViewById(R.id.tv_market_reward_sort);
		typeLabel = (TextView) rootView.findViewById(R.id.tv_market_reward_type);
		filterLabel = (TextView) rootView.findViewById(R.id.tv_market_reward_filter);
		progressView = rootView.findViewById(R.id.pb_market_reward);
		backToTopButton = rootView.findViewById(R.id.btn_market_reward_top);
		refreshLayout = (UltimateRecyclerView) rootView.findViewById(R.id.lv_market_reward);

		List<String> sorts = Arrays.asList(Dictionary.sortOrders);
		List<String> types = Arrays.asList(Dictionary.resourceTypes);
		Spinner sortSpinner = (Spinner) rootView.findViewById(R.id.sp_market_reward_sort);
		Spinner typeSpinner = (Spinner) rootView.findViewById(R.id.sp_market_reward_type);
		sortSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sorts));
		typeSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, types));

		layoutManager = new LinearLayoutManager(getActivity());
		refreshLayout.setLayoutManager(layoutManager);
		rewardAdapter = new RewardAdapter(getActivity(), rewardList);
		refreshLayout.setAdapter(rewardAdapter);
		refreshLayout.enableLoadmore();
		refreshLayout.setDefaultOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new FragmentMarketReward$7(this)));
		refreshLayout.addOnScrollListener(new FragmentMarketReward$8(this));
		refreshLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Scrolling down hides the filter bar, scrolling up shows it again.
				if (dy > 0 && !barHidden || dy < 0 && barHidden) {
					barHidden = !barHidden;
					// For a 48-px bar the offset animates from 0 to -48 when hiding and from -48
					// to 0 when showing, over 200 ms.
					ValueAnimator animator = ValueAnimator.ofFloat(barHidden ? 0f : -filterBar.getHeight(), barHidden ? -filterBar.getHeight() : 0f);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Each animation step hands the bar and the current offset to
							// marginHandler as topMargin, then sends it message 0, so the layout
							// change goes through that handler rather than this callback.
							marginHandler.layout = filterBar;
							marginHandler.topMargin = (Float) animation.getAnimatedValue();
							marginHandler.sendEmptyMessage(0);
						}
					});
					animator.setDuration(200);
					animator.start();
				}
			}
		});

		// Seeds the row for the starting key before the popup's adapter is built over these
		// fields.
		selectedPositions.put(currentFilterKey, 0);
		filterAdapter = new FragmentMarketReward$MyItemAdapter(this);
		View popupView = inflater.inflate(R.layout.popup_market_reward_filter, null);
		ListView filterList = (ListView) popupView.findViewById(R.id.lv_market_reward_filter);
		filterList.setAdapter(filterAdapter);
		filterList.setOnItemClickListener(new FragmentMarketReward$9(this));
		// Built focusable (the last argument is true), so it takes key input while shown; every
		// close calls onDismiss.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOnDismissListener(this);

		filterLabel.setOnClickListener(this);
		backToTopButton.setOnClickListener(this);
		backToTopButton.setVisibility(View.GONE);
		// The spinners' first selections load page 1.
		sortSpinner.setOnItemSelectedListener(new FragmentMarketReward$5(this, sorts));
		typeSpinner.setOnItemSelectedListener(new FragmentMarketReward$6(this, types));
		return rootView;
	}

	/** Asks for one page of open bounties with the given filters; null filters are not sent. */
	void loadRewards(int page, String keyword, Integer stage, Integer grade, Integer subject, String edition,
			String region, Integer resourceTypeId, Integer sortId) {
		// Unlike the resource page there is no isLoading guard here: every call sends a request,
		// and the newest handler replaces the last.
		isLoading = true;
		RequestParams params = new RequestParams();
		// Page number and page size go as numbers; the optional filters below go as strings.
		params.put("dangQianYeMa", page);
		params.put("meiYeShuLiang", 10);
		putIfSet(params, "guanJianZi", keyword);
		putIfSet(params, "xueDuan", stage);
		putIfSet(params, "nianJi", grade);
		putIfSet(params, "xueKe", subject);
		putIfSet(params, "banBen", edition);
		putIfSet(params, "diQu", region);
		putIfSet(params, "leiXing", resourceTypeId);
		putIfSet(params, "paiXu", sortId);
		handler = new FragmentMarketReward$RewardJsonHttpResponseHandler(this);
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuXuanShangLieBiao", params,
				handler);
	}

	private static void putIfSet(RequestParams params, String key, Object value) {
		if (value != null) {
			// String.valueOf turns a grade of 3 into "3"; a null value leaves the key out
			// entirely.
			params.put(key, String.valueOf(value));
		}
	}

	/** A new choice starts the end-of-list count again. */
	void reloadData() {
		noMoreDataCount = 0;
		// Turns the list's load-more back on so loadMore can be called again.
		refreshLayout.reenableLoadmore();
	}

	void hideLoading() {
		isLoading = false;
		// Clears the flag that loadMore checks and hides the progress view.
		progressView.setVisibility(View.GONE);
	}

	private void loadPage() {
		loadRewards(pageIndex, keyword, stageFilter, gradeFilter, subjectFilter, editionFilter, regionFilter,
				resourceTypeId, sortId);
	}

	@Override
	public void onRefresh() {
		// A refresh always sends, even during a load; reloadData first clears the end-of-list
		// count so paging can resume.
		pageIndex = 1;
		reloadData();
		loadPage();
	}

	/** The next page is asked for only when every page so far came full (10). */
	@Override
	public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		// There are three gates: no request out, no end reached, and every page so far full. For
		// example, 20 rows after page 2 asks for page 3, while 15 rows does not.
		if (!isLoading && noMoreDataCount == 0 && rewardList.size() >= pageIndex * 10) {
			pageIndex++;
			loadPage();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == filterLabel) {
			// Opens the filter list just below the filter bar, at the full width it was built with
			// in onCreateView.
			popupWindow.showAsDropDown(filterBar);
		} else if (v == backToTopButton) {
			layoutManager.scrollToPosition(0);
			backToTopButton.setVisibility(View.GONE);
		}
	}

	/**
	 * A choice in the filter list (it sets page 1) loads that page once the list closes; the list
	 * closes before the choice is set, so the check waits for the next turn of the main loop.
	 */
	@Override
	public void onDismiss() {
		// Because the check is pageIndex == 1 and noMoreDataCount == 0, closing the list while
		// still on page 1 reloads it whether or not a row was chosen. After scrolling past page 1
		// with no choice, nothing is sent.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				if (pageIndex == 1 && noMoreDataCount == 0) {
					loadPage();
				}
			}
		});
	}
}
