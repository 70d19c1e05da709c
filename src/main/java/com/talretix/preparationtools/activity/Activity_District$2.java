/*
 * Row click handler for Activity_District. It returns the tapped AreaInfo under "Disrtict", its
 * area name under "address" and "CloseActivity" as true, with RESULT_OK, then finishes. Passing
 * AreaInfo to putExtra means it is Serializable or Parcelable.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Activity_District$2 implements AdapterView.OnItemClickListener {
    final Activity_District activity;

    Activity_District$2(Activity_District activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CloseActivity", true).putExtra("Disrtict", activity.adapter.getAreaAt(position)).putExtra("address", activity.adapter.getAreaAt(position).getArea()));
        activity.finish();
    }
}
