/*
 * Screen that lists the cities of one province, read from the bundled city XML, and saves the
 * tapped city with its province to the "persondata" preferences before closing. initData parses
 * the XML, reads the province index and the saved choice, and builds the list. When the saved
 * province is the one shown, the saved city appears in a highlighted bar. initListeners uses the
 * back bar found in initData, so initData must run first.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 选择地址详细界面
 */
public class Activity_City extends BaseActivity implements AdapterView.OnItemClickListener {

	List<List<String>> cities;
	private List<String> provinces;
	private RelativeLayout backLayout;
	private RelativeLayout selectedLayout;
	private TextView selectedText;
	/**
	 * Index of the province being shown, taken from the "position" extra with a default of 0; it
	 * indexes both provinces and cities.
	 */
	int position;
	private String savedProvince;
	private String savedCity;
	private ListView listView;
	private Activity_City$MyAdapter adapter;
	private View selectedMark;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_detail:
			finish();
			break;
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_city);
	}

	@Override
	public void initData() {
		getData();
		readPreferences();
		listView = (ListView) findViewById(R.id.lv_city);
		adapter = new Activity_City$MyAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		selectedText = (TextView) findViewById(R.id.city_selected_text);
		selectedLayout = (RelativeLayout) findViewById(R.id.current_select_city_layout);
		selectedMark = findViewById(R.id.view_mark);
		if (savedProvince.equals(provinces.get(position)) && savedCity != null) {
			selectedLayout.setVisibility(View.VISIBLE);
			selectedMark.setVisibility(View.VISIBLE);
			selectedText.setText(savedCity);
		}
		backLayout = (RelativeLayout) findViewById(R.id.btn_detail);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The caller receives result code 11 and an empty "musicname" extra; the chosen city
		// itself travels only through the preferences written below.
		intent.putExtra("musicname", "");
		// 设定结果码，用于上级Activity识别是从哪一个Activity返回
		setResult(11, intent);
		// 不要忘记关闭Activity，否则不会返回到上一级Activity
		SharedPreferences settings = getSharedPreferences("persondata",
				Context.MODE_PRIVATE);
		Editor editer = settings.edit();
		editer.putString("province", provinces.get(this.position));
		// this.position is the province index and the parameter position is the tapped row;
		// province 2 and row 0 store the first city of the third province.
		editer.putString("city", cities.get(this.position).get(position));
		editer.commit();
		finish();
	}

	private void readPreferences() {
		position = getIntent().getIntExtra("position", 0);
		SharedPreferences settings = getSharedPreferences("persondata",
				Context.MODE_PRIVATE);
		// Missing keys default to the empty string, so neither field is null after this call.
		savedCity = settings.getString("city", "");
		savedProvince = settings.getString("province", "");
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
	}

	public void getData() {
		// 解析器为那个存在xml对象
		XmlResourceParser xmlPull = getResources().getXml(R.xml.city);
		try {
			List<String> inprivice = null;
			// 事件类型。
			int eventType = xmlPull.getEventType();
			// A "pn" start tag records a province and opens a fresh city list, and each "d" start
			// tag adds a city to it. A "p" end tag appends that list to cities, which keeps cities
			// in the same order as provinces.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
					provinces = new ArrayList<String>();
					cities = new ArrayList<List<String>>();
					// 开始读到的标签
				} else if (eventType == XmlPullParser.START_TAG) {
					String tagName = xmlPull.getName();
					if ("pn".equals(tagName)) {
						// 读到省份的节点
						String province = xmlPull.nextText();
						provinces.add(province);
						inprivice = new ArrayList<String>();
					} else if ("d".equals(tagName)) {
						inprivice.add(xmlPull.nextText());
						// 读到城市的节点
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					String tagName = xmlPull.getName();
					if ("p".equals(tagName)) {
						cities.add(inprivice);
					}
				}
				// 读到下一个标签标头
				eventType = xmlPull.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			xmlPull.close();
		}
	}

}
