/*
 * Caches the avatar, name and time views of one item_haoyou_yidu_grid cell.
 */
package com.talretix.preparationtools.adapter;

import android.widget.TextView;

import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

class MyGradViewAdapter$ViewHolder {
	RoundedImageView avatarView;
	TextView nameView;
	TextView timeView;

}
