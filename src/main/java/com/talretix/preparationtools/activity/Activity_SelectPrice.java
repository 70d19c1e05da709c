/*
 * Shows five fixed price ranges. Tapping one marks its row, returns RESULT_OK with the range label
 * under "price" and its zero-based index under "jg", and closes the screen. The back layout closes
 * without a result.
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

public class Activity_SelectPrice extends BaseActivity implements AdapterView.OnItemClickListener {
    private RelativeLayout backLayout;
    List<String> priceList;
    private MyAdapter adapter;
    private ListView priceListView;

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_layout_activity_select_price:
	    finish();
	    break;
	}
    }

    @Override
    public void initData() {
	// Order matters because the index sent as "jg" is the position in this list.
	priceList = new ArrayList<String>();
	priceList.add("0-50");
	priceList.add("50-100");
	priceList.add("100-200");
	priceList.add("200-500");
	priceList.add("500-1000");
	backLayout = (RelativeLayout) findViewById(R.id.back_layout_activity_select_price);
	priceListView = (ListView) findViewById(R.id.price_list_view);
	adapter = new MyAdapter(this);
	priceListView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
	backLayout.setOnClickListener(this);
	priceListView.setOnItemClickListener(this);
    }

    @Override
    public void initViews() {
	setContentView(R.layout.activity_select_price);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	((ImageView) view.findViewById(R.id.check_icon)).setVisibility(View.VISIBLE);
	Intent intent = new Intent();
	intent.putExtra("price", priceList.get(position));
	// Zero-based, unlike the grade screen: "0-50" sends "0" and "500-1000" sends "4".
	intent.putExtra("jg", "" + position);
	setResult(RESULT_OK, intent);
	// The screen closes right after the check icon is made visible.
	finish();
    }

    class MyAdapter extends BaseAdapter {
	final Activity_SelectPrice activity;

	MyAdapter(Activity_SelectPrice activity) {
	    super();
	    this.activity = activity;
	}

	@Override
	public int getCount() {
	    return activity.priceList == null ? 0 : activity.priceList.size();
	}

	@Override
	public Object getItem(int position) {
	    return activity.priceList.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Inflates a new row on every call without reusing convertView.
	    View itemView = View.inflate(activity.getApplicationContext(), R.layout.item_tag_check, null);
	    ((TextView) itemView.findViewById(R.id.label)).setText(activity.priceList.get(position));
	    return itemView;
	}

    }
}
