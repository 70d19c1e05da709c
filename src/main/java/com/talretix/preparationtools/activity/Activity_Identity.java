/*
 * Shows a fixed list of seven identity labels and returns the one the user taps to the caller.
 * initData builds the list and attaches the adapter, and initListeners wires the back button and
 * item clicks. A tap sets RESULT_OK with two extras and then finishes the screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份页面
 */
public class Activity_Identity extends BaseActivity implements AdapterView.OnItemClickListener {
    private RelativeLayout backButton;
    private ListView listView;
    private MyAdapter adapter;
    List<String> identities;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回按钮

                finish();
                break;

            default:
                break;
        }
    }
    @Override
    public void initData() {
        // The order here fixes the number sent in the sf extra, so reordering changes what callers
        // receive.
        identities = new ArrayList<String>();
        identities.add("老师");
        identities.add("在校生");
        identities.add("博士");
        identities.add("研究生");
        identities.add("博士后");
        identities.add("硕士");
        identities.add("其他");

        backButton = (RelativeLayout) findViewById(R.id.rl_back);
        listView = (ListView) findViewById(R.id.listview);

        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }
    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }
    @Override
    public void initViews() {
        setContentView(R.layout.activity_identity);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list reports zero rows, so nothing is drawn if identities has not been built
            // yet.
            return identities == null ? 0 : identities.size();
        }

        @Override
        public Object getItem(int position) {
            return identities.get(position);
        }

        @Override
        public long getItemId(int position) {
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

                // Each row is inflated fresh without using convertView, and its text is the label
                // at that position.
                view = View.inflate(getApplicationContext(), R.layout.item_identity, null);
                ((TextView)view.findViewById(R.id.tv_identity)).setText(identities.get(position));


            return view;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The check mark shown on the tapped row is visible only briefly, since the activity
        // finishes right after.
        ImageView isSelected = (ImageView) view.findViewById(R.id.img_isSelected);
        isSelected.setVisibility(View.VISIBLE);

        Intent intent = new Intent();
        intent.putExtra("identify", identities.get(position));
        // sf is the one-based position as a string: the first label gives "1" and the seventh
        // gives "7".
        intent.putExtra("sf", (position+1)+"");
        setResult(RESULT_OK, intent);
        finish();
    }
}
