/*
 * Shows a paged grid of the users who praised one resource, each with avatar, nickname and time,
 * and opens a friend-detail screen when an avatar is tapped. The resource id comes from the
 * arguments set by newInstance. onCreateView binds the views and wires the pull-to-refresh layout.
 * onActivityCreated builds the model, list and adapter before requesting page 0, so refresh,
 * load-more and reload rely on it having run. loadPage parses each reply, appends its items to
 * praises, which the adapter reads directly, and marks the end once a page holds fewer than ten
 * items.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.GetPariseResult;
import com.talretix.preparationtools.entity.PraiseList;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.pullrefreh.PullToRefreshLayout;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

public class ActivityResourceDetail_Fragment_3 extends Fragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private static final String ARG_PARAM1 = "rid";
	private static final String ARG_PARAM2 = "param2";

	private String resourceId;
	private String secondParam;

	private OnFragment3InteractionListener interactionListener;
	private View rootView;

	ProgressBar progressBar;
	GridView gridView;

	List<PraiseList> praises;
	PreparationModel2 preparationModel;
	GridAdapter adapter;
	PullToRefreshLayout refreshLayout;

	/**
	 * Set once a page returns fewer than ten items. While it is set, load-more makes no request.
	 * Refresh and reload clear it.
	 */
	boolean endReached;

	/**
	 * Puts both values in the argument bundle so they survive recreation of the fragment; onCreate
	 * reads them back.
	 */
	public static ActivityResourceDetail_Fragment_3 newInstance(
			String resId, String param2) {

		ActivityResourceDetail_Fragment_3 fragment = new ActivityResourceDetail_Fragment_3();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, resId);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public ActivityResourceDetail_Fragment_3() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments resourceId stays null and is passed to the request as is.
		if (getArguments() != null) {
			resourceId = getArguments().getString(ARG_PARAM1);
			secondParam = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_resource_detail_3,
				container, false);
		// Binding must come first because it fills gridView and progressBar, which the next lines
		// use.
		ButterKnife.inject(this, rootView);
		gridView.setOnScrollListener(this);
		gridView.setOnItemClickListener(this);

		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new MyListener(this));
		return rootView;
	}

	/**
	 * Handles pull-down and pull-up gestures by changing the fragment's paging fields and calling
	 * loadPage.
	 */
	public static class MyListener implements PullToRefreshLayout.OnRefreshListener {

		final ActivityResourceDetail_Fragment_3 fragment;

		public MyListener(ActivityResourceDetail_Fragment_3 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

			fragment.endReached = false;
			// Clearing and notifying before the request lets the grid show empty while page 0 is
			// fetched.
			fragment.praises.clear();
			fragment.adapter.notifyDataSetChanged();
			fragment.loadPage(0);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

			// With the last page already loaded, no request is made.
			if (fragment.endReached) {

				fragment.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadMoreFinish(0);
					}
				});
			} else {
				// Pages hold ten items, so the next page number comes from the loaded count, e.g.
				// 20 items give 20 / 10 + 1 = 3.
				fragment.loadPage((fragment.praises.size() / 10) + 1);
			}
		}

	}

	/**
	 * The onPageStart and onPageEnd calls in onResume and onPause report time on this screen to
	 * the analytics agent under the class name.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面#第二种方式
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The 10 passed here matches the page size that the end check and the load-more page
		// formula assume.
		preparationModel = new PreparationModel2(10);
		praises = new ArrayList<PraiseList>();
		adapter = new GridAdapter(getActivity());
		gridView.setAdapter(adapter);
		// The spinner is shown only for the first load; both request callbacks hide it.
		progressBar.setVisibility(View.VISIBLE);

		loadPage(0);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// An activity that lacks the interface fails at attach time with a descriptive
			// exception.
			interactionListener = (OnFragment3InteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		interactionListener = null;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i2, int i3) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	/**
	 * Performs the same reset as a pull-down refresh but can be called from outside; praises and
	 * adapter must already exist.
	 */
	public void reload() {

		endReached = false;
		praises.clear();
		adapter.notifyDataSetChanged();
		loadPage(0);
	}

	/**
	 * Runs asynchronously: the callbacks below run later and update praises, endReached, the
	 * adapter and the refresh layout.
	 */
	final void loadPage(final int page) {

		preparationModel
				.requestResourcePraises(
						resourceId,
						page,
						new MCacheRequest<BaseEntity>() {

							@Override
							public BaseEntity processOriginDataFromServer(JsonData jsonData) {
								// Parses the raw JSON into the concrete result type, which
								// onRequestSuccess casts back to.
								return JSON.parseObject(jsonData.toString(),
										GetPariseResult.class);
							}

							@Override
							public void onRequestSuccess(BaseEntity result) {

								progressBar.setVisibility(View.GONE);
								// Only code "1" appends items. Any other code leaves the list as
								// it was, but the refresh state still ends below.
								if (result.getCode().equals("1")) {

									// A short page means no more data: 7 items set endReached,
									// while 10 leave it false so load-more can request again.
									if (((GetPariseResult) result).getList()
											.size() < 10) {
										endReached = true;
									}
									// TODO: handle the case of data retrieved not succeeded
									praises.addAll(((GetPariseResult) result)
											.getList());
									adapter.notifyDataSetChanged();
								}

								// Closes the refresh and load-more indicators two seconds after
								// the reply, through a handler bound to the calling thread's
								// looper.
								new Handler() {
									@Override
									public void handleMessage(Message msg) {
										refreshLayout.refreshFinish(0);
										refreshLayout.loadMoreFinish(0);
									}
								}.sendEmptyMessageDelayed(0, 2000);
							}

							@Override
							public void onRequestFail(FailData failData) {
								super.onRequestFail(failData);
								// On failure the indicators close at once, and praises and
								// endReached stay unchanged.
								progressBar.setVisibility(View.GONE);
								refreshLayout.refreshFinish(0);
								refreshLayout.loadMoreFinish(0);
							}
						});
	}

	public interface OnFragment3InteractionListener {}

	/**
	 * Caches a cell's child views so recycled cells skip the findViewById lookups.
	 */
	static class ViewHolder {
	    protected ImageView avatar;
	    protected TextView nickname;
	    protected TextView time;
	}

	/**
	 * As an inner class it reads the fragment's praises list directly and can start activities
	 * through the fragment.
	 */
	public class GridAdapter extends BaseAdapter {
		/**
		 * 定义上下文
		 */
		private Context context;
		private LayoutInflater inflater;
		LinearLayout.LayoutParams layoutParams;

		public GridAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
		}

		/**
		 * 获取图片的个数
		 * 
		 */
		@Override
		public int getCount() {
			// The count follows praises, so each change to that list needs notifyDataSetChanged.
			return praises.size();
		}

		public PraiseList getPraise(int position) {
			return praises.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getPraise(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			// A null convertView means a new cell: inflate it and keep its views in a holder
			// stored as the tag. Otherwise reuse the holder from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_layout_photo_wall, null);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.nickname = (TextView) convertView
						.findViewById(R.id.nickname);
				holder.time = (TextView) convertView.findViewById(R.id.time);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.nickname.setText(praises.get(position).getNiCheng());
			holder.time.setText(DateTimeFormatUtil.formatDateTime(praises
					.get(position).getZanShiJian()));
			// Loads the avatar from the full URL and shows the default drawable while loading and
			// on error.
			Picasso.with(context)
					.load(URLHelper.getFullUrl(praises.get(position).getTouXiang()))
					.placeholder(R.drawable.moren)
					.error(R.drawable.moren).into(holder.avatar);
			// A fresh listener is set on every bind so that a recycled cell opens the profile for
			// its current position.
			holder.avatar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Passes the praising user's id as the haoyouId extra.
					startActivity(new Intent(getActivity(),
							Activity_AddFriendDetail.class).putExtra(
							"haoyouId", getPraise(position).getYongHuId()));
				}
			});

			return convertView;
		}

	}

}
