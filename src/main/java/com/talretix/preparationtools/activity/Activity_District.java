/*
 * Screen for choosing a district within a city. initViews sets the layout and lets ButterKnife
 * fill backLayout and listView, which initData then uses. initData shows a progress dialog and
 * requests the districts for the "cityID" extra through PreparationModel2, with
 * Activity_District$1 as the callback. It also sets the row click handler that returns the choice.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区县页
 */
public class Activity_District extends BaseActivity {

    /**
     * Package-visible so the adapter and the callbacks can read and fill it.
     */
    List<AreaInfo> areas;

    Activity_District$MyAdapter adapter;

    DialogHelper dialog;

    RelativeLayout backLayout;

    ListView listView;

    Context context;

    public void back() {
        this.finish();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        context = this;
        areas = new ArrayList<AreaInfo>();
        dialog = new DialogHelper(this);
        dialog.createMessageDialog("", false);
        dialog.showProgress();
        // A missing extra gives city id 0, which is still sent.
        long Id = getIntent().getLongExtra("cityID", 0);
        PreparationModel2 model2 = new PreparationModel2(1);
        adapter = new Activity_District$MyAdapter(this);
        // The adapter is attached before the request starts, so the callback has something to
        // refresh, and areas already exists for getCount to read.
        listView.setAdapter(adapter);
        model2.getDistrictsByCityId(Id, new Activity_District$1(this));

        listView.setOnItemClickListener(new Activity_District$2(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.layout_district);
        ButterKnife.inject(this);
    }

}
