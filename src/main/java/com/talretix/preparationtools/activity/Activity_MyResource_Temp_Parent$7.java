/*
 * Handles a stage choice in stageSpinner. It resets paging to page 1, shows the chosen stage as
 * the spinner text and stores its id in stageCode. It then swaps gradeSpinner's items for the
 * grade list that matches the stage, clears gradeCode, and starts a refresh and a network load.
 * Every read and write goes to fields of the activity given to the constructor. The grade listener
 * does the reverse mapping, moving stageSpinner to match a chosen grade.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.utils.Dictionary;

class Activity_MyResource_Temp_Parent$7 implements AdapterView.OnItemSelectedListener {

    Activity_MyResource_Temp_Parent$7(Activity_MyResource_Temp_Parent activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.onFilterChanged();
        // Any filter change restarts from page 1, so the list response handler clears resourceList
        // and stateList before adding what comes back.
        activity.pageIndex = 1;
        activity.stageSpinner.setTextColor(activity.getResources().getColor(R.color.text_selected_green));
        activity.stageSpinner.setText((CharSequence)activity.stageList.get(position));
        // When the chosen text equals this particular string, a heading label is shown in its
        // place rather than the entry itself.
        if(activity.stageSpinner.getText().toString().equals("\u5168\u90E8"))
            activity.stageSpinner.setText("\u5B66\u6BB5");
        // stageCode comes from the Dictionary lookup of the raw list text, not from the label set
        // just above.
        activity.stageCode = Dictionary.getStageId(activity.stageList.get(position));
        if(activity.stageList.get(position).equals("\u5168\u90E8"))
        {
            // Each branch resets the grade selection to index 0 before swapping items and nulls
            // gradeCode, so a grade picked under the previous stage does not linger in gradeCode.
            activity.gradeSpinner.setSelectedIndex(0);
            activity.gradeSpinner.setItems(activity.allGradeList);
            activity.gradeSpinner.setText("\u5E74\u7EA7");
            activity.gradeCode = null;
        } else
        if(activity.stageList.get(position).equals("\u5C0F\u5B66"))
        {
            activity.gradeSpinner.setSelectedIndex(0);
            activity.gradeSpinner.setItems(activity.primaryGradeList);
            activity.gradeCode = null;
        } else
        if(activity.stageList.get(position).equals("\u521D\u4E2D"))
        {
            activity.gradeSpinner.setSelectedIndex(0);
            activity.gradeSpinner.setItems(activity.juniorGradeList);
            activity.gradeCode = null;
        } else
        if(activity.stageList.get(position).equals("\u9AD8\u4E2D"))
        {
            activity.gradeSpinner.setSelectedIndex(0);
            activity.gradeSpinner.setItems(activity.seniorGradeList);
            activity.gradeCode = null;
        }
        // Position 0 always gets the heading label, whatever its text, so the first entry never
        // shows as a plain stage name.
        if(position == 0)
            activity.stageSpinner.setText("\u5B66\u6BB5");
        // The refresh indicator is switched on here; MyResourceJsonHttpResponseHandler switches it
        // off on both success and failure.
        activity.refreshLayout.setRefreshing(true);
        activity.getDataForNet();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Activity whose spinners, lists, codes and paging state this listener reads and writes.
     */
    final Activity_MyResource_Temp_Parent activity;
}
