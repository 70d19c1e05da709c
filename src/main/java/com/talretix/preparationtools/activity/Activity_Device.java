/*
 * Lists the user's devices from the server and opens Activity_TV for the one tapped. initData
 * attaches the adapter, finds the back layout, wires row clicks and then calls getData. getData
 * resets devices and POSTs a fixed user id, and Activity_Device$1 parses the reply into devices
 * and refreshes the adapter. initListeners uses the back layout found in initData, so initData has
 * to run first.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.Device;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Activity_Device extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Package-visible so the response handler can call notifyDataSetChanged on it.
     */
    Activity_Device$MyDeviceAdapter adapter;

    // -- UI
    private RelativeLayout backLayout;

    private ListView listView;

    private List<String> numberList;

    /**
     * Package-visible and shared with the adapter and the response handler; null until getData
     * runs.
     */
    List<Device> devices;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout_activity_device:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.layout_device);
    }

    @Override
    public void initData() {


        // Holds ten strings, "0" through "9", built below.
        numberList = new ArrayList<String>();

        for (int i = 0; i < 10; i++) {
            numberList.add(i + "");
        }

        listView = (ListView) this.findViewById(R.id.list_view_activity_device);
        adapter = new Activity_Device$MyDeviceAdapter(this);
        listView.setAdapter(adapter);

        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout_activity_device);
        listView.setOnItemClickListener(this);
        getData();
    }

    private void getData() {

        // Each call starts a new empty list, and the adapter and handler read whichever list the
        // field holds at that moment.
        devices = new ArrayList<Device>();

        RequestParams params = new RequestParams();
        // The user id sent is the literal "1", not the logged-in user's id.
        params.put("userid", "1");

        MyApplication.httpClient.post("http://203.0.113.20:8880/market_gateway/getDevice", params,
                new Activity_Device$1(this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes devices directly, which matches the adapter's one row per device.
        Intent i = new Intent(this, Activity_TV.class);
        i.putExtra("name", devices.get(position).getName());
        i.putExtra("states", devices.get(position).getStates());
        i.putExtra("decId", devices.get(position).getDecId());
        startActivity(i);
    }

}
