/*
 * Pager adapter for the three detail tabs. getItem creates each fragment lazily and stores it in
 * the activity's fragmentOne, fragmentTwo or fragmentThree field. The detail handler, the praise
 * handler and onActivityResult then call into those same instances. The instantiateItem and
 * destroyItem overrides only delegate to FragmentStatePagerAdapter.
 */
package com.talretix.preparationtools.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class Activity_ResourceDetail_New$MyFragmentAdapter extends FragmentStatePagerAdapter {
  final Activity_ResourceDetail_New activity;

  public Activity_ResourceDetail_New$MyFragmentAdapter(Activity_ResourceDetail_New activity,  FragmentManager fragmentManager) {
  super(fragmentManager);
  this.activity = activity;
}

  @Override public Fragment getItem(int index) {
     Fragment fragment = null;
            // Page 0 is created without arguments and gets its data later through setMarketList
            // from the detail handler; pages 1 and 2 get resourceId.
            if (index == 0) {
                if (activity.fragmentOne == null) {
                    activity.fragmentOne = ActivityResourceDetail_Fragment_1
                            .newInstance(null, null);
                }
                fragment = activity.fragmentOne;
            } else if (index == 1) {
                if (activity.fragmentTwo == null) {
                    activity.fragmentTwo = ActivityResourceDetail_Fragment_2
                            .newInstance(activity.resourceId, null);
                }
                fragment = activity.fragmentTwo;
            } else if (index == 2) {
                if (activity.fragmentThree == null) {
                    activity.fragmentThree = ActivityResourceDetail_Fragment_3
                            .newInstance(activity.resourceId, null);
                }
                fragment = activity.fragmentThree;
            }
            // An index outside 0 to 2 returns null; getCount of 3 keeps the pager within that
            // range.
            return fragment;
  }

  @Override public int getCount() {
     return 3;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
     return super.instantiateItem(container, position);
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
     super.destroyItem(container, position, object);
  }

}
