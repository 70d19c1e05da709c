/*
 * Item-click handler for the tag list: it returns the tapped row's text to the caller and closes
 * the chooser.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Activity_ChooseTag$1 implements AdapterView.OnItemClickListener {

	final Activity_ChooseTag activity;
	final Activity_ChooseTag$MyAdapter adapter;

	Activity_ChooseTag$1(Activity_ChooseTag activity, Activity_ChooseTag$MyAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// -1 is the value of Activity.RESULT_OK; the caller reads the chosen label from the
		// CHOOSE_TYPE_RESULT extra.
		activity.setResult(-1, (new Intent())
				.putExtra("CHOOSE_TYPE_RESULT", adapter.getItemText(position)));
		activity.finish();
	}

}
