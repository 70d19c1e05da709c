/*
 * Caches the views of one friend-resource row; they are found once at inflation and reused when
 * the row is recycled.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class Activity_FriendRes$MyHolder{
	final Activity_FriendRes activity;
	Activity_FriendRes$MyHolder(Activity_FriendRes activity){
		this.activity = activity;
	}
	ImageView imageView;		//头像
	TextView titleText;		//标题
	TextView timeText;	//发布时间
	TextView dayText;
	TextView monthText;

}
