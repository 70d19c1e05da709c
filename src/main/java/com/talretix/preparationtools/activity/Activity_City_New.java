/*
 * Screen that lists the cities of one province fetched from the server and leads on to a district
 * choice. initData shows a progress dialog, attaches an empty adapter and asks PreparationModel2
 * for the cities of the "provinceID" extra; the callback fills cities and dismisses the dialog.
 * Tapping a city opens Activity_District. When that screen returns with CloseActivity true, this
 * one passes the combined result up and closes too.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.CityInfo;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要是显示所有的城市信息
 */
public class Activity_City_New extends BaseActivity {

	RelativeLayout rlLeft;
	ListView listView;
	Context context;

	List<CityInfo> cities;
	Activity_City_New$MyAdapter adapter;

	DialogHelper dialog;

	CityInfo selectedCityInfo;
	String selectedCity;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_city_new);
		ButterKnife.inject(this);
	}

	public void back() {
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data.hasExtra("CloseActivity")) {
				boolean isClose = data.getBooleanExtra("CloseActivity", false);
				if (isClose) {
					String address = "";
					// The address is the city name, a space, then the child's address; "A" and "B"
					// give "A B".
					address = selectedCity + " "
							+ data.getStringExtra("address");
					AreaInfo mAreaInfo = (AreaInfo) data
							.getSerializableExtra("Disrtict");
					// The child's Intent is passed on with AreaInfo, CityInfo and the combined
					// address added to it.
					setResult(
							RESULT_OK,
							data.putExtra("CloseActivity", true)
									.putExtra("AreaInfo", mAreaInfo)
									.putExtra("CityInfo", selectedCityInfo)
									.putExtra("address", address));
					finish();
				}
			}
		}
	}

	@Override
	public void initData() {
		context = this;
		cities = new ArrayList<CityInfo>();
		dialog = new DialogHelper(this);
		dialog.createMessageDialog("", false);
		dialog.showProgress();

		Long provinID = getIntent().getLongExtra("provinceID", 0L);
		PreparationModel2 preparationModel2 = new PreparationModel2(1);
		adapter = new Activity_City_New$MyAdapter(this);
		listView.setAdapter(adapter);
		preparationModel2.getCitiesByProvinceId(provinID, new Activity_City_New$1(this));

		listView.setOnItemClickListener(new Activity_City_New$2(this));

	}

	@Override
	public void initListeners() {

	}

}
