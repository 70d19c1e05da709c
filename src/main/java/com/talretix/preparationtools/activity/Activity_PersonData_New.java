/*
 * Shows a parent's profile and lets the user edit and save it. On start, initData opens a progress
 * dialog, and loadPersonData asks PreparationModel2 for the record; the reply goes to dataRequest,
 * which fills the text views and the id fields. The first click on the edit row switches to edit
 * mode. After that, each row opens a chooser activity through onEdit, and onActivityResult writes
 * the chosen value back into the views and ids. The next click sends every field through saveData;
 * a newly picked avatar is uploaded only after that save succeeds, and the screen finishes when
 * the last step succeeds.
 */
package com.talretix.preparationtools.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.utils.CommonUtils;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.entity.JiaZhangResult;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.ScaleLayout;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.bozho.easycamera.EasyCameraActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 选择个人数据界面 用于管理个人数据 包括姓名 年级 昵称 性别 生日 学科 电子邮件 学段 手机 头像
 */
public class Activity_PersonData_New extends BaseActivity {

	private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	@InjectView(R.id.tv_save)
	TextView saveText;

	@InjectView(R.id.iv_avatar)
	RoundedImageView avatarImage;

	@InjectView(R.id.btn_backpersondata)
	Button backButton;

	@InjectView(R.id.rl_name)
	RelativeLayout nameLayout;

	@InjectView(R.id.et_pname)
	EditText nameEdit;

	@InjectView(R.id.tv_pname)
	TextView nameText;

	@InjectView(R.id.rl_persondata)
	ScaleLayout personDataLayout;

	@InjectView(R.id.rl_nicheng)
	RelativeLayout nichengLayout;

	@InjectView(R.id.et_nicheng)
	EditText nichengEdit;

	@InjectView(R.id.tv_nicheng)
	TextView nichengText;

	@InjectView(R.id.rl_sex)
	RelativeLayout sexLayout;

	@InjectView(R.id.tv_sex)
	TextView sexText;

	@InjectView(R.id.rl_birthday)
	RelativeLayout birthdayLayout;

	@InjectView(R.id.tv_birthday)
	TextView birthdayText;

	@InjectView(R.id.ll_address)
	RelativeLayout addressLayout;

	@InjectView(R.id.tv_address)
	TextView addressText;

	@InjectView(R.id.rl_xueke)
	RelativeLayout xuekeLayout;

	@InjectView(R.id.tv_xueke)
	TextView xuekeText;

	@InjectView(R.id.et_xueke)
	EditText xuekeEdit;

	@InjectView(R.id.rl_xueduan)
	RelativeLayout xueduanLayout;

	@InjectView(R.id.tv_xueduan)
	TextView xueduanText;

	@InjectView(R.id.et_xueduan)
	EditText xueduanEdit;

	@InjectView(R.id.rl_nianji)
	RelativeLayout nianjiLayout;

	@InjectView(R.id.tv_nianji)
	TextView nianjiText;

	@InjectView(R.id.rl_phone)
	RelativeLayout phoneLayout;

	@InjectView(R.id.tv_phone)
	TextView phoneText;

	@InjectView(R.id.et_phone)
	EditText phoneEdit;

	@InjectView(R.id.rl_email)
	RelativeLayout emailLayout;

	@InjectView(R.id.tv_email)
	TextView emailText;

	@InjectView(R.id.et_email)
	EditText emailEdit;

	@InjectView(R.id.rl_edit)
	RelativeLayout editLayout;

