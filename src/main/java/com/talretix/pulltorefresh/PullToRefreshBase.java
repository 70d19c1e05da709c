package com.talretix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * A vertical layout around a scrolling view (the refreshable view). Pulled down while the view is
 * at its top (or up while at its bottom), it shows a header (footer) that grows with the pull;
 * let go past the threshold, it stays as "refreshing" and calls the listener until
 * onRefreshComplete(). The mode says which ends may be pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final int threshold;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	/** The end being pulled: 1 from the start, -1 from the end, 0 none. */
	private int pulling;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = createLabel(context);
		footer = createLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	private static TextView createLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(0xff666666);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its top, so a pull down may start. */
	protected boolean isReadyForPullStart() {
		return !refreshableView.canScrollVertically(-1);
	}

	/** True when the refreshable view shows its bottom, so a pull up may start. */
	protected boolean isReadyForPullEnd() {
		return !refreshableView.canScrollVertically(1);
	}

	/** Children given in a layout file go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("The refreshable view takes no children");
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setStartEndEnabled(boolean start, boolean end) {
		setMode(start ? (end ? Mode.BOTH : Mode.PULL_FROM_START) : (end ? Mode.PULL_FROM_END : Mode.DISABLED));
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Shows the header as refreshing and calls the listener, as a pull down would. */
	public void setRefreshing() {
		if (!refreshing) {
			startRefreshing(1);
		}
	}

	/** Ends a refresh: the header and footer close. */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = 0;
		setLabelHeight(header, 0);
		setLabelHeight(footer, 0);
	}

	private void startRefreshing(int end) {
		refreshing = true;
		TextView label = end > 0 ? header : footer;
		label.setText(R.string.ptr_refreshing);
		setLabelHeight(label, threshold);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
		if (onRefreshListener2 != null) {
			if (end > 0) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private void setLabelHeight(TextView label, int height) {
		ViewGroup.LayoutParams params = label.getLayoutParams();
		params.height = height;
		label.setLayoutParams(params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
				pulling = 1;
			} else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
				pulling = -1;
			}
			break;
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Nothing under the finger took it (an empty list): follow the gesture from here.
			downY = event.getY();
			pulling = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (pulling == 0) {
				pulling = dy > 0 && mode.allowsStart() ? 1 : (dy < 0 && mode.allowsEnd() ? -1 : 0);
			}
			if (pulling != 0) {
				int offset = (int) Math.max(0, dy * pulling / FRICTION);
				TextView label = pulling > 0 ? header : footer;
				label.setText(offset >= threshold ? R.string.ptr_release
						: (pulling > 0 ? R.string.ptr_pull_down : R.string.ptr_pull_up));
				setLabelHeight(label, offset);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int end = pulling;
			TextView label = end > 0 ? header : footer;
			if (end != 0 && event.getAction() == MotionEvent.ACTION_UP
					&& label.getLayoutParams().height >= threshold) {
				startRefreshing(end);
			} else {
				onRefreshComplete();
			}
			return true;
		}
		return false;
	}
}
