/*
 * Shows the market's resources in a pull-to-refresh list that fetches 10 rows a page from the
 * gateway and grows as its end is reached. onCreateView wires up the two spinners, the list, and
 * its scroll and tap listeners. Spinner changes, refresh and load-more all set or advance
 * pageIndex and call loadResources, which isLoading guards until finishLoading clears it. Each
 * request gets a fresh handler kept in handler. onActivityResult finds the tapped row again
 * through clickedView and copies the detail screen's counts into it.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ResourceAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.utils.Dictionary;
import com.loopj.android.http.RequestParams;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The market's resource page: the market list, 10 a page, newest first or by the chosen sort and
 * type, pulled down to refresh and loaded further at the end; the filter bar slides away while
 * the list scrolls down. A tap opens the resource's detail.
 */
public class FragmentMarketResource extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		UltimateRecyclerView.OnLoadMoreListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Matched in onActivityResult; only a result carrying this request code updates a row.
	 */
	public static int REQUEST_CODE = 300;

	Activity context;
	/**
	 * Shared with the ResourceAdapter built in onCreateView, so rows changed here show after a
	 * notify on footer; its size also decides whether loadMore asks for another page.
	 */
	List<MarketResours> resourceList = new ArrayList<MarketResours>();
	View clickedView;
	int itemCount;
	/** The list's layout manager. */
	LinearLayoutManager adapter;
	View backToTopButton;
	MarginHandler marginHandler = new MarginHandler(this);
	/** The filter bar, moved by its top margin. */
	LinearLayout layout;
	/**
	 * Set by loadResources and cleared by finishLoading; onRefresh and onItemSelected clear it
	 * themselves so a new query is not blocked by one still in flight.
	 */
	boolean isLoading;
	View loadingView;
	/**
	 * 1-based page to ask for next; each page holds 10 rows.
	 */
	int pageIndex = 1;
	int pageNumber = 1;
	UltimateRecyclerView refreshLayout;
	ResourceAdapter footer;

	Spinner sortSpinner;
	Spinner typeSpinner;
	Integer sortId;
	Integer resourceTypeId;
	/**
	 * Whether the filter bar is slid up; while it holds, further scrolling in the same direction
	 * starts no second animation.
	 */
	boolean barHidden;
	ResourcesJsonHttpResponseHandler handler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_market_resource, container, false);
		layout = (LinearLayout) rootView.findViewById(R.id.ll_market_resource_filter);
		loadingView = rootView.findViewById(R.id.pb_market_resource);
		backToTopButton = rootView.findViewById(R.id.btn_market_resource_top);
		refreshLayout = (UltimateRecyclerView) rootView.findViewById(R.id.lv_market_resource);
		sortSpinner = (Spinner) rootView.findViewById(R.id.sp_market_resource_sort);
		typeSpinner = (Spinner) rootView.findViewById(R.id.sp_market_resource_type);

		sortSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, Dictionary.sortOrders));
		typeSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, Dictionary.resourceTypes));

		adapter = new LinearLayoutManager(context);
		refreshLayout.setLayoutManager(adapter);
		footer = new ResourceAdapter(context, resourceList);
		refreshLayout.setAdapter(footer);
		refreshLayout.enableLoadmore();
		refreshLayout.setDefaultOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.addOnItemTouchListener(new RecyclerItemClickListener(context, new MarketResourceItemClickListener(this)));
		refreshLayout.addOnScrollListener(new MarketResourceScrollListener(this));
		refreshLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Scrolling down hides the filter bar, scrolling up shows it again.
				if (dy > 0 && !barHidden || dy < 0 && barHidden) {
					barHidden = !barHidden;
					// Hiding runs the offset from 0 to minus the bar's height, and showing runs it
					// back. For example, a 48-px bar goes from 0 to -48 over 200 ms, with each
					// step passed to MarketResourceAnimatorListener.
					ValueAnimator animator = ValueAnimator.ofFloat(barHidden ? 0f : -layout.getHeight(), barHidden ? -layout.getHeight() : 0f);
					animator.addUpdateListener(new MarketResourceAnimatorListener(FragmentMarketResource.this));
					animator.setDuration(200);
					animator.start();
				}
			}
		});
		backToTopButton.setOnClickListener(this);
		backToTopButton.setVisibility(View.GONE);
		sortSpinner.setOnItemSelectedListener(this);
		typeSpinner.setOnItemSelectedListener(this);
		// The sort spinner's first selection loads page 1.
		return rootView;
	}

	/** Asks for page pageIndex with the chosen sort and type. */
	void loadResources() {
		// A call made while a page is out is dropped, so overlapping calls send one request.
		if (isLoading) {
			return;
		}
		isLoading = true;
		// Only a first page shows the progress view; later pages load without it.
		if (pageIndex == 1) {
			loadingView.setVisibility(View.VISIBLE);
		}
		RequestParams params = new RequestParams();
		params.put("dangQianYeMa", pageIndex);
		params.put("meiYeShuLiang", 10);
		if (sortId != null) {
			params.put("paiXu", sortId);
		}
		if (resourceTypeId != null) {
			params.put("ziYuanLeiXing", resourceTypeId);
		}
		// A handler of its own, so a reply still due for an earlier request is known and dropped.
		handler = new ResourcesJsonHttpResponseHandler(this, this);
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuShiChangZiYuanLieBiao", params, handler);
	}

	void finishLoading() {
		// Hiding loadingView does no harm after a later page, where it was never shown.
		isLoading = false;
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		// isLoading is cleared so the guard in loadResources lets this page-1 request through even
		// while another page is still loading; the newer handler then takes over.
		pageIndex = 1;
		isLoading = false;
		loadResources();
	}

	/** The next page is asked for only when every page so far came full (10). */
	@Override
	public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		// Example: after page 2, 20 rows give 20 >= 20 and page 3 is asked for; 17 rows give 17 <
		// 20 and the list stops growing.
		if (!isLoading && resourceList.size() >= pageIndex * 10) {
			pageIndex++;
			loadResources();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String option = (String) parent.getItemAtPosition(position);
		// One listener serves both spinners; Dictionary maps the option's text to its id.
		Integer chosen = parent == sortSpinner ? Dictionary.getSortId(option) : Dictionary.getResourceTypeId(option);
		// Objects.equals treats two nulls as equal, so picking the current option again, null or
		// not, does not reload.
		if (java.util.Objects.equals(chosen, parent == sortSpinner ? sortId : resourceTypeId)) {
			return;
		}
		if (parent == sortSpinner) {
			sortId = chosen;
		} else {
			resourceTypeId = chosen;
		}
		// A changed filter restarts from page 1 and clears the guard, as onRefresh does.
		pageIndex = 1;
		isLoading = false;
		loadResources();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View v) {
		if (v == backToTopButton) {
			// Jumps straight to the top without smooth scrolling, then hides the button.
			adapter.scrollToPosition(0);
			backToTopButton.setVisibility(View.GONE);
		}
	}

	/** The detail returns its comment and like counts; the tapped row shows them. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every condition must hold, so a cancelled or data-less result, a lost tapped row, or a
		// destroyed list changes nothing.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && clickedView != null
				&& refreshLayout != null) {
			// The adapter position is looked up from the view now, since the list may have been
			// refreshed or the view recycled; NO_POSITION (-1) or a position past the list's end
			// skips the update.
			int position = refreshLayout.mRecyclerView.getChildAdapterPosition(clickedView);
			if (position >= 0 && position < resourceList.size()) {
				// A missing extra defaults to 0.
				resourceList.get(position).setPingLunShu(data.getIntExtra("pingLunShu", 0));
				resourceList.get(position).setZanShu(data.getIntExtra("zanShu", 0));
				footer.notifyDataSetChanged();
			}
		}
	}
}