	@InjectView(R.id.progressBar)
	ProgressBar progressBar;

	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
			onBirthdaySet();
		}

		private void onBirthdaySet() {
		}
	};

	DatePickerDialog birthdayDialog;

	PreparationModel2 model = new PreparationModel2(1);

	Drawable backgroundDrawable;

	/**
	 * Request code of the chooser last launched from onEdit; onActivityResult dispatches on the
	 * code the platform passes back, not on this field.
	 */
	private int requestCode;

	/**
	 * Grade, stage and subject are kept both as display names and as dictionary ids; for these
	 * three fields saveData sends the ids, not the texts, filled first from the loaded record and
	 * then from chooser results.
	 */
	String nianjiName;

	Integer nianjiId;

	String xueduanName;

	Integer xueduanId;

	Integer xuekeId;

	/**
	 * Residence from the loaded record, passed to the province chooser as its starting value.
	 */
	String address;

	/**
	 * Set by the date picker as year-month-day with unpadded numbers, e.g. 1990-3-7; saveData
	 * reads the birthday text view rather than this field.
	 */
	String birthday;

	/**
	 * Becomes true on the first click of the edit row and is not reset in this class. Every later
	 * click of that row therefore saves, and until it is set every other row is refused with a
	 * toast.
	 */
	private boolean editing = false;

	@OnClick(R.id.btn_backpersondata)
	public void back() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initPreferences();
	}

	private void initPreferences() {
		getSharedPreferences("persondata", MODE_PRIVATE);
	}

	/**
	 * Only the edit row is handled here; onEdit holds the same toggle and also hides the keyboard
	 * before saving.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 编辑/保存按钮
		case R.id.rl_edit:
			if (editing) {
				saveData();
			} else {
				editing = true;
				enterEditMode();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The cached user's avatar is shown at once so the image is filled while the full record
	 * loads; the progress dialog opened here is dismissed by dataRequest on both success and
	 * failure.
	 */
	@Override
	public void initData() {
		if (avatarPath != null) {
		}

		if (MyApplication.getInstance().getUser_2() != null) {
			Picasso.with(this).load(URLHelper.getFullUrl(MyApplication.getInstance().getUser_2().getTouXiang())).placeholder(R.drawable.default_xiaoxiang).error(R.drawable.default_xiaoxiang).into(avatarImage);
		}
		loadingDialog = new DialogHelper(this);
		loadingDialog.createMessageDialog("", false);
		loadingDialog.showProgress();

		backgroundDrawable = getResources().getDrawable(R.drawable.background_feiyuan);
		// setBackground exists only from API 16 (Jelly Bean); older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			personDataLayout.setBackground(backgroundDrawable);
		} else {
			personDataLayout.setBackgroundDrawable(backgroundDrawable);
		}

		// Must run after loadingDialog is created, because every callback of this request
		// dismisses it.
		loadPersonData();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_personcenter);
		ButterKnife.inject(this);
		nameEdit.setFilters(new InputFilter[] { FilterUtil.inputFilter });
		nichengEdit.setFilters(new InputFilter[] { FilterUtil.inputFilter });
		nichengEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

	}

	/**
	 * Loads the parent record through getMyData, with an inline callback that fills the views the
	 * same way dataRequest does and then hands the result to the base class.
	 */
	private void getMyData() {
		model.getMyData(MyApplication.getInstance().getUser_2().getYongHuId(), new MCacheRequest() {

			@Override
			public void onRequestSuccess(Object result) {
				handleResult((BaseEntity) result);
			}

			@Override
			public Object processOriginDataFromServer(JsonData jsonData) {
				return parseEntity(jsonData);
			}

			public void handleResult(BaseEntity<JiaZhangInfo> result) {
				progressBar.setVisibility(View.GONE);
				loadingDialog.dismissProgress();
				// Views change only when the reply code is the string 1 and the list is non-empty;
				// only the first record is used.
				if (result.getCode().equals("1")) {
					if (!ListUtil.isListEmpty(result.getList())) {
						JiaZhangInfo info = result.getList().get(0);

						nameText.setText(info.getXingMing() == null ? "" : info.getXingMing());
						nichengText.setText(info.getNi_cheng() == null ? "" : info.getNi_cheng());
						// A xingBie of 0 shows 女 and any other value shows 男; null shows an empty
						// text, which saveData later rejects.
						sexText.setText(info.getXingBie() == null ? "" : info.getXingBie().intValue() == 0 ? "女" : "男");
						birthdayText.setText(info.getChuShengRiQi() == null ? "" : info.getChuShengRiQi());
						addressText.setText(info.getXianJuZhuDi() == null ? "" : info.getXianJuZhuDi());
						// Dictionary turns the stored subject, stage and grade indexes into
						// display names.
						xuekeText.setText(Dictionary.subjectNameFromIndex(info.getXueKe()));
						xueduanText.setText(Dictionary.stageNameFromIndex(info.getXueDuan()));
						nianjiText.setText(Dictionary.gradeNameFromIndex(info.getNianJi()));
						emailText.setText(info.getDianZiYouXiang() == null ? "" : info.getDianZiYouXiang());
						phoneText.setText(info.getDianHua() == null ? "" : info.getDianHua());

						nameEdit.setText(info.getXingMing() == null ? "" : info.getXingMing());
						nichengEdit.setText(info.getNi_cheng() == null ? "" : info.getNi_cheng());
						emailEdit.setText(info.getDianZiYouXiang() == null ? "" : info.getDianZiYouXiang());
						phoneEdit.setText(info.getDianHua() == null ? "" : info.getDianHua());

						// Defaults the picker to today's date, as year, 1-based month and day
						// strings, for a record that has no birthday.
						String[] date = new String[] { "", "", "" };
						Date date1 = new Date();
						{
							Calendar c = Calendar.getInstance();
							c.setTime(date1);
							date[0] = c.get(Calendar.YEAR) + "";
							date[1] = c.get(Calendar.MONTH) + 1 + "";
							date[2] = c.get(Calendar.DATE) + "";
						}
						if (info.getChuShengRiQi() != null) {
							// A stored birthday such as 1990-3-7 splits into {1990, 3, 7}; the
							// month is then shifted down by one, because DatePickerDialog counts
							// months from 0.
							date = info.getChuShengRiQi().split("-");
						}
						birthdayDialog = new DatePickerDialog(Activity_PersonData_New.this, new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
								birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
								birthdayText.setText(birthday);
							}
						}, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
						birthdayDialog.getDatePicker().setMaxDate(date1.getTime());
						Picasso.with(Activity_PersonData_New.this).load(URLHelper.getFullUrl(info.getTouXiang())).placeholder(R.drawable.default_xiaoxiang).error(R.drawable.default_xiaoxiang).into(avatarImage);

						nianjiId = info.getNianJi();
						xueduanId = info.getXueDuan();
						xuekeId = info.getXueKe();
						address = info.getXianJuZhuDi();

					}
				}
				// Forwards the result to MCacheRequest only after the views are filled.
				super.onRequestSuccess(result);
			}

			public BaseEntity<JiaZhangInfo> parseEntity(JsonData jsonData) {
				return JSON.parseObject(jsonData.toString(), JiaZhangResult.class);
			}

			@Override
			public void onRequestFail(FailData failData) {
				super.onRequestFail(failData);
				loadingDialog.dismissProgress();
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * peekDecorView returns null before the window has a decor view, so the keyboard is hidden
	 * only once the window exists.
	 */
	public void hideKeyboard() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * The reply arrives in dataRequest, which is kept as a field so onDestroy can drop it.
	 */
	public void loadPersonData() {
		model.getParentData(MyApplication.getInstance().getUser_2().getYongHuId(), dataRequest);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen without saving; the key event is still passed to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Recycles the decoded avatar bitmap and clears the background drawable's callback so it no
	 * longer points at the destroyed view, then drops the three callback objects.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		if (backgroundDrawable != null) {
			backgroundDrawable.setCallback(null);
			backgroundDrawable = null;
		}
		saveRequest = null;
		dataRequest = null;
		uploadHandler = null;
		System.gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are ignored unless the chooser returned RESULT_OK. Codes: 33 phone, 44 email,
		// 200 sex, 201 address, 101 subject, 102 stage, 103 grade, 3021 gallery, 3023 camera.
		if (resultCode == RESULT_OK) {
			String courseName = null;
			switch (requestCode) {
			// 电话
			case 33:
				phoneText.setText(data.getStringExtra("NewPhone"));
				break;
			// 邮箱
			case 44:
				emailText.setText(data.getStringExtra("NewEmail"));
				break;
			case 200:
				// Sex comes back as an int with 0 meaning female; saveData applies the reverse
				// mapping when it sends the value.
				int sex = data.getIntExtra("sex", 0);
				String specificSexString = (sex == 0) ? "女" : "男";
				sexText.setText(specificSexString);
				break;
			case 201:
				addressText.setText(data.getStringExtra("address"));
				break;
			case 101:
				courseName = data.getStringExtra("CHOOSE_TYPE_RESULT");
				xuekeId = Dictionary.getSubjectId(courseName);
				xuekeText.setText(courseName);
				break;
			case 102:
				xueduanName = data.getStringExtra("CHOOSE_TYPE_RESULT");
				xueduanText.setText(xueduanName);
				xueduanId = Dictionary.getStageId(xueduanName);
				// Choosing a stage keeps the current grade only if Dictionary reports that the
				// grade belongs to it. If the answer is false or null, the grade text and id reset
				// to the stage's starting grade.
				if (Dictionary.isGradeInStage(nianjiName, xueduanName) == null || !Dictionary.isGradeInStage(nianjiName, xueduanName)) {
					nianjiName = Dictionary.getStartGrade(xueduanName);
					nianjiText.setText(nianjiName);
					nianjiId = Dictionary.getGradeId(nianjiName);
				}
				break;
			case 103:
				nianjiName = data.getStringExtra("CHOOSE_TYPE_RESULT");
				nianjiId = Dictionary.getGradeId(nianjiName);
				nianjiText.setText(nianjiName);
				// Choosing a grade also sets the displayed stage name, taken from the grade.
				xueduanName = Dictionary.getStageOfGrade(nianjiName);
				xueduanText.setText(xueduanName);
				break;
			// 相册选图
			case 3021:
				List<String> pathList = data.getStringArrayListExtra("select_result");
				if (!ListUtil.isListEmpty(pathList)) {
					// Only the first path is used; pickImageFromGallery limits the selection to
					// one image.
					avatarPath = pathList.get(0);
					avatarBitmap = loadScaledBitmap(avatarPath);
					if (avatarBitmap != null) {
						// saveBitmap re-encodes the downsampled image and points avatarPath at
						// that copy, so the later upload sends the small version instead of the
						// original file.
						saveBitmap(avatarBitmap);
						avatarImage.setImageBitmap(avatarBitmap);
					}
				}
				break;
			// 拍照
			case 3023:
				if (data.hasExtra("RESULE_IMAGE_PATH")) {
					avatarPath = data.getStringExtra("RESULE_IMAGE_PATH");
					// Camera images are also decoded through loadScaledBitmap.
					avatarBitmap = loadScaledBitmap(avatarPath);
					if (avatarBitmap != null) {
						saveBitmap(avatarBitmap);
						avatarImage.setImageBitmap(avatarBitmap);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void saveBitmap(Bitmap avatarBitmap2) {
		// Writes the bitmap as a quality-80 JPEG to the fixed file head/head.jpg under external
		// storage, overwriting any earlier pick. avatarPath moves to the new file only after the
		// write and close succeed; on an exception the originally picked path is kept.
		String SDPath = Environment.getExternalStorageDirectory().toString() + "/head/";
		File file = new File(SDPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		String fileName = "head.jpg";
		File f = new File(SDPath, fileName);
		try {
			FileOutputStream out = new FileOutputStream(f);
			avatarBitmap2.compress(Bitmap.CompressFormat.JPEG, 80, out);

			out.flush();
			out.close();
			avatarPath = f.getPath();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取图片并按长边不超过 256 像素左右的比例采样
	 */
	public Bitmap loadScaledBitmap(String path) {
		// Decodes twice: first only the image bounds, then the pixels with a power-of-two
		// inSampleSize. Returns null if the file cannot be opened or decoded.
		int scale = 1;
		File file = new File(path);
		Bitmap bitmap = null;
		try {
			// 先只读取图片尺寸
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
			boundsStream.close();

			// The exponent is log base 0.5 of 256 divided by the long side, rounded. For a
			// 4000x3000 photo, 256/4000 = 0.064 gives about 3.97, which rounds to 4, so scale is
			// 16 and the result is about 250x187. A 600-pixel side gives 1.23, so scale is 2 and
			// the side is 300. A 300-pixel side gives 0.23, which rounds to 0, so the image is
			// decoded at full size.
			if (boundsOptions.outHeight > 256 || boundsOptions.outWidth > 256) {
				scale = (int) Math.pow(2.0, (int) Math.round(Math.log((double) 256 / Math.max(boundsOptions.outHeight, boundsOptions.outWidth)) / Math.log(0.5)));
			}

			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = scale;
			FileInputStream decodeStream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
			decodeStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public void onEdit(View v) {
		// The Activity_ChooseTag intent is built up front but used only by the subject, stage and
		// grade rows. Those rows pass their request code as CHOOSE_TYPE and the current text as
		// CHOOSE_ORIGIN_VALUE, so the chooser can preselect the current value.
		Intent intent = new Intent(this, Activity_ChooseTag.class);
		switch (v.getId()) {
		// 头像
		case R.id.iv_avatar:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_LONG).show();
				return;
			}
			// 点击头像，隐藏键盘
			KeyBoardUtils.hideKeyboard(Activity_PersonData_New.this);

			showAvatarChooser();
			break;
		// 性别
		case R.id.rl_sex:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_LONG).show();
				return;
			}

			startActivityForResult(new Intent(this, Activity_Sex.class).putExtra("CHOOSE_ORIGIN_VALUE", sexText.getText().toString()), 200);
			break;
		// 生日
		case R.id.rl_birthday:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_LONG).show();
				return;
			}

			// birthdayDialog is created only after the record loads, so a tap before then does
			// nothing.
			if (birthdayDialog != null) {
				birthdayDialog.show();
			}
			break;
		// 现居住地
		case R.id.ll_address:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_LONG).show();
				return;
			}

			startActivityForResult(new Intent(this, Activity_Province.class).putExtra("address", address), 201);
			break;
		// 学科
		case R.id.rl_xueke:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_SHORT).show();
				return;
			}

			requestCode = 101;

			intent.putExtra("CHOOSE_TYPE", requestCode);
			intent.putExtra("SHOW_ALL", false);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", xuekeText.getText().toString());
			startActivityForResult(intent, requestCode);
			break;
		// 学段
		case R.id.rl_xueduan:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_SHORT).show();
				return;
			}

			requestCode = 102;

			intent.putExtra("CHOOSE_TYPE", requestCode);
			intent.putExtra("SHOW_ALL", false);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", xueduanText.getText().toString());

			startActivityForResult(intent, requestCode);
			break;
		// 年级
		case R.id.rl_nianji:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_SHORT).show();
				return;
			}

			requestCode = 103;

			intent.putExtra("CHOOSE_TYPE", requestCode);

			// The grade chooser receives a stage name rebuilt from xueduanId rather than read from
			// the stage text view.
			xueduanName = Dictionary.stageNameFromIndex(xueduanId);
			intent.putExtra("CHOOSE_TYPE_XUEDUAN", xueduanName);
			intent.putExtra("CHOOSE_ORIGIN_VALUE", nianjiText.getText().toString());

			startActivityForResult(intent, requestCode);
			break;
		// 手机
		case R.id.rl_phone:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_LONG).show();
				return;
			}

			Intent ChPhone = new Intent(this, Activity_Change_Phone.class);
			requestCode = 33;
			startActivityForResult(ChPhone, requestCode);
			break;
		// 电子邮件
		case R.id.rl_email:
			if (!editing) {
				SuperToastManager.makeToast(this, "请先点击编辑", Toast.LENGTH_LONG).show();
				return;
			}

			Intent ChEmail = new Intent(this, Activity_Change_Email.class);
			requestCode = 44;
			startActivityForResult(ChEmail, requestCode);
			break;
		// 编辑/保存按钮
		case R.id.rl_edit:
			if (editing) {
				// Hides the keyboard that enterEditMode opened before the save starts.
				hideKeyboard();
				saveData();
			} else {
				editing = true;
				enterEditMode();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Only name and nickname switch from text views to edit fields; every other field keeps its
	 * text view and is changed through a chooser. toggleSoftInput opens the keyboard for the name
	 * field that has just taken focus.
	 */
	private void enterEditMode() {
		saveText.setText("保存");

		nameEdit.requestFocus();
		nameEdit.setFocusable(true);

		InputMethodManager imm = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		nameText.setVisibility(View.INVISIBLE);
		nichengText.setVisibility(View.INVISIBLE);
		nameEdit.setVisibility(View.VISIBLE);
		nichengEdit.setVisibility(View.VISIBLE);

	}

	private void saveData() {

		// Validation stops at the first empty field among name, nickname and sex, shows a toast
		// and sends nothing. Phone, birthday, address and email are sent as displayed, even when
		// empty, and the three ids are sent as stored, even when null.
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("jiaZhangId", MyApplication.getInstance().getUser_2().getYongHuId());

		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			SuperToastManager.makeToast(this, "姓名不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		params.put("xingMing", nameEdit.getText().toString());

		if (TextUtils.isEmpty(nichengEdit.getText().toString())) {
			SuperToastManager.makeToast(this, "昵称不能为空", Toast.LENGTH_LONG).show();
			return;
		}

		params.put("niCheng", nichengEdit.getText().toString());

		if (TextUtils.isEmpty(sexText.getText().toString())) {
			SuperToastManager.makeToast(this, "性别不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		// 女：0
		// 男：1
		params.put("xingBie", sexText.getText().toString().equals("男") ? 1 : 0);

		params.put("dianHua", phoneText.getText().toString());
		params.put("chuShengRiQi", birthdayText.getText().toString());
		params.put("xianJuZhuDi", addressText.getText().toString());
		params.put("xueKe", xuekeId);
		params.put("xueDuan", xueduanId);
		params.put("nianJi", nianjiId);
		params.put("dianZiYouXiang", emailText.getText().toString());

		// The dialog stays up until saveRequest dismisses it, or until uploadHandler does when an
		// avatar upload follows.
		loadingDialog.showProgress();
		model.saveParentData(params, saveRequest);

	}

	private Bitmap avatarBitmap;

	Activity_PersonData_New.UpPersonDataMCacheRequest saveRequest = new Activity_PersonData_New.UpPersonDataMCacheRequest(Activity_PersonData_New.this);

	/**
	 * Handles the reply to saveParentData; a reply code of 1 counts as success. With a picked
	 * avatar it chains to uploadAvatar and leaves the dialog open. Otherwise it sets RESULT_OK,
	 * posts a PrepatationEvent with resourceChanged set, shows a toast and finishes.
	 */
	private static class UpPersonDataMCacheRequest extends MCacheRequest {
		/**
		 * The SoftReference lets the activity be collected while a request is pending, so every
		 * use re-checks get() before touching the activity.
		 */
		private SoftReference<Activity_PersonData_New> activityRef;

		@Override
		public void onRequestSuccess(Object result) {
			handleResult((BaseEntity) result);
		}

		@Override
		public Object processOriginDataFromServer(JsonData jsonData) {
			return parseEntity(jsonData);
		}

		public UpPersonDataMCacheRequest(Activity_PersonData_New activity) {
			activityRef = new SoftReference<Activity_PersonData_New>(activity);
		}

		public void handleResult(BaseEntity result) {
			if (activityRef.get() != null) {
				if (result.getCode().equals("1")) {
					if (activityRef.get().avatarPath != null) {
						activityRef.get().uploadAvatar();
					} else {
						activityRef.get().setResult(RESULT_OK);
						PrepatationEvent event = new PrepatationEvent();
						event.resourceChanged = true;
						EventCenter.getInstance().post(event);
						activityRef.get().loadingDialog.dismissProgress();
						SuperToastManager.makeToast(activityRef.get(), "保存成功", Toast.LENGTH_LONG).show();
						activityRef.get().finish();
					}
				} else {
					// For any other code the server's message is shown and editing stays true, so
					// the next click on the edit row sends the save again.
					activityRef.get().loadingDialog.dismissProgress();
					SuperToastManager.makeToast(activityRef.get(), result.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}

		public BaseEntity parseEntity(JsonData jsonData) {
			return JSON.parseObject(jsonData.toString(), BaseEntity.class);
		}

		@Override
		public void onRequestFail(FailData failData) {
			if (activityRef.get() != null) {

				activityRef.get().loadingDialog.dismissProgress();

				SuperToastManager.makeToast(activityRef.get(), "保存失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Called from saveRequest only after the profile save has succeeded; a FileNotFoundException
	 * is caught and its stack trace printed.
	 */
	final void uploadAvatar() {
		try {
			uploadAvatarFile();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null until an image is picked; in saveRequest, a non-null value decides that an upload
	 * follows the save.
	 */
	String avatarPath = null;

	private void uploadAvatarFile() throws FileNotFoundException {
		// 路径中含有全角/中文字符时先复制到临时文件再上传
		boolean flag = false;
		// Scans the path one character at a time and stops at the first character that falls in
		// the range of the pattern. If one is found, the file is copied to head/tmp with the same
		// extension, and that copy is uploaded instead.
		for (int i = 0; i < avatarPath.length(); i++) {
			String temp = avatarPath.substring(i, i + 1);
			if (temp.matches("[\u0391-\uffe5]")) {
				flag = true;
				break;
			}
		}
		if (flag) {
			String tmp = Environment.getExternalStorageDirectory().toString() + "/head/tmp." + FileUtil.getExtension(avatarPath);
			FileUtils.copyFile(avatarPath, tmp);
			avatarPath = tmp;
		}

		// The image goes as a multipart file part named touXiang, together with the user id; the
		// reply is handled by uploadHandler.
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("touXiang", new File(avatarPath));

		Log.d("test", "imgurl = " + avatarPath);
		Log.i("url", "transPicture url= http://203.0.113.1:8080/marketGateway/shangChuanYongHuTouXiang?" + params.toString());

		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/shangChuanYongHuTouXiang", params, uploadHandler);
	}

	Activity_PersonData_New.UploadFileJsonHttpResponseHandler uploadHandler = new Activity_PersonData_New.UploadFileJsonHttpResponseHandler(this);

	/**
	 * Handles the avatar upload reply. A JSON success response ends the save the same way as the
	 * no-avatar path in UpPersonDataMCacheRequest; a failure shows a toast and keeps the screen
	 * open.
	 */
	private static class UploadFileJsonHttpResponseHandler extends JsonHttpResponseHandler {
		private SoftReference<Activity_PersonData_New> activityRef;

		public UploadFileJsonHttpResponseHandler(Activity_PersonData_New activity) {
			activityRef = new SoftReference<Activity_PersonData_New>(activity);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			if (activityRef.get() != null) {
				activityRef.get().setResult(RESULT_OK);
				PrepatationEvent event = new PrepatationEvent();
				event.resourceChanged = true;
				EventCenter.getInstance().post(event);
				activityRef.get().loadingDialog.dismissProgress();
				SuperToastManager.makeToast(activityRef.get(), "保存成功", Toast.LENGTH_LONG).show();
				activityRef.get().finish();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
			if (activityRef.get() != null) {

				activityRef.get().loadingDialog.dismissProgress();

				SuperToastManager.makeToast(activityRef.get(), "保存失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Created in initData and shared with all three callback classes, which dismiss it when their
	 * request finishes.
	 */
	DialogHelper loadingDialog;

	Activity_PersonData_New.JiaZhangZiLiaoMCacheRequest dataRequest = new Activity_PersonData_New.JiaZhangZiLiaoMCacheRequest(this);

	/**
	 * Fills the screen from the getParentData reply. The progress bar and dialog are hidden on
	 * every successful reply. Fields change only when the code is 1 and the list is non-empty, and
	 * only the first record is read.
	 */
	private static class JiaZhangZiLiaoMCacheRequest extends MCacheRequest {

		SoftReference<Activity_PersonData_New> activityRef;

		@Override
		public void onRequestSuccess(Object result) {
			handleResult((BaseEntity) result);
		}

		@Override
		public Object processOriginDataFromServer(JsonData jsonData) {
			return parseEntity(jsonData);
		}

		public JiaZhangZiLiaoMCacheRequest(Activity_PersonData_New activity) {
			activityRef = new SoftReference<Activity_PersonData_New>(activity);
		}

		public void handleResult(BaseEntity<JiaZhangInfo> result) {
			if (activityRef.get() != null) {
				activityRef.get().progressBar.setVisibility(View.GONE);
				activityRef.get().loadingDialog.dismissProgress();
				if (result.getCode().equals("1")) {
					if (!ListUtil.isListEmpty(result.getList())) {
						JiaZhangInfo info = result.getList().get(0);

						activityRef.get().nameText.setText(info.getXingMing() == null ? "" : info.getXingMing());
						activityRef.get().nichengText.setText(info.getNi_cheng() == null ? "" : info.getNi_cheng());
						activityRef.get().sexText.setText(info.getXingBie() == null ? "" : info.getXingBie().intValue() == 0 ? "女" : "男");
						activityRef.get().birthdayText.setText(info.getChuShengRiQi() == null ? "" : info.getChuShengRiQi());
						activityRef.get().addressText.setText(info.getXianJuZhuDi() == null ? "" : info.getXianJuZhuDi());
						activityRef.get().xuekeText.setText(Dictionary.subjectNameFromIndex(info.getXueKe()));
						activityRef.get().xueduanText.setText(Dictionary.stageNameFromIndex(info.getXueDuan()));
						activityRef.get().nianjiText.setText(Dictionary.gradeNameFromIndex(info.getNianJi()));
						activityRef.get().emailText.setText(info.getDianZiYouXiang() == null ? "" : info.getDianZiYouXiang());
						activityRef.get().phoneText.setText(info.getDianHua() == null ? "" : info.getDianHua());

						activityRef.get().nameEdit.setText(info.getXingMing() == null ? "" : info.getXingMing());
						activityRef.get().nichengEdit.setText(info.getNi_cheng() == null ? "" : info.getNi_cheng());
						activityRef.get().emailEdit.setText(info.getDianZiYouXiang() == null ? "" : info.getDianZiYouXiang());
						activityRef.get().phoneEdit.setText(info.getDianHua() == null ? "" : info.getDianHua());

						// The picker starts at today's date unless a stored birthday such as
						// 1990-3-7 replaces these three parts.
						String[] date = new String[] { "", "", "" };
						Date date1 = new Date();
						{
							Calendar c = Calendar.getInstance();
							c.setTime(date1);
							date[0] = c.get(Calendar.YEAR) + "";
							date[1] = c.get(Calendar.MONTH) + 1 + "";
							date[2] = c.get(Calendar.DATE) + "";
						}
						if (info.getChuShengRiQi() != null) {
							date = info.getChuShengRiQi().split("-");
						}
						activityRef.get().birthdayDialog = new DatePickerDialog(activityRef.get(), new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
								activityRef.get().birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
								activityRef.get().birthdayText.setText(activityRef.get().birthday);
							}
						}, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
						activityRef.get().birthdayDialog.getDatePicker().setMaxDate(date1.getTime());
						Picasso.with(activityRef.get()).load(URLHelper.getFullUrl(info.getTouXiang())).placeholder(R.drawable.default_xiaoxiang).error(R.drawable.default_xiaoxiang).into(activityRef.get().avatarImage);

						// Ids are stored for saveData, which sends them unless a chooser replaces
						// them first.
						activityRef.get().nianjiId = info.getNianJi();
						activityRef.get().xueduanId = info.getXueDuan();
						activityRef.get().xuekeId = info.getXueKe();
						activityRef.get().address = info.getXianJuZhuDi();

					}
				}
			}
		}

		public BaseEntity<JiaZhangInfo> parseEntity(JsonData jsonData) {
			return JSON.parseObject(jsonData.toString(), JiaZhangResult.class);
		}

		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			if (activityRef.get() != null) {
				activityRef.get().loadingDialog.dismissProgress();
				activityRef.get().progressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Opens the image selector without its camera tile and limited to one image; the result
	 * returns under code 3021.
	 */
	protected void pickImageFromGallery() {
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", false);
		intent.putExtra("max_select_count", 1);
		intent.putExtra("select_count_mode", 0);
		startActivityForResult(intent, 3021);
	}

	/**
	 * Builds a system picker intent for any image type, with crop extras asking for a 1:1 crop of
	 * 160 by 160 returned inline in the result.
	 */
	public static Intent getPhotoPickIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 160);
		intent.putExtra("outputY", 160);
		intent.putExtra("return-data", true);
		return intent;
	}

	protected void openCamera() {
		// Shows a toast when CommonUtils reports that no camera can be used; otherwise the capture
		// activity returns its file path under code 3023.
		if (!CommonUtils.canUseCamera()) {
			SuperToastManager.makeToast(this, this.getResources().getString(R.string.no_camera), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, EasyCameraActivity.class);
			startActivityForResult(intent, 3023);
		}
	}

	/**
	 * 使用系统当前日期加以调整作为照片的名称
	 */
	private String getPhotoFileName() {
		// The quoted IMG is literal, so the name reads IMG_ followed by the date, a space and the
		// time with colons, then .jpg.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 选择图片或者拍照上传
	 */
	private void showAvatarChooser() {

		// Each option dismisses the dialog after starting its activity; the chosen image comes
		// back through onActivityResult.
		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_choose_photo, null);
		builder.setView(view);
		// 弹出框弹出
		final android.app.AlertDialog dialog = builder.create();
		RelativeLayout rl_localupload = (RelativeLayout) view.findViewById(R.id.rl_localupload);
		TextView tv_localupload = (TextView) view.findViewById(R.id.tv_localupload);
		tv_localupload.setText("本地上传");
		TextView tv_takephotoupload = (TextView) view.findViewById(R.id.tv_takephotoupload);
		tv_takephotoupload.setText("拍摄上传");
		RelativeLayout rl_takephotoupload = (RelativeLayout) view.findViewById(R.id.rl_takephotoupload);
		// 设置点击事件
		rl_localupload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 启动相册
				pickImageFromGallery();
				dialog.dismiss();
			}
		});
		rl_takephotoupload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCamera();
				dialog.dismiss();
			}
		});
		// 将dialog显示出来
		dialog.show();

	}
}
