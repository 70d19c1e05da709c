/*
 * Subject picker: shows a fixed list of eleven subject names and, on a tap, returns the chosen
 * name and its 1-based position as result extras, then closes.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_Subject extends BaseActivity implements AdapterView.OnItemClickListener{

	private RelativeLayout backLayout;
	private ListView listView;
	private Activity_Subject$MyAdapter adapter;
	List<String> subjects;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_subject:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		// Order matters: the "xk" code sent back is the index in this list plus one, so inserting
		// or reordering entries changes the codes.
		subjects=new ArrayList<String>();
		subjects.add("语文");
		subjects.add("数学");
		subjects.add("英语");
		subjects.add("科学");
		subjects.add("物理");
		subjects.add("化学");
		subjects.add("生物");
		subjects.add("政治");
		subjects.add("历史与社会");
		subjects.add("地理");
		subjects.add("历史");
		
		backLayout=(RelativeLayout) findViewById(R.id.rl_back_subject);
		listView=(ListView) findViewById(R.id.listView);
		
		adapter=new Activity_Subject$MyAdapter(this);
		listView.setAdapter(adapter);
	} 

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_subject);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageView img = (ImageView) view.findViewById(R.id.check_icon);
		// The check icon is shown on the tapped row only as feedback; the activity finishes right
		// after.
		img.setVisibility(View.VISIBLE);
		// Example: tapping 英语 at position 2 returns subject 英语 and xk "3"; the Intent names
		// Activity_Filter but is only the result data and is never started.
		Intent i=new Intent(this,Activity_Filter.class);
		i.putExtra("subject", subjects.get(position));
		i.putExtra("xk", ""+(position+1));
		setResult(RESULT_OK, i);
		finish();
		
	}
}
