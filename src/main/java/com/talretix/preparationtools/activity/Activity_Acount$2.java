/*
 * Handles a tap on a filter entry. It closes the popup and maps the chosen name to a flow type id
 * through Dictionary. It then shows that name in the filter label and reloads the records from
 * page 1.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;

class Activity_Acount$2 implements AdapterView.OnItemClickListener {
    final Activity_Acount activity;

    Activity_Acount$2(Activity_Acount activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.popupWindow.dismiss();
        this.activity.arrowIcon.setImageResource(R.drawable.list_item_arrow_down);
        this.activity.dialog.showProgress();
        // Clearing first keeps records of the previous type out of the new results, since the
        // request callback only appends.
        this.activity.records.clear();
        this.activity.typeId = Dictionary.getFlowId(this.activity.filterNames.get(position));
        this.activity.filterText.setText(this.activity.filterNames.get(position));
        this.activity.pageNo = 1;
        this.activity.loadRecords();
    }
}
