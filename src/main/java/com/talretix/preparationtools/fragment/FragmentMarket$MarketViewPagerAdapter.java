/*
 * Two-page adapter for the market view pager: position 0 returns the fragment's resourceFragment
 * field and every other position its rewardFragment, so those fields must be set before pages are
 * requested.
 */
package com.talretix.preparationtools.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class FragmentMarket$MarketViewPagerAdapter extends FragmentPagerAdapter {
    final FragmentMarket market;

    public FragmentMarket$MarketViewPagerAdapter(FragmentMarket market, FragmentManager fm) {
        super(fm);
        this.market=market;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return market.resourceFragment;
        }else {
            return market.rewardFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
