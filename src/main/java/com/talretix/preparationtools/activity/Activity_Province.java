/*
 * Loads the province names once through PreparationModel2.getProvinces and, on a tap, starts the
 * city picker for a result with that province's id. The picker's reply is accepted only with
 * RESULT_OK and its CloseActivity flag set. The province name is then put in front of the returned
 * address, and the same intent is passed on to this screen's caller.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.ProvinceInfo;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份: the first step of the area picker. A province opens Activity_City_New, which goes on
 * to Activity_District; their "province city district" address is handed back as "address".
 */
public class Activity_Province extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code of the city picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CITY = 1002;

    ListView listView;
    /**
     * provinces and names run in parallel: names[i] is the name of provinces[i]. The adapter shows
     * names and taps index provinces, so both are filled in the same loop.
     */
    final List<ProvinceInfo> provinces = new ArrayList<ProvinceInfo>();
    final List<String> names = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    /**
     * Kept from the tap because the city picker's answer arrives later, in onActivityResult.
     */
    ProvinceInfo selectedProvince;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_city_new);
        ((TextView) findViewById(R.id.tv_center)).setText("选择省份");
        listView = (ListView) findViewById(R.id.lv_list);
    }

    @Override
    public void initData() {
        adapter = new ArrayAdapter<String>(this, R.layout.item_city_new, R.id.tv_city_name, names);
        listView.setAdapter(adapter);
        new PreparationModel2(1).getProvinces(new MCacheRequest<BaseEntity<ProvinceInfo>>() {
            @Override
            public BaseEntity<ProvinceInfo> processOriginDataFromServer(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), new TypeReference<BaseEntity<ProvinceInfo>>() {
                });
            }

            @Override
            public void onRequestSuccess(BaseEntity<ProvinceInfo> result) {
                // Only code "1" fills the lists. Any other code leaves the list empty with no
                // message.
                if ("1".equals(result.getCode())) {
                    provinces.addAll(result.getList());
                    for (ProvinceInfo province : result.getList()) {
                        names.add(province.getProvince());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A failed request gets only the base handling, and the list stays empty.
                super.onRequestFail(failData);
            }
        });
    }

    @Override
    public void initListeners() {
        findViewById(R.id.rl_left).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedProvince = provinces.get(position);
        startActivityForResult(new Intent(this, Activity_City_New.class)
                .putExtra("provinceID", selectedProvince.getProvinceID()), REQUEST_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other answer, such as backing out of the city screen, leaves this picker open for
        // another choice.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data.getBooleanExtra("CloseActivity", false)) {
            // The province goes in front of the child's address: "A" and "B C" give "A B C". The
            // child's intent is reused, so its other extras go back as well.
            setResult(RESULT_OK, data.putExtra("address", selectedProvince.getProvince() + " " + data.getStringExtra("address")));
            finish();
        }
    }
}
