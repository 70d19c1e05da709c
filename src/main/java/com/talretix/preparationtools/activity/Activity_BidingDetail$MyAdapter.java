/*
 * Binds each entry of the activity's bidders list to a row of item_biding_detail, reading the list
 * and the flags from the owning Activity_BidingDetail instead of keeping a copy. getView inflates
 * a row once and caches its child views in an Activity_BidingDetail$MyHolder stored as the view
 * tag. On every bind it refills the row's text and images and attaches click listeners. These open
 * the friend or resource screens or, for the bounty owner, store the chosen bid in the activity's
 * selectedBidId and call showWinDialog.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.CompetitiveList;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

class Activity_BidingDetail$MyAdapter extends BaseAdapter {

	/**
	 * Bidders, isXs, isBid and bountyDetail are read from this activity at bind and click time, so
	 * changes there appear after notifyDataSetChanged.
	 */
	final Activity_BidingDetail activity;

	Activity_BidingDetail$MyAdapter(Activity_BidingDetail detail) {
		activity = detail;
	}

	@Override
	public int getCount() {
		// The activity creates bidders in initData only after this adapter is attached, so a null
		// list counts as empty instead of throwing.
		return activity.bidders == null ? 0 : activity.bidders.size();
	}

	@Override
	public Object getItem(int position) {

		return activity.bidders.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are positions, so they shift whenever the list is cleared and reloaded.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final Activity_BidingDetail$MyHolder holder;
		// A null view means no recycled row is available: inflate the layout and look up every
		// child once, then keep the holder as the tag so later binds of the recycled view skip the
		// lookups.
		if (view == null) {
			holder = new Activity_BidingDetail$MyHolder(activity);
			view = View.inflate(activity.getApplicationContext(),
					R.layout.item_biding_detail, null);

			holder.descriptionView = (TextView) view
					.findViewById(R.id.tv_bidding_d_description);
			holder.priceView = (TextView) view
					.findViewById(R.id.tv_bidding_d_price);
			holder.tagsView = (TextView) view
					.findViewById(R.id.tv_bidding_d_tags);
			holder.nicknameView = (TextView) view
					.findViewById(R.id.tv_bidding_d_nickname);
			holder.gradeView = (TextView) view
					.findViewById(R.id.tv_bidding_d_grade);
			holder.timeView = (TextView) view
					.findViewById(R.id.tv_bidding_d_time);
			holder.titleView = (TextView) view
					.findViewById(R.id.tv_bidding_d_title);
			holder.subjectView = (TextView) view
					.findViewById(R.id.tv_bidding_d_subject);
			holder.avatarView = (ImageView) view
					.findViewById(R.id.iv_bidding_d_avatar);
			holder.thumbnailView = (ImageView) view
					.findViewById(R.id.iv_bidding_d_thumbnail);
			holder.statusButton = (TextView) view
					.findViewById(R.id.tv_bidding_d_status);
			holder.containerLayout = (RelativeLayout) view
					.findViewById(R.id.inclue_resouce);

			view.setTag(holder);
		} else {
			holder = (Activity_BidingDetail$MyHolder) view.getTag();
		}
		// 每次绑定时设置，避免复用的行跳转到旧位置的竞标者
		holder.avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Activity_AddFriendDetail.class);
				// The position is captured at bind time, but bidders is read when the avatar is
				// clicked, so the listener uses whatever entry sits at that index then.
				intent.putExtra("haoyouId",
						activity.bidders.get(position).getJingBiaoRenId());
				activity.startActivity(intent);
			}
		});
		// The description is HTML from the server; an empty value is set to "" explicitly so a
		// recycled row does not keep the previous bidder's text.
		if (!TextUtil.isEmpty(activity.bidders.get(position)
				.getMiaoShu())) {
			holder.descriptionView.setText(Html.fromHtml(activity.bidders.get(
					position).getMiaoShu()));
		} else {
			holder.descriptionView.setText("");
		}
		holder.tagsView
				.setText(Dictionary.stageNameFromIndex(activity.bidders.get(position)
						.getXueDuan()));
		holder.nicknameView.setText(activity.bidders.get(position).getNiCheng());
		holder.gradeView.setText(Dictionary.gradeNameFromIndex(activity.bidders.get(position)
				.getNianJi()));
		// Drops the first two and the last three characters of the creation time. For a
		// 19-character value this is substring(2, 16), which keeps 14 characters; a value shorter
		// than 5 characters makes substring throw.
		holder.timeView
				.setText(activity.bidders
						.get(position)
						.getChangJianShiJian()
						.substring(
								2,
								activity.bidders.get(position)
										.getChangJianShiJian().length() - 3));
		holder.titleView.setText(activity.bidders.get(position).getBiaoTi());
		holder.subjectView
				.setText(Dictionary.subjectNameFromIndex(activity.bidders.get(position)
						.getXueKe()));
		// The price is unboxed to float, formatted through DecimalFormatUtil and prefixed with the
		// yen sign.
		holder.priceView.setText("¥"
				+ DecimalFormatUtil.format(activity.bidders.get(position)
						.getJiaGe().floatValue()));

		// Only when the screen was opened with isxs true does the row container open the resource
		// detail. It passes the title, type and resource id as strings and the whole bid entry as
		// a Serializable extra.
		if (activity.isXs) {
			holder.containerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, MyResourceDetails_New.class);
					intent.putExtra("title",
							"" + activity.bidders.get(position).getBiaoTi());
					intent.putExtra("type", ""
							+ activity.bidders.get(position)
									.getZiYuanLeiXing());
					intent.putExtra("resourceId",
							""
									+ activity.bidders.get(position)
											.getWoDeZiYuanId());
					intent.putExtra("myResces",
							(Serializable) activity.bidders.get(position));
					activity.startActivity(intent);
				}
			});
		}
		// Owner path: the click acts only while the row reads 竞标中 and no bid in the loaded list
		// has ZhongBiaoBiaoZhi 1. It then stores this bid's id on the activity before
		// showWinDialog, whose confirm button later hands that id to winBid.
		if (activity.isXs
				|| activity.bountyDetail.getList().get(0)
						.getCaoZuoBiaoZhi() == 1) {// 悬赏者：点击选择中标
			holder.statusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (CompetitiveList bid : activity.bidders) {
						if (bid.getZhongBiaoBiaoZhi() == 1) {
							return;
						}
					}
					if (holder.statusButton.getText().toString()
							.equals("竞标中")) {
						activity.selectedBidId = activity.bidders.get(position)
								.getJingBiaoId();
						activity.showWinDialog();
					}
				}
			});
		}
		// Bidder path: the same text check applies but it only shows a toast. setOnClickListener
		// replaces any earlier listener, so when both conditions hold this listener is the one
		// that stays.
		if (activity.isBid
				|| activity.bountyDetail.getList().get(0)
						.getCaoZuoBiaoZhi() == 2) {// 竞标者：仅提示无权操作
			holder.statusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder.statusButton.getText().toString()
							.equals("竞标中")) {
						activity.selectedBidId = activity.bidders.get(position)
								.getJingBiaoId();

						SuperToastManager.makeToast(
								activity, "只有悬赏者才能操作哦",
								1).show();
					}
				}
			});
		}
		// The status text comes from ZhongBiaoBiaoZhi: 0 bidding, 1 won, 2 lost; any other value
		// leaves the text as it was. The click listeners compare against this text at click time,
		// so it decides whether a click acts.
		Integer appraiseable = activity.bidders.get(position).getZhongBiaoBiaoZhi();
		if (appraiseable == 0) {
			holder.statusButton.setText("竞标中");
		} else if (appraiseable == 1) {
			holder.statusButton.setText("已中标");
		} else if (appraiseable == 2) {
			holder.statusButton.setText("未中标");
		}
		// Both images load asynchronously through Picasso from URLs completed by URLHelper. Each
		// shows the small default avatar until its load finishes.
		Picasso.with(activity)
				.load(URLHelper.getFullUrl(activity.bidders.get(position)
								.getJingBiaoRenTouXiang()))
				.placeholder(R.drawable.default_avatar_man_small)
				.into(holder.avatarView);
		Picasso.with(activity)
				.load(URLHelper.getFullUrl(activity.bidders.get(position)
						.getZiYuanTuPian()))
				.placeholder(R.drawable.default_avatar_man_small)
				.into(holder.thumbnailView);
		return view;
	}
}
