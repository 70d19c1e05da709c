/*
 * Maps the checked radio button to a pager page: radioButton1 to page 0, radioButton2 to page 1
 * and radioButton3 to page 2. Because swiping is off, this is the only place the shown code
 * changes pages. Other ids leave the page unchanged.
 */
package com.talretix.preparationtools.activity;

import android.widget.RadioGroup;

import com.talretix.preparationtools.R;

class Activity_ResourceDetail_New$4 implements RadioGroup.OnCheckedChangeListener {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$4(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
     if (checkedId == R.id.radioButton1) {
     activity.viewPager.setCurrentItem(0);
  } else if (checkedId == R.id.radioButton2) {
     activity.viewPager.setCurrentItem(1);
  } else if (checkedId == R.id.radioButton3) {
     activity.viewPager.setCurrentItem(2);
  }
  }

}
