/*
 * Lets the user pick filter values (price, subject, stage, grade and resource type) and returns
 * them to the caller. initData turns the caller's integer indexes and price array into display
 * names through Dictionary. Each row click opens Activity_ChooseTag for one category with a
 * request code from 100 to 104, and onActivityResult stores the chosen name in the matching field
 * and label. Stage and grade are kept consistent: a new stage can clear the grade, and a new grade
 * resets the stage. Confirm puts the current names into an Intent and returns it with flag, read
 * from the caller's Intent, as the result code.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.FragmentMarket;
import com.talretix.preparationtools.utils.Dictionary;

import in.srain.cube.util.CLog;

/**
 * 筛选页面
 */
public class Activity_Filter extends BaseActivity {

	private RelativeLayout layoutBack;
	private RelativeLayout layoutSubject;
	private RelativeLayout layoutStages;
	private RelativeLayout layoutGrade;
	private RelativeLayout layoutPrice;
	private RelativeLayout layoutType;
	private RelativeLayout layoutConfirm;
	
	private TextView tvSubject;
	private TextView tvStages;
	private TextView tvGrade;
	private TextView tvPrice;
	private TextView tvType;
	/**
	 * Last request code used to start the chooser; the same value comes back as onActivityResult's
	 * requestCode.
	 */
	private int requestCode;
	/**
	 * Each filter holds a display name, not an index; null stands for no chosen value.
	 */
	private String price=null;
	private String subject=null;
	private String stages=null;
	private String grade=null;
	private String type=null;
	/**
	 * Caller-supplied value, 0 when absent; on confirm it picks the Intent's target class for 1 to
	 * 3 and is also passed as the result code.
	 */
	private int flag;

