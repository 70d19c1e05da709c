/*
 * Binds the activity's shared resources list to rows of the friend-circle list view, reading the
 * field live on every call so changes show after notifyDataSetChanged. Rows are recycled through
 * Activity_FriendCircle$ViewHolder, which caches the child views of each inflated item layout.
 * Each bind fills the nickname, HTML title and description, comment and praise counts, formatted
 * time, rating and avatar, and wires the avatar to open the poster's detail page.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

/**
 * 发布资源的适配器
 */
final class Activity_FriendCircle$MyAdapter extends BaseAdapter {
	Activity_FriendCircle activity;

	Activity_FriendCircle$MyAdapter(Activity_FriendCircle activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Returns 0 while the list is still null, that is, before the activity has created it.
		return activity.resources == null ? 0 : activity.resources.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		Activity_FriendCircle$ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are looked up once and stored as the tag; recycled rows reuse the tagged holder.
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.item_friendcircle, null);
			holder = new Activity_FriendCircle$ViewHolder();
			holder.nicknameText = (TextView) convertView
					.findViewById(R.id.tv_itemfresh_name);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_teacher_name);

			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.tv_infresh_type);

			holder.commentText = (TextView) convertView
					.findViewById(R.id.textView_pinglunshu);

			holder.praiseText = (TextView) convertView
					.findViewById(R.id.tv_zanshu);

			holder.timeText = (TextView) convertView
					.findViewById(R.id.textView_faburiqi);

			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingBar1);
			holder.avatarImage = (RoundedImageView) convertView
					.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (Activity_FriendCircle$ViewHolder) convertView.getTag();
		}

		holder.nicknameText.setText(activity.resources.get(i).getNiCheng() + "");

		// Null fields are cleared explicitly, because a recycled row would otherwise keep the
		// previous row's text.
		if (activity.resources.get(i).getZiYuanBiaoTi() != null) {
			holder.titleText.setText(Html.fromHtml(activity.resources.get(i)
					.getZiYuanBiaoTi()));
		} else {
			holder.titleText.setText("");
		}

		if (activity.resources.get(i).getZiYuanMiaoShu() != null) {
			holder.descriptionText.setText(Html.fromHtml(activity.resources.get(i)
					.getZiYuanMiaoShu()));
		} else {
			holder.descriptionText.setText("");
		}
		holder.commentText.setText("评论:"
				+ activity.resources.get(i).getPingLunShu());
		holder.praiseText.setText("赞:"
				+ activity.resources.get(i).getZanShu());

		holder.timeText.setText("时间:"
				+ DateTimeFormatUtil.formatDateTime(activity.resources.get(i)
				.getChuangJianShiJian()));
		// The average score is converted with DecimalFormatUtil.toFloat because
		// RatingBar.setRating takes a float.
		holder.ratingBar.setRating(DecimalFormatUtil.toFloat(activity.resources.get(
				i).getPingJunPingFen()));
		Picasso.with(activity).load(URLHelper.getFullUrl(activity.resources.get(i)
				.getTouXiang())).into(holder.avatarImage);

		// A new listener is set on every bind, so a recycled avatar opens the user of the row now
		// shown at position i rather than the row it was first created for.
		holder.avatarImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity,
						Activity_AddFriendDetail.class).putExtra(
						"haoyouId", activity.resources.get(i)
								.getYongHuId()));
			}
		});

		return convertView;
	}
}
