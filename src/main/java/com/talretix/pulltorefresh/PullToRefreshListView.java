/*
 * Wraps a ListView in the pull-to-refresh layout, forwarding the adapter and item clicks to it and
 * reporting when its last row scrolls into view.
 */
package com.talretix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Pull to refresh around a ListView; the list's adapter and item clicks are set through it. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private OnLastItemVisibleListener onLastItemVisibleListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The last row is in view when the first visible index plus the visible count
				// reaches the total, e.g. 15 + 5 = 20 rows; an empty list gives 0 + 0 = 0, which
				// the total check skips. This fires on every scroll callback while it holds, not
				// just once.
				if (onLastItemVisibleListener != null && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount == totalItemCount) {
					onLastItemVisibleListener.onLastItemVisible();
				}
			}
		});
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}
}
