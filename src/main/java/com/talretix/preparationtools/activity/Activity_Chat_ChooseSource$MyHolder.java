/*
 * Caches one resource row's six child views in its tag so recycled rows skip findViewById.
 */
package com.talretix.preparationtools.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import net.wujingchao.android.view.SimpleTagImageView;

class Activity_Chat_ChooseSource$MyHolder {
	CheckBox checkBox;
	TextView titleText;
	TextView gradeText;
	TextView subjectText;
	SimpleTagImageView thumbnail;
	TextView stageText;
}
