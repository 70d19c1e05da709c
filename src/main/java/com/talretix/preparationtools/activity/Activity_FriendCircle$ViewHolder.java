package com.talretix.preparationtools.activity;

import android.widget.RatingBar;
import android.widget.TextView;

import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

/**
 * 发布资源的 ViewHolder
 */
class Activity_FriendCircle$ViewHolder {
	TextView nicknameText; // 昵称
	TextView titleText; // 标题
	TextView descriptionText; // 描述
	TextView praiseText; // 赞数
	TextView commentText; // 评论数
	TextView timeText; // 发布时间
	RoundedImageView avatarImage; // 头像
	RatingBar ratingBar; // 评分
}
