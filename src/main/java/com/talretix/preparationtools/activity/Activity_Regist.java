/*
 * Hosts phone and email registration fragments in a pager with swiping turned off, so the radio
 * group is the way to switch between them. initViews sets the layout, injects the views and builds
 * the fragment list. initData then attaches the adapter that reads that list.
 */
package com.talretix.preparationtools.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import java.util.ArrayList;

public class Activity_Regist extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


	private Fragment_Regist_Phone phoneFragment;
	private Fragment_Regist_Mail mailFragment;
	ArrayList<Fragment> fragments;

	RelativeLayout backLayout;
	ViewPagerWithoutScroll registerPager;
	RadioGroup tabGroup;
	
	public void back(){
		finish();
		
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void initData() {
		
		// The adapter reads fragments directly, so initFragments must already have run.
		registerPager.setAdapter(new Activity_Regist$MyFragmentAdapter(this, getSupportFragmentManager()));
		registerPager.setCanScroll(false);
	}

	@Override
	public void initListeners() {
		tabGroup.setOnCheckedChangeListener(this);
		
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_user_register);
		ButterKnife.inject(this);
		initFragments();
		
	}

	private void initFragments() {


		phoneFragment = new Fragment_Regist_Phone();
		mailFragment = new Fragment_Regist_Mail();
		
		
		fragments = new ArrayList<Fragment>();
		fragments.add(phoneFragment);
		fragments.add(mailFragment);
	}
	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The phone radio shows page 0 and the mail radio shows page 1; other ids are ignored.
		switch (checkedId) {
		case R.id.rb_register_phone:

			registerPager.setCurrentItem(0);
			break;
		case R.id.rb_register_mail:
			registerPager.setCurrentItem(1);
			break;

		}
	}


}
