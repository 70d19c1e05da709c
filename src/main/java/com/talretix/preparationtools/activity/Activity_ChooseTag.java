/*
 * Screen that lets the user pick one label from a fixed dictionary list and returns it to the
 * calling activity. initViews inflates the layout and injects tvCenter and lvSub, which initData
 * then uses, so initViews must run first. initData reads the intent extras, builds tagList,
 * preselects the row that matches the incoming value and attaches the adapter and click handler,
 * which both read this activity's fields directly.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_ChooseTag extends BaseActivity {
	
	/**
	 * Key under which selectionMap stores the preselected row index; the adapter looks the index
	 * up with the same key.
	 */
	String selectKey = "KEY_SELECT";
	
	RelativeLayout rlBackSubject;
	/**标题文字*/TextView tvCenter;
	/**主体listView*/ListView lvSub;
	/**控件对应的标签*/List<String> tagList;
	/**选中标签的位置*/Map<String, Integer> selectionMap;
	boolean showAll = true;
	/**是否显示学习单*/
	boolean showXueXiDan =true;
	String originValue;
	int chooseType ;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_choose_tag);
		ButterKnife.inject(this);
		
	}
	
	public void onClick() {
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void initData() {
		selectionMap = new HashMap<String, Integer>();
		originValue = getIntent().getStringExtra("CHOOSE_ORIGIN_VALUE");
		chooseType = getIntent().getIntExtra("CHOOSE_TYPE", 0);
		showAll = getIntent().getBooleanExtra("SHOW_ALL", true);
		showXueXiDan = getIntent().getBooleanExtra("SHOW_XUE_XI_DAN", true);
		boolean keepFirst = false;
		// chooseType picks the list and the title: 100 price ranges, 101 subjects, 102 stages, 103
		// grades, 104 document or resource types, 105 source types.
		if(chooseType == 100){
			tagList = Arrays.asList(Dictionary.priceRanges);
			tvCenter.setText("价格");
		}
		else if(chooseType == 101){
			tagList = Arrays.asList(Dictionary.subjects);
			tvCenter.setText("学科");
		}
		else if(chooseType == 102){
			tagList = Arrays.asList(Dictionary.stages);
			tvCenter.setText("学段");
		}
		else if(chooseType == 103){
			tagList = Arrays.asList(Dictionary.grades);
			tvCenter.setText("年级");
			String xueduan = getIntent().getStringExtra("CHOOSE_TYPE_XUEDUAN");
			filterGrades(xueduan);
			// keepFirst is true once the list no longer contains Dictionary.grades[0], as after
			// filterGrades swaps in one stage's grades. An unknown or empty stage leaves that
			// entry in place, so keepFirst stays false.
			keepFirst = !tagList.contains(Dictionary.grades[0]);

		}
		else if(chooseType == 104){
			tagList = Arrays.asList(Dictionary.documentTypes);
			tvCenter.setText("资源类型");
			// When SHOW_XUE_XI_DAN is absent or true, resourceTypes replaces documentTypes; only
			// an explicit false keeps documentTypes.
			if(showXueXiDan)
			tagList = Arrays.asList(Dictionary.resourceTypes);
		}
		else if(chooseType == 105){
			tagList = Arrays.asList(Dictionary.sourceTypes);
			tvCenter.setText("来源方式");
		}
		// Arrays.asList gives a fixed-size list, so it is copied before remove(0). A grade list
		// already narrowed to one stage has no catch-all entry, so it is left whole.
		if(showAll==false && !keepFirst){
			tagList = new ArrayList<String>(tagList);
			tagList.remove(0);
		}
		CLog.d(simpleName, "originValue="+originValue);
		// The first equal entry wins. If none matches, no key is stored and no row shows a check.
		if(originValue!=null){
			for(int i = 0 ; i< tagList.size();i++){
				if(originValue.equals(tagList.get(i))){
					selectionMap.put(selectKey, i);
					break;
				}
			}
		}
		
		
		Activity_ChooseTag$MyAdapter adapter = new Activity_ChooseTag$MyAdapter(this);
		lvSub.setAdapter(adapter);
		lvSub.setOnItemClickListener(new Activity_ChooseTag$1(this, adapter));
		
	}
	
	@Override
	public void initListeners() {
		
	}
	
	/**
	 * 筛选出选中学段的年级
	 * */
	private void filterGrades(String xueduan) {
		if (xueduan == null || xueduan.equals("")) {
			return;
		}
		// Copying makes the list mutable for the clear and add calls below; a stage other than the
		// four handled keeps the copied content unchanged.
		tagList = new ArrayList<String>(tagList);
		if (xueduan.equals("小学")) {
			tagList.clear();
			tagList.add("一年级");
			tagList.add("二年级");
			tagList.add("三年级");
			tagList.add("四年级");
			tagList.add("五年级");
			tagList.add("六年级");
			
		}
		else if (xueduan.equals("初中")) {
			tagList.clear();
			tagList.add("七年级");
			tagList.add("八年级");
			tagList.add("九年级");
		}

		else if (xueduan.equals("高中")) {
			tagList.clear();
			tagList.add("高一");
			tagList.add("高二");
			tagList.add("高三");

		} 
		else if (xueduan.equals("幼儿园")) {
			tagList.clear();
			tagList.add("小班");
			tagList.add("中班");
			tagList.add("大班");

		}
	}

}
