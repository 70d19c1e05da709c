package com.talretix.preparationtools.view.pullrefreh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talretix.pulltorefresh.PullToRefreshBase;

/**
 * A layout whose content (given in the layout file) may be pulled down to refresh and pulled up
 * to load more; refreshFinish and loadMoreFinish close it again.
 */
public class PullToRefreshLayout extends PullToRefreshBase<FrameLayout> {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMode(Mode.BOTH);
	}

	@Override
	protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
		return new FrameLayout(context);
	}

	/** The content decides: the pull starts where the content itself cannot scroll further. */
	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getChildCount() == 0 || !getRefreshableView().getChildAt(0).canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return getRefreshableView().getChildCount() == 0 || !getRefreshableView().getChildAt(0).canScrollVertically(1);
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		setOnRefreshListener(new OnRefreshListener2<FrameLayout>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
				listener.onRefresh(PullToRefreshLayout.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
				listener.onLoadMore(PullToRefreshLayout.this);
			}
		});
	}

	/** Ends a refresh; result 0 is success, anything else a failure. Either way it closes. */
	public void refreshFinish(int result) {
		onRefreshComplete();
	}

	/** Ends a load; result 0 is success, anything else a failure. Either way it closes. */
	public void loadMoreFinish(int result) {
		onRefreshComplete();
	}
}
