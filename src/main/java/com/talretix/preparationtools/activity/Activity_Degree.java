/*
 * Lets the user pick a degree from a fixed list and returns it to the caller. initData fills seven
 * labels and attaches the adapter, and initListeners wires the back button and the row clicks. A
 * row click shows the row's check icon, puts the label and its 1-based position into the result
 * intent with RESULT_OK, and finishes. Back finishes without setting a result.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学历的页面
 */
public class Activity_Degree extends BaseActivity implements AdapterView.OnItemClickListener {
    private Activity_Degree$MyAdapter adapter;

    // -- UI
    private RelativeLayout backLayout;

    private ListView listView;

    /**
     * Package-visible so Activity_Degree$MyAdapter can read it; the order of the entries fixes the
     * "xw" code sent back.
     */
    List<String> degreeList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout_activity_degree:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {


        degreeList = new ArrayList<String>();
        degreeList.add("大专");
        degreeList.add("本科");
        degreeList.add("硕士");
        degreeList.add("研究生");
        degreeList.add("博士");
        degreeList.add("博士后");
        degreeList.add("其他");

        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout_activity_degree);
        listView = (ListView) this.findViewById(R.id.list_view);
        adapter = new Activity_Degree$MyAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.layout_degree);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The icon stays visible only until finish closes the screen; the choice is not kept
        // anywhere else on this screen.
        ImageView iv = (ImageView) view.findViewById(
                R.id.iv_choose);
        iv.setVisibility(View.VISIBLE);

        Intent i = new Intent();

        i.putExtra("degree", degreeList.get(position));
        // Position is zero-based, so the first label returns "1" and the seventh returns "7".
        i.putExtra("xw", (position + 1) + "");
        setResult(Activity.RESULT_OK, i);
        finish();

    }
}
