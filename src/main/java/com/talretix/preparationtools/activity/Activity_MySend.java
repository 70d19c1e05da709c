/*
 * Screen listing the resources the current user has published. initData first loads the subject
 * categories from MyDataBaseHelp and the stored user id. It then attaches
 * Activity_MySend$MyAdapter and posts a request for the first ten resources, whose reply
 * Activity_MySend$1 writes into resources. The type bar toggles a subject popup built by
 * showFilterPopup, and the filter bar opens Activity_Filter and stores the returned filter
 * strings. Tapping a row opens Activity_ResourceDetail_New for that resource.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talretix.database.MyDataBaseHelp;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MarketResours;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发功能
 */
public class Activity_MySend extends BaseActivity implements
		OnItemClickListener {
	private ListView listView;
	private RelativeLayout backLayout;
	private List<String> items;
	private RelativeLayout typeFilterLayout;
	/**
	 * Package-private so Activity_MySend$2 can reset the arrow and dismiss the popup.
	 */
	ImageView arrowImage;
	PopupWindow filterPopup;
	private RelativeLayout filterLayout;

	List<MarketResours> resources;
	private MyDataBaseHelp dbHelper;
	private String userId;

	@Override
	public void initData() {
		// Must come before loadResources, since it sets the userId that the request sends.
		loadLocalData();

		items = new ArrayList<String>();
		// Starts empty so the adapter shows no rows until the reply arrives.
		resources = new ArrayList<MarketResours>();
		for (int i = 0; i < 10; i++) {
			items.add(i + "");
		}
		listView = (ListView) findViewById(R.id.lv_my_send);
		adapter = new Activity_MySend$MyAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		backLayout = (RelativeLayout) findViewById(R.id.rl_my_send_back);
		typeFilterLayout = (RelativeLayout) findViewById(R.id.rl_myxfafbu_research);
		arrowImage = (ImageView) findViewById(R.id.iv_search_arrowdown);
		filterLayout = (RelativeLayout) findViewById(R.id.rl_store_filter);

		loadResources(1, 10);

	}

	// 获取发布资源列表
	private void loadResources(int zhangtai, int yeshu) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", userId);
		// zhangtai is sent as dangQianYeMa and yeshu as meiYeShuLiang; initData passes 1 and 10.
		params.put("dangQianYeMa", zhangtai);
		params.put("meiYeShuLiang", yeshu);
		Log.v("url",
				"fabu url = http://203.0.113.10:8080/marketGateway/huoQuWoFaBuDeZiYuan?"
						+ params.toString());
		MyApplication.httpClient.post(
				"http://203.0.113.10:8080/marketGateway/huoQuWoFaBuDeZiYuan", params,
				new Activity_MySend$1(this));
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		typeFilterLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_my_send);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_my_send_back:
			finish();
			break;
		case R.id.rl_myxfafbu_research:
			// Toggles the popup. An open popup is closed and the arrow set to clk; otherwise a new
			// popup is built and shown below the bar, and the arrow is set to cl.
			if (filterPopup != null && filterPopup.isShowing()) {
				filterPopup.dismiss();
				arrowImage.setImageResource(R.drawable.clk);
			} else {
				// Must run before showAsDropDown because it assigns filterPopup, which is still
				// null on the first tap.
				showFilterPopup();
				filterPopup.showAsDropDown(v, 0, 5);
				arrowImage.setImageResource(R.drawable.cl);
			}
			break;
		case R.id.rl_store_filter:
			Intent intent = new Intent(Activity_MySend.this,
					Activity_Filter.class);
			intent.putExtra("flag", 3);
			// Request code 3 is what onActivityResult matches to read the filter values back.
			startActivityForResult(intent, 3);
			break;
		default:
			break;
		}

	}

	// 初始化本地数据（科目）
	private void loadLocalData() {
		dbHelper = new MyDataBaseHelp(this);
		categories = new ArrayList<String>();
		// Inserted before the database subjects, so popup position 0 is this entry and position i
		// is subject i-1 from getAllSubjects.
		categories.add("全部");
		List<String> allsubject = dbHelper.getAllSubjects();
		for (int i = 0; i < allsubject.size(); i++) {
			categories.add(allsubject.get(i));
		}
		SharedPreferences sp = getSharedPreferences("loginstate", MODE_PRIVATE);
		userId = sp.getString("userId", "");

	}

	Activity_MySend$MyAdapter adapter;

	// 弹出科目筛选列表
	public void showFilterPopup() {
		View view = View.inflate(this, R.layout.popu_layout, null);
		// A fresh PopupWindow is created on each open, full width and as tall as its content.
		filterPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) view.findViewById(R.id.lv_popu);
		listView.setAdapter(new Activity_MySend$lvPopuAdapter(this));
		listView.setOnItemClickListener(new Activity_MySend$2(this));
	}

	List<String> categories;

	// 筛选
	private String filterPrice = "";
	private String filterSubject = "";
	private String filterStages = "";
	private String filterGrade = "";
	private String filterType = "";
	private String reserved1 = "";
	private String reserved2 = "";
	private String reserved3 = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent leaves the current filter values unchanged.
		if (null != data) {
			switch (requestCode) {
			case 3:
				// getStringExtra returns null for a key the filter screen did not set, so these
				// fields can become null.
				filterPrice = data.getStringExtra("price");
				filterSubject = data.getStringExtra("subject");
				filterStages = data.getStringExtra("stages");
				filterGrade = data.getStringExtra("grade");
				filterType = data.getStringExtra("type");

				System.out.println("zuo--price---" + filterPrice + filterSubject
						+ filterStages + filterGrade + filterType);

				break;

			default:
				break;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(Activity_MySend.this,
				Activity_ResourceDetail_New.class);
		intent.putExtra("rid", resources.get(position).getShiChangZiYuanId());
		startActivity(intent);
	}
}
