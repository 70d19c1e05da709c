/*
 * Shows a fixed list of twelve grades. Tapping one marks its row, returns RESULT_OK with the grade
 * name under "grade" and its one-based number under "nj", and closes the screen. The back layout
 * closes without a result.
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

import java.util.ArrayList;
import java.util.List;

public class Activity_SelectGrad extends BaseActivity implements AdapterView.OnItemClickListener {
    private RelativeLayout backLayout;
    private ListView gradeListView;
    private MyAdapter adapter;
    List<String> gradeList;

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_layout_activity_select_grad:
	    finish();
	    break;
	}
    }

    @Override
    public void initData() {
	// List order decides the number sent as "nj": the first entry sends "1" and the twelfth sends
	// "12".
	gradeList = new ArrayList<String>();
	gradeList.add("一年级");
	gradeList.add("二年级");
	gradeList.add("三年级");
	gradeList.add("四年级");
	gradeList.add("五年级");
	gradeList.add("六年级");
	gradeList.add("七年级");
	gradeList.add("八年级");
	gradeList.add("九年级");
	gradeList.add("高一");
	gradeList.add("高二");
	gradeList.add("高三");
	backLayout = (RelativeLayout) findViewById(R.id.back_layout_activity_select_grad);
	gradeListView = (ListView) findViewById(R.id.grade_list_view);
	adapter = new MyAdapter(this);
	gradeListView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
	backLayout.setOnClickListener(this);
	gradeListView.setOnItemClickListener(this);
    }

    @Override
    public void initViews() {
	setContentView(R.layout.activity_select_grad);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	((ImageView) view.findViewById(R.id.check_icon)).setVisibility(View.VISIBLE);
	Intent intent = new Intent(this, Activity_Filter.class);
	intent.putExtra("grade", gradeList.get(position));
	// Position is zero-based, so the tenth entry at position 9 sends "10".
	intent.putExtra("nj", "" + (position + 1));
	setResult(RESULT_OK, intent);
	// The screen closes right after the check icon is made visible.
	finish();
    }

    class MyAdapter extends BaseAdapter {
	final Activity_SelectGrad activity;

	MyAdapter(Activity_SelectGrad activity) {
	    super();
	    this.activity = activity;
	}

	@Override
	public int getCount() {
	    return activity.gradeList == null ? 0 : activity.gradeList.size();
	}

	@Override
	public Object getItem(int position) {
	    return activity.gradeList.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Every call inflates a fresh row from the application context and ignores convertView;
	    // the list has only twelve rows.
	    View itemView = View.inflate(activity.getApplicationContext(), R.layout.item_tag_check, null);
	    ((TextView) itemView.findViewById(R.id.label)).setText(activity.gradeList.get(position));
	    return itemView;
	}

    }
}
