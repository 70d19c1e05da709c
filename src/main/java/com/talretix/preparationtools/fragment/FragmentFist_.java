/*
 * Builds a home screen with a three-page image carousel, five rows of star ratings, a comment list
 * and a request for the teacher's data. onCreateView fills the page and comment data before
 * initView, because the pager adapter, the dot row and the rotation all read vpData. A
 * single-thread scheduler advances currentItem every three seconds and posts to handler, which
 * moves the ViewPager. A user swipe reaches initSmallDot, which redraws the dots and resets
 * currentItem under the same lock, so rotation continues from the chosen page. onPause stops the
 * scheduler and onResume starts it again.
 */
package com.talretix.preparationtools.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.TeacherIndexInfo;
import com.talretix.preparationtools.parent.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONObject;

public class FragmentFist_ extends Fragment implements
		ViewPager.OnPageChangeListener {

	/**
	 * Pre-inflated page views, one per carousel image; the pager adapter shows these same objects
	 * instead of inflating on demand.
	 */
	private List<View> vpData;
	private View view;
	private LinearLayout dots_group;
	private ViewPager vp_vp;
	private MyVPAdapter vpadapter;
	/**
	 * Image resources for the pages; must hold at least totalVp entries, since initData indexes it
	 * from 0 to totalVp - 1.
	 */
	private int[] data;
	/**
	 * Rows for the comment list; MyAdapter returns one row per entry, so the eight entries below
	 * give eight rows.
	 */
	private List<String> data_com;

	/**
	 * Number of pages and dots; the value 3 matches the three images in data.
	 */
	int totalVp = 3;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the page to show next; written by the scheduler thread and by initSmallDot on the
	 * UI thread, so it is volatile and changed inside synchronized (vp_vp).
	 */
	private volatile int currentItem = 0;
	private MyAdapter adapter;
	private LinearLayout ll_suexidanstar;
	private LinearLayout ll_neirongstar;
	private LinearLayout ll_jiegoustar;
	private LinearLayout ll_otherstar;
	private LinearLayout ll_lijiestar;
	private ListView lv_comment_first;
	private ScrollView sv_fist;
	private TextView tv_first;
	private String userId;
	private IWXAPI api;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_first, container, false);
		vpData = new ArrayList<View>();
		data = new int[] { R.drawable.p1, R.drawable.p2, R.drawable.p3 };
		data_com = new ArrayList<String>();
		data_com.add("item1");
		data_com.add("item1");
		data_com.add("item1");
		data_com.add("item1");
		data_com.add("item1");
		data_com.add("item1");
		data_com.add("item1");
		data_com.add("item1");
		// Order matters: initData fills vpData, which initView needs for the adapter count and for
		// the modulo in the rotation.
		initData();// 准备数据
		initView();// 初始化界面
		return view;// 填充
	}

	int i = 1;

	public void LunBo() {
		System.out.println("zuozuo====i=" + i);
		// Creates a new executor on each call; onResume calls this only when the previous one is
		// missing or shut down, so the first onResume does not start a second rotation next to the
		// one from initView.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3,
				TimeUnit.SECONDS);
	}

	/**
	 * 定时任务
	 */
	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			synchronized (vp_vp) {
				System.out.println("currentItem: " + currentItem);
				// Wraps around the pages: with three pages the sequence is 0, 1, 2, 0. vpData must
				// not be empty here, or the modulo divides by zero.
				currentItem = (currentItem + 1) % vpData.size();
				// Runs off the UI thread, so it only sends a message and the page change happens
				// in handler.
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	/**
	 * 定时任务，切换Pager
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Changing the page fires onPageSelected, which redraws the dots and writes the same
			// index back into currentItem.
			vp_vp.setCurrentItem(currentItem);
		}
	};

	/**
	 * 准备数据
	 */
	private void initData() {
		for (int i = 0; i < totalVp; i++) {
			View view = View.inflate(getActivity(), R.layout.vp_item, null);
			ImageView im_vp = (ImageView) view.findViewById(R.id.im_vp);
			im_vp.setImageResource(data[i]);
			vpData.add(view);
		}

		// 设置获取数据的条件
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("loginstate", 0);
		// Falls back to an empty id when no login state is stored; the request below is sent
		// either way.
		userId = sharedPreferences.getString("userId", "");
		getDate();
	}

	// 上网获取数据
	private void getDate() {
		RequestParams params = new RequestParams();
		// The teacher id read in initData is sent as laoShiId; a successful response is parsed
		// with fastjson from its string form into TeacherIndexInfo.
		params.put("laoShiId", userId);
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/laoShiShouYe", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						TeacherIndexInfo fromJson = JSON.parseObject(
								response.toString(), TeacherIndexInfo.class);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
					}
				});
	}

	/**
	 * 设置大点点
	 * 
	 * @param position
	 */
	private void initSmallDot(int position) {
		// Clears the old dots first, so each call leaves exactly totalVp dots instead of adding
		// more.
		dots_group.removeAllViews();
		for (int i = 0; i < totalVp; i++) {
			// When the fragment has no activity no dots are created, getChildAt returns null below
			// and currentItem is left unchanged.
			if (getActivity() != null) {
				ImageView im_smalldot = new ImageView(getActivity());
				im_smalldot.setImageResource(R.drawable.banner_round2);
				im_smalldot.setPadding(5, 0, 5, 0);
				dots_group.addView(im_smalldot);

			}

		}
		// Example: after a swipe to page 2 the third dot gets the highlighted image and
		// currentItem becomes 2, so the next tick moves to (2 + 1) % 3 = 0.
		if (dots_group.getChildAt(position) != null) {
			((ImageView) dots_group.getChildAt(position))
					.setImageResource(R.drawable.banner_round1);
			synchronized (vp_vp) {
				currentItem = position;
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts rotation after onPause shut the executor down; on the first resume the executor
		// started in initView is still running and is kept.
		if (scheduledExecutorService == null
				|| scheduledExecutorService.isShutdown()) {
			LunBo();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			sv_fist.smoothScrollTo(0, 0);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		vp_vp = (ViewPager) view.findViewById(R.id.vp_vp);
		dots_group = (LinearLayout) view.findViewById(R.id.dots_group);
		vpadapter = new MyVPAdapter();
		vp_vp.setAdapter(vpadapter);
		// Swipes and programmatic page changes both arrive at onPageSelected.
		vp_vp.setOnPageChangeListener(this);

		ll_suexidanstar = (LinearLayout) view
				.findViewById(R.id.ll_suexidanstar);
		ll_neirongstar = (LinearLayout) view.findViewById(R.id.ll_neirongstar);
		ll_jiegoustar = (LinearLayout) view.findViewById(R.id.ll_jiegoustar);
		ll_otherstar = (LinearLayout) view.findViewById(R.id.ll_otherstar);
		ll_lijiestar = (LinearLayout) view.findViewById(R.id.ll_lijiestar);
		sv_fist = (ScrollView) view.findViewById(R.id.sv_fist);
		sv_fist.smoothScrollTo(0, 0);//滑动置顶
		lv_comment_first = (ListView) view
				.findViewById(R.id.lv_comment_first);
		adapter = new MyAdapter();
		lv_comment_first.setAdapter(adapter);
		// The rating rows are emptied before filling, so each ends with exactly five stars.
		ll_lijiestar.removeAllViews();
		ll_otherstar.removeAllViews();
		ll_jiegoustar.removeAllViews();
		ll_neirongstar.removeAllViews();
		ll_suexidanstar.removeAllViews();

		// 设置默认
		for (int i = 0; i < 5; i++) {
			ImageView im_star = new ImageView(getActivity());
			im_star.setImageResource(R.drawable.star);
			ll_suexidanstar.addView(im_star);
		}
		for (int i = 0; i < 5; i++) {
			ImageView im_star = new ImageView(getActivity());
			im_star.setImageResource(R.drawable.star);
			ll_neirongstar.addView(im_star);
		}
		for (int i = 0; i < 5; i++) {
			ImageView im_star = new ImageView(getActivity());
			im_star.setImageResource(R.drawable.star);
			ll_jiegoustar.addView(im_star);
		}
		for (int i = 0; i < 5; i++) {
			ImageView im_star = new ImageView(getActivity());
			im_star.setImageResource(R.drawable.star);
			ll_otherstar.addView(im_star);
		}
		for (int i = 0; i < 5; i++) {
			ImageView im_star = new ImageView(getActivity());
			im_star.setImageResource(R.drawable.star);
			ll_lijiestar.addView(im_star);
		}

		// Highlights the first dot and sets currentItem to 0 before the rotation starts.
		initSmallDot(0);
		LunBo();// 轮播
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * ViewPager的适配器
	 * 
	 */
	class MyVPAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return vpData.size();
		}

		@Override
		public boolean isViewFromObject(View page, Object object) {
			// Pages are the view objects themselves, so an identity comparison is enough.
			return page == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same view object is added again whenever the pager recreates a page; destroyItem
			// removes it first, so it never has two parents.
			container.addView(vpData.get(position));
			return vpData.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(vpData.get(position));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		initSmallDot(position);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the rotation and drops page switches already queued; onResume starts it again.
		scheduledExecutorService.shutdownNow();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// myadapter
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data_com == null ? 0 : data_com.size();
		}

		@Override
		public Object getItem(int position) {
			return data_com.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Row views are reused through the holder stored as their tag, so findViewById runs
			// only when a row is first inflated.
			MyHolder holder;
			if (v == null) {
				holder = new MyHolder();
				v = View.inflate(getActivity(), R.layout.item_fistcomment, null);
				holder.ll_comstarfirst = (LinearLayout) v
						.findViewById(R.id.ll_comstarfirst);
				v.setTag(holder);
			} else {
				holder = (MyHolder) v.getTag();
			}
			// A reused row still holds the stars of its earlier use; without clearing, each reuse
			// would add five more, giving 10 after one reuse.
			holder.ll_comstarfirst.removeAllViews();
			for (int i = 0; i < 5; i++) {
				ImageView im = new ImageView(getActivity());
				im.setImageResource(R.drawable.star);
				holder.ll_comstarfirst.addView(im);
			}
			return v;
		}
	}

	class MyHolder {
		LinearLayout ll_comstarfirst;

	}

}
