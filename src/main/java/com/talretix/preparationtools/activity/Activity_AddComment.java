/*
 * Screen for writing a comment on a resource, with optional star ratings. initData fills a request
 * parameter map that every post reuses, attaches the rating listeners, and starts the purchase
 * check, whose response decides whether ratings are shown and sent. postComment sends the text,
 * plus the ratings rounded up when scoreEnabled is set, and Activity_AddComment$2 handles the
 * reply.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class Activity_AddComment extends BaseActivity {

	RelativeLayout rlBack;

	@Override
	public void onClick(View v) {
	
	}

	public void back() {
		Activity_AddComment.this.finish();
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_add_comment);
		// Fills the view fields through Activity_AddComment$$ViewInjector; initData reads those
		// fields, so this must run first.
		ButterKnife.inject(this);
		etComment.setFilters(new InputFilter[] {FilterUtil.inputFilter });
	}

	@Override
	public void initData() {
		btnRight.setText("发表");
		model = new PreparationModel2(1);
		params = new HashMap<String, Object>();
		params.put("shiChangZiYuanId", getIntent().getStringExtra("shiChangZiYuanId"));
		resourceId = getIntent().getStringExtra("shiChangZiYuanId");
		if (MyApplication.getInstance().getUser_2() != null) {
			params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		}

		params.put("ziYuanLeiXing", getIntent().getIntExtra("ziYuanLeiXing", 0));

		// Listeners are attached before checkPurchase so that the 5.0 ratings set from its
		// response reach them.
		rbRate.setOnRatingBarChangeListener(new Activity_AddComment$3(this));

		rbRate2.setOnRatingBarChangeListener(new Activity_AddComment$4(this));
		
		rbRate3.setOnRatingBarChangeListener(new Activity_AddComment$5(this));
		
		rbRate4.setOnRatingBarChangeListener(new Activity_AddComment$6(this));
		
		checkPurchase();
	}

	@Override
	public void initListeners() {
	}

	public void postComment() {
		// An empty comment is rejected with a toast and nothing is sent, whatever the ratings are.
		if (TextUtils.isEmpty(etComment.getText().toString())) {
			SuperToastManager.makeToast(this, "请输入你的评论", 1).show();
		} else {
			btnRight.setEnabled(false);
			// The button comes back on a fixed 3000 ms timer, not when the request finishes.
			new Handler().postDelayed(new Activity_AddComment$1(this), 3000);
			DialogHelper helper = new DialogHelper(this);
			helper.createMessageDialog("正在发表评论", false);
			helper.showProgress();
			// Ceiling turns fractional stars into whole points; for example, 4.5 stars sends 5 and
			// 4.0 sends 4.
			int zongPingLun = (int)Math.ceil(rbRate.getRating()); //向上取整
			int neiRongFengFuPingLun =	(int)Math.ceil(rbRate2.getRating());
			int jieGouQinXiPingLun =	(int)Math.ceil(rbRate3.getRating());
			int yiLiJiePingLun =		(int)Math.ceil(rbRate4.getRating());
			
			params.put("neiRong", etComment.getText().toString());
			// Without a purchase or a logged-in user, only neiRong and the initData keys are sent;
			// once added, score keys stay in the reused map for later posts.
			if(scoreEnabled){
				params.put("zongPingLun", zongPingLun);
				params.put("neiRongFengFuPingLun", neiRongFengFuPingLun);
				params.put("jieGouQinXiPingLun", jieGouQinXiPingLun);
				params.put("yiLiJiePingLun", yiLiJiePingLun);
			}
			model.commentOnResource(params, new Activity_AddComment$2(this, helper));
		}
	}
	
	RatingBar rbRate;
	EditText etComment;
	TextView tvScore;
	RelativeLayout layout1;

	Button btnRight;

	RatingBar rbRate2;
	RatingBar rbRate3;
	RatingBar rbRate4;

	TextView tvScore2;
	TextView tvScore3;
	TextView tvScore4;
	
	RelativeLayout layout2;
	RelativeLayout layout3;
	RelativeLayout layout4;
	
	float rating,rating2,rating3,rating4;
	boolean ratingsLinked;	// 四个评价项之间是联动的么？true为联动，false不联动。		false表示此时该评分表示整体评价。
	PreparationModel2 model; //访问网络的工具类
	Map<String, Object> params;
	String resourceId;
	
	private void checkPurchase() {
		// With no logged-in user no check is sent, so the rating views keep their layout state and
		// scoreEnabled stays false.
		if(MyApplication.getInstance().getUser_2()!=null){
			RequestParams requestParams = new RequestParams();
			requestParams.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
			requestParams.put("shiChangZiYuanId", resourceId);
			MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/shiFouGouMaiZiYuan"
					, requestParams, new Activity_AddComment$7(this));
			
		}
		
	}

	
	/**
	 * Defaults to false and is set only by the purchase-check response; postComment reads it to
	 * decide whether scores are sent.
	 */
	boolean scoreEnabled;
}
