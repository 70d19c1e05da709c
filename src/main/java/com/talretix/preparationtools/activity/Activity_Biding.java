/*
 * Bid screen: the user picks one of their resources on Activity_BidSelectPrice, sees its details,
 * types a price and posts a bid for the xid passed in the Intent. initData relies on the layout
 * set in initViews, and initListeners relies on the views found in initData. Activity_Biding$1
 * handles the reply and closes the screen with result 100 on success, while Activity_Biding$2
 * limits the price to two decimals.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

/**
 * 市场资源——资源竞标界面
 */
public class Activity_Biding extends BaseActivity {
	private RelativeLayout rlBack;
	private RelativeLayout btnOk;
	private RelativeLayout rlSelectPrice;
	private TextView tvDescription;
	private TextView tvResourceTitle;
	private TextView tvGrade;
	private TextView tvSubject;
	private TextView tvStage;
	private TextView tvPriceHint;
	private ImageView ivResourceImage;
	private LinearLayout layoutInfo;
	private EditText etPrice;
	private String xid;
	private String userId;
	/**
	 * Price from the selection result, or -1 when that extra is absent.
	 */
	private float price;
	private String resourceTitle;
	private String description;
	private String resourceImg;
	/**
	 * Dictionary indices from the selection result; each is -1 when its extra is absent.
	 */
	private int grade;
	private int subject;
	private int stage;
	private int type;
	/**
	 * Id of the chosen resource, sent as woDeZiYuanId; it stays null until a selection result
	 * arrives.
	 */
	private String marketResourceId;


	@Override
	public void initViews() {
		setContentView(R.layout.activity_biding);

	}

	@Override
	public void initData() {
		loadIntentData();

		rlBack = (RelativeLayout) findViewById(R.id.rl_biding_back);
		rlSelectPrice = (RelativeLayout) findViewById(R.id.rl_select_price);
		tvDescription = (TextView) findViewById(R.id.tv_description);
		tvPriceHint = (TextView) findViewById(R.id.tv_price_hint);
		tvResourceTitle = (TextView) findViewById(R.id.tv_resource_title);
		tvStage = (TextView) findViewById(R.id.tv_stage);
		tvGrade = (TextView) findViewById(R.id.tv_grade);
		tvSubject = (TextView) findViewById(R.id.tv_subject);
		layoutInfo = (LinearLayout) findViewById(R.id.layout_res_info);
		btnOk = (RelativeLayout) findViewById(R.id.commitShenFenYanZheng);
		ivResourceImage = (ImageView) findViewById(R.id.iv_resource);
		etPrice = (EditText) findViewById(R.id.et_price);
		// priceFilter is a field initializer, so it already exists here; setFilters replaces any
		// filters the layout gave the field.
		etPrice.setFilters(new InputFilter[]{priceFilter});

	}

	private void loadIntentData() {
		xid = getIntent().getStringExtra("xid");
		// userId falls back to an empty string when no login state is stored, and it is sent that
		// way.
		userId = getSharedPreferences("loginstate", 0).getString("userId", "");

	}


	@Override
	public void initListeners() {
		rlBack.setOnClickListener(this);
		rlSelectPrice.setOnClickListener(this);
		btnOk.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_biding_back:
			finish();
			break;
		case R.id.rl_select_price:
			Intent intent = new Intent(this, Activity_BidSelectPrice.class);
			// 112 must match the request code checked in onActivityResult.
			startActivityForResult(intent, 112);
			break;
		case R.id.commitShenFenYanZheng:
			// Only emptiness is checked here, and without trimming; blank or non-numeric text is
			// caught when submitBid parses it.
			if(etPrice.getText().toString().isEmpty())
				SuperToastManager.makeToast(this, "请输入价格", 0).show();
			else
				submitBid();
			break;

		default:
			break;
		}

	}


	private void submitBid() {
		RequestParams params = new RequestParams();
		params.put("xuanShangId", xid);
		params.put("yongHuId", userId);
		params.put("woDeZiYuanId", marketResourceId);
		double price;
		try {
			// Trimmed text such as "12." parses to 12.0, while "." or text of only spaces throws
			// and shows the same prompt as an empty field.
			price = Double.parseDouble(etPrice.getText().toString().trim());
		} catch (NumberFormatException e) {
			SuperToastManager.makeToast(this, "请输入价格", 0).show();
			return;
		}
		params.put("jiaGe", Double.valueOf(price));
		Log.i("test","http://203.0.113.1:8080/marketGateway/jingBiao?"+params.toString());
		// Runs asynchronously; Activity_Biding$1 holds this activity so it can toast, set the
		// result and finish when the reply comes.
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/jingBiao", params, new Activity_Biding$1(this));
	}

	InputFilter priceFilter = new Activity_Biding$2(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code is accepted, as long as data is present and the request was the price
		// selection.
		if (null != data && requestCode == 112) {
			grade = data.getIntExtra("grade", -1);
			price = data.getFloatExtra("price", -1.0F);
			type = data.getIntExtra("type", -1);
			stage = data.getIntExtra("stage", -1);
			subject = data.getIntExtra("subject", -1);
			marketResourceId = data.getStringExtra("marketResourceId");
			System.out.println("dev-----marketResourceId-2222-" + marketResourceId);
			resourceTitle = data.getStringExtra("resourceTitle");
			description = data.getStringExtra("description");
			resourceImg = data.getStringExtra("resourceImg");
			layoutInfo.setVisibility(View.VISIBLE);
			tvPriceHint.setVisibility(View.INVISIBLE);
			// A null description goes straight to setText, which TextView shows as empty text.
			if(description!=null){
				tvDescription.setText(Html.fromHtml(description));
			}else{
				tvDescription.setText(description);
			}

			tvResourceTitle.setText(resourceTitle);
			// Concatenating "" turns each lookup into a String; a null lookup would show the word
			// null.
			tvStage.setText(Dictionary.getStageName(stage)+"");
			tvGrade.setText(Dictionary.gradeNameFromIndex(grade)+"");
			tvSubject.setText(Dictionary.subjectNameFromIndex(subject)+"");

			// The same small placeholder drawable shows while the image loads and when the load
			// fails.
			Picasso.with(this).load(URLHelper.getFullUrl(resourceImg)).error(R.drawable.image_holder_small).placeholder(R.drawable.image_holder_small).into(ivResourceImage);

		}
	}

}
