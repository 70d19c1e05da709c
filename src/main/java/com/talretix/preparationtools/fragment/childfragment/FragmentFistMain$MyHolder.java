package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one home-list row: a section title, a teacher, or two resources side by side
 * (includeLeft and includeRight), with the row's click listeners kept for reuse.
 */
class FragmentFistMain$MyHolder {
	ImageView icon;
	TextView title;
	TextView intro;
	View includeLeft;
	View includeRight;
	ImageView leftImage;
	ImageView rightImage;
	TextView leftTitle;
	TextView rightTitle;
	TextView leftPrice;
	TextView rightPrice;
	FragmentFistMain$ConvertViewClickListener teacherListener;
	FragmentFistMain$IncludeLeftClickListener leftListener;
	FragmentFistMain$IncludeRightClickListener rightListener;
	FragmentFistMain$AvatarClickListener leftImageListener;
	FragmentFistMain$AvatarClickListener rightImageListener;
}