	@Override
	public void onClick(View v) {
		// Built on every click but used only by the chooser rows and, for other flag values, by
		// confirm; back discards it.
		Intent intent = new Intent(Activity_Filter.this,Activity_ChooseTag.class);
		switch (v.getId()) {
		case R.id.layoutBack:
			finish();
			break;
		case R.id.layoutPrice:
			requestCode = 100;
			intent.putExtra("CHOOSE_TYPE", requestCode);		
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tvPrice.getText().toString());		
			this.startActivityForResult(intent, requestCode);
			break;
		case R.id.layoutSubject:
			requestCode = 101;
			intent.putExtra("CHOOSE_TYPE", requestCode);		
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tvSubject.getText().toString());	
			this.startActivityForResult(intent, requestCode);			
			break;
		case R.id.layoutStages:
			requestCode = 102;
			intent.putExtra("CHOOSE_TYPE", requestCode);		
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tvStages.getText().toString());	
			this.startActivityForResult(intent, requestCode);	
			break;
		case R.id.layoutGrade:
			requestCode = 103;
			intent.putExtra("CHOOSE_TYPE", requestCode);		
			// The chooser also receives the current stage name, which is null when none is set.
			intent.putExtra("CHOOSE_TYPE_XUEDUAN", stages);		
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tvGrade.getText().toString());	
			this.startActivityForResult(intent, requestCode);	
			break;	
		case R.id.layoutType:
			requestCode = 104;
			intent.putExtra("CHOOSE_TYPE", requestCode);		
			intent.putExtra("CHOOSE_ORIGIN_VALUE", tvType.getText().toString());	
			this.startActivityForResult(intent, requestCode);
			break;	
		case R.id.layoutConfirm:	
			// For any flag other than 1, 2 or 3, the Intent built at the top of onClick carries
			// the result.
			if(flag==1){
				intent =new Intent(Activity_Filter.this,FragmentMarket.class);
			}
			if(flag==2){
				intent =new Intent(Activity_Filter.this,Activity_MyResource.class);
			}
			if(flag==3){
				intent =new Intent(Activity_Filter.this,Activity_MySend.class);
			}	
			intent.putExtra("price", price);
			intent.putExtra("subject", subject);
			intent.putExtra("stages", stages);
			intent.putExtra("grade", grade);
			intent.putExtra("type", type);
			// The caller receives flag as resultCode and reads the five names from the extras;
			// names left null are still put, as null extras.
			setResult(flag, intent);
			finish();
			break;
		}
	}

	
	@Override
	public void initData() {
		readIntentExtras();
		layoutBack = (RelativeLayout) this.findViewById(R.id.layoutBack);
		layoutPrice = (RelativeLayout) this.findViewById(R.id.layoutPrice);
		layoutStages = (RelativeLayout) this.findViewById(R.id.layoutStages);
		layoutSubject = (RelativeLayout) this.findViewById(R.id.layoutSubject);		
		layoutGrade = (RelativeLayout) this.findViewById(R.id.layoutGrade);
		layoutType = (RelativeLayout) this.findViewById(R.id.layoutType);
		layoutConfirm = (RelativeLayout) this.findViewById(R.id.layoutConfirm);
		tvPrice = (TextView) findViewById(R.id.tvPrice);	
		tvSubject = (TextView) findViewById(R.id.tvSubject);	
		tvStages = (TextView) findViewById(R.id.tvStages);	
		tvGrade = (TextView) findViewById(R.id.tvGrade);	
		tvType = (TextView) findViewById(R.id.tvType);	
		
		
		// Each index extra defaults to -1 when the caller did not set it, and -1 is shown as 全部;
		// for example, with no "grade" extra nianJi is -1, grade becomes
		// Dictionary.gradeNameFromIndex(-1), and the label reads 全部.
		Integer xueKe = getIntent().getIntExtra("subject", -1);
		Integer xueDuan = getIntent().getIntExtra("stages", -1);
		Integer nianJi = getIntent().getIntExtra("grade", -1);
		Integer ziYuanLeiXing = getIntent().getIntExtra("type", -1);
		Integer ziYuanLaiYuan = getIntent().getIntExtra("from", -1);
		// The price extra is a String array whose first two entries are read; a missing array
		// leaves price null and the layout's price label unchanged.
		String[] priceRange = getIntent().getStringArrayExtra("price");
		String priceText = priceRange == null ? "null" : priceRange[0] + "," +priceRange[1];
		//调试信息
		CLog.d(simpleName, "xueKe=" + xueKe + ", xueDuan=" + xueDuan
				+ ",nianJi=" + nianJi + ",ziYuanLeiXing=" + ziYuanLeiXing
				+ ",ziYuanLaiYuan=" + ziYuanLaiYuan+",price="+priceText);
		if (priceRange!=null){
			this.price=Dictionary.getPriceRangeName(priceRange);
			// Dictionary may return null for the range, which is shown as 全部.
			tvPrice.setText(price==null?"全部":price);
		}
		if (xueKe!=null){
			this.subject=Dictionary.subjectNameFromIndex(xueKe);
			tvSubject.setText(xueKe==-1?"全部":subject);
		}
		if (xueDuan!=null){
			this.stages=Dictionary.stageNameFromIndex(xueDuan);
			tvStages.setText(xueDuan==-1?"全部":stages);
		}	
		if (nianJi!=null){
			this.grade=Dictionary.gradeNameFromIndex(nianJi);
			tvGrade.setText(nianJi==-1?"全部":grade);
		}
		if (ziYuanLeiXing!=null){
			this.type=Dictionary.resourceTypeNameFromIndex(ziYuanLeiXing);
			tvType.setText(ziYuanLeiXing==-1?"全部":type);
		}
	}

	private void readIntentExtras() {
		flag = getIntent().getIntExtra("flag", 0);
	}

	@Override
	public void initListeners() {
		this.layoutBack.setOnClickListener(this);
		this.layoutPrice.setOnClickListener(this);
		this.layoutSubject.setOnClickListener(this);
		this.layoutStages.setOnClickListener(this);
		this.layoutGrade.setOnClickListener(this);
		this.layoutType.setOnClickListener(this);		
		this.layoutConfirm.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		// Must run before initData, whose findViewById calls need this layout.
		this.setContentView(R.layout.activity_filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data Intent, as when the chooser closes without setting a result, leaves every
		// filter as it was; resultCode is not checked.
		if (data != null) {
			switch (requestCode) {
			case 100:
				this.price=data.getStringExtra("CHOOSE_TYPE_RESULT");
				tvPrice.setText(price);
				break;
			case 101:
				this.subject=data.getStringExtra("CHOOSE_TYPE_RESULT");
				tvSubject.setText(subject);
				break;
			case 102:
				this.stages=data.getStringExtra("CHOOSE_TYPE_RESULT");
				tvStages.setText(stages);
				// After a stage change, the grade survives only when Dictionary.isGradeInStage
				// returns true; null or false clears it and shows 全部.
				if (Dictionary.isGradeInStage(grade,stages)==null||!Dictionary.isGradeInStage(grade,stages)){
					grade=null;
					tvGrade.setText("全部");
					}
				break;
			case 103:
				this.grade=data.getStringExtra("CHOOSE_TYPE_RESULT");
				tvGrade.setText(grade);
				// Choosing a grade also sets the stage that Dictionary reports for it, so the
				// stage row follows the grade; a null stage shows 全部.
				this.stages=Dictionary.getStageOfGrade(grade);
				tvStages.setText(stages==null?"全部":stages);
				break;
			case 104:
				this.type=data.getStringExtra("CHOOSE_TYPE_RESULT");
				tvType.setText(type);
				break;
			default:
				break;
			}
		}
	}

}
