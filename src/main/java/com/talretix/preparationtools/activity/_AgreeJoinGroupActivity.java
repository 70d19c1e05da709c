package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;

/**
 * 加群申请: a pending application to join one of my groups (extras "msg", "nicheng", "avatar").
 * The screen, its agree and refuse actions and its RESULT_OK on agreeing are those of
 * _BeRefuseJoinGroupActivity, which NewFriendsMsgAdapter opens for refused applications.
 */
public class _AgreeJoinGroupActivity extends _BeRefuseJoinGroupActivity {

	@Override
	protected int getTitleText() {
		return R.string.tab_5_item_7_text;
	}
}
