package com.talretix.preparationtools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {
	private final int[] calls = new int[2];

	@Test
	public void aPullCallsTheListenerOfItsEndAndOnRefreshCompleteEndsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView view = new PullToRefreshListView(activity);
		view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls[0]++;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls[1]++;
			}
		});
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);

		drag(view, 10, 60); // too short: nothing happens
		assertEquals(0, calls[0]);
		drag(view, 10, 500);
		assertEquals(1, calls[0]);
		assertTrue(view.isRefreshing());
		drag(view, 10, 500); // no second refresh while one runs
		assertEquals(1, calls[0]);

		view.onRefreshComplete();
		assertFalse(view.isRefreshing());
		drag(view, 500, 10); // the end may not be pulled in this mode
		assertEquals(0, calls[1]);
		view.setMode(PullToRefreshBase.Mode.BOTH);
		drag(view, 500, 10);
		assertEquals(1, calls[1]);
	}

	private static void drag(View view, float fromY, float toY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
