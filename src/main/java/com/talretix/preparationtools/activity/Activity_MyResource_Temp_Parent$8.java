/*
 * Handles a grade choice in gradeSpinner. It resets to page 1, shows the grade (or a heading label
 * at position 0) and stores its id in gradeCode. It then moves stageSpinner to the stage whose
 * grade list holds the grade, and refreshes and reloads. The stage indices 1, 2 and 3 are
 * hard-coded here, so they must match the order of stageList.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.utils.Dictionary;

class Activity_MyResource_Temp_Parent$8 implements AdapterView.OnItemSelectedListener {

    Activity_MyResource_Temp_Parent$8(Activity_MyResource_Temp_Parent activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.onFilterChanged();
        activity.pageIndex = 1;
        activity.gradeSpinner.setTextColor(activity.getResources().getColor(R.color.text_selected_green));
        // The grade text is read from gradeSpinner's adapter, because the grade items change with
        // each stage choice.
        String s = activity.gradeSpinner.adapter.getItem(position);
        activity.gradeSpinner.setText(s);
        if(position == 0)
            activity.gradeSpinner.setText("\u5E74\u7EA7");
        // gradeCode is looked up from the item text itself, not from the heading label shown for
        // position 0.
        activity.gradeCode = Dictionary.getGradeId(activity.gradeSpinner.adapter.getItem(position));
        // Lists are tried in the order primary, junior, senior, and the first that contains s
        // wins. A grade equal to the excluded string leaves the stage spinner as it is.
        if(activity.primaryGradeList.contains((CharSequence)s) && !s.equals("\u5168\u90E8"))
        {
            activity.stageSpinner.setSelectedIndex(1);
            activity.stageSpinner.setText("\u5C0F\u5B66");
        } else
        if(activity.juniorGradeList.contains((CharSequence)s) && !s.equals("\u5168\u90E8"))
        {
            activity.stageSpinner.setSelectedIndex(2);
            activity.stageSpinner.setText("\u521D\u4E2D");
        } else
        if(activity.seniorGradeList.contains((CharSequence)s) && !s.equals("\u5168\u90E8"))
        {
            activity.stageSpinner.setSelectedIndex(3);
            activity.stageSpinner.setText("\u9AD8\u4E2D");
        }
        if(position == 0)
            activity.gradeSpinner.setText("\u5E74\u7EA7");
        activity.refreshLayout.setRefreshing(true);
        activity.getDataForNet();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Activity whose spinners, grade lists, codes and paging state this listener updates.
     */
    final Activity_MyResource_Temp_Parent activity;
}
