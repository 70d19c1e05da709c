/*
 * Lists the entries of Dictionary.SEMESTERS except the first. Tapping one marks its row, returns
 * RESULT_OK with the entry's text under "semester" and its position under "xd", and closes the
 * screen. The back layout closes without a result.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.utils.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_Semester extends BaseActivity implements AdapterView.OnItemClickListener {
    private RelativeLayout backLayout;
    private ListView semesterListView;
    List<String> semesterList;
    private MyAdapter adapter;

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_layout_activity_semester:
	    finish();
	    break;
	}
    }

    @Override
    public void initData() {
	semesterList = new ArrayList<String>();
	// Copies the entries into an ArrayList, because the fixed-size list from Arrays.asList can't
	// be removed from.
	semesterList.addAll(Arrays.asList(Dictionary.SEMESTERS));
	// Drops the first entry, so position 0 here is SEMESTERS[1].
	semesterList.remove(0);
	backLayout = (RelativeLayout) findViewById(R.id.back_layout_activity_semester);
	semesterListView = (ListView) findViewById(R.id.semester_list_view);
	adapter = new MyAdapter(this);
	semesterListView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
	backLayout.setOnClickListener(this);
	semesterListView.setOnItemClickListener(this);
    }

    @Override
    public void initViews() {
	setContentView(R.layout.activity_semester);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	((ImageView) view.findViewById(R.id.check_icon)).setVisibility(View.VISIBLE);
	Intent intent = new Intent(this, Activity_Filter.class);
	intent.putExtra("semester", semesterList.get(position));
	// This is the position in the shortened list, one less than the entry's index in SEMESTERS.
	intent.putExtra("xd", "" + position);
	setResult(RESULT_OK, intent);
	finish();
    }

    class MyAdapter extends BaseAdapter {
	final Activity_Semester activity;

	MyAdapter(Activity_Semester activity) {
	    super();
	    this.activity = activity;
	}

	@Override
	public Object getItem(int position) {
	    return getSemester(position);
	}

	@Override
	public int getCount() {
	    return activity.semesterList == null ? 0 : activity.semesterList.size();
	}

	public String getSemester(int position) {
	    return activity.semesterList.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Inflates a new row on every call without reusing convertView.
	    View itemView = View.inflate(activity.getApplicationContext(), R.layout.item_tag_check, null);
	    ((TextView) itemView.findViewById(R.id.label)).setText(activity.semesterList.get(position));
	    return itemView;
	}

    }
}
