/*
 * Pages through the fragments list owned by the Activity_Regist it was built with, so that list
 * must be filled before the pager asks for items. destroyItem and instantiateItem only delegate to
 * FragmentStatePagerAdapter.
 */
package com.talretix.preparationtools.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class Activity_Regist$MyFragmentAdapter extends FragmentStatePagerAdapter {
	final Activity_Regist regist;

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		super.destroyItem(container, position, object);
	}

	public Activity_Regist$MyFragmentAdapter(
			Activity_Regist activity_Regist, FragmentManager fm) {
		super(fm);
		regist = activity_Regist;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 is the phone fragment and 1 is the mail fragment, in the order initFragments
		// adds them.
		return regist.fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
	
	@Override
	public int getCount() {
		return regist.fragments.size();
	}
	
	
}
