/*
 * Switches the non-swipeable view pager from the title radio group: the resources button selects
 * page 0, and any other checked id selects page 1.
 */
package com.talretix.preparationtools.fragment;

import com.talretix.preparationtools.R;
import android.widget.RadioGroup;

class FragmentMarket$3 implements RadioGroup.OnCheckedChangeListener {
    final FragmentMarket market;

    FragmentMarket$3(FragmentMarket market) {
        this.market = market;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if(id == R.id.radio_resours){
            market.viewPager.setCurrentItem(0);
        }else{
            market.viewPager.setCurrentItem(1);
        }
    }
}
