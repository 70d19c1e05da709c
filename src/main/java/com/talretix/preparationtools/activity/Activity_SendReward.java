/*
 * Lets a signed-in user fill in and publish a paid reward request with a title, description, price
 * range, subject, stage, grade and resource type, then pay for it. Each row opens a picker or
 * editor screen for a result, and onActivityResult stores the returned text in both a field and
 * its label. The available balance is fetched once at start. On submit the upper price bound is
 * compared with that balance. The reward is posted first. If the balance covers it, it is paid
 * from the balance; otherwise the payment screen is opened for the shortfall, and a WXPayEvent
 * reports the outcome back through EventBus.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.event.WXPayEvent;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SendReward extends BaseActivity {
    // Request codes for the chooser screen; also passed as its CHOOSE_TYPE
    private static final int RESULT_PRICE = 100;
    private static final int RESULT_SUBJECT = 101;
    private static final int RESULT_STAGE = 102;
    private static final int RESULT_GRADE = 103;
    private static final int RESULT_TYPE = 104;

    /**
     * Assigned only in initData, so initListeners must run after initData or these are still null.
     */
    private RelativeLayout btnBack, btnSubmit, rowTitle, rowDescription, rowPrice, rowSubject, rowStage, rowGrade, rowType;
    private TextView tvTitle, tvDescription, tvPrice, tvSubject, tvStage, tvGrade, tvType;
    private String userId; // 用户userId
    private int chooseType; // 跳转选择界面的类型（选择科目，学段，年级，类型）
    DialogHelper dialogHelper;
    PreparationModel2 model;
    /**
     * Display text returned by the chooser screens; empty means not chosen yet, which submitReward
     * rejects.
     */
    private String price = "";
    private String subject = "";
    private String stage = "";
    private String grade = "";
    private String type = "";
    private String title = "";
    private String description = "";
    private String extraInfo = "";
    private String extraNote = "";
    private String extraTag = "";
    /**
     * Numeric values looked up from the chosen texts at submit time and sent as request
     * parameters.
     */
    private Double priceMin = null;
    private Double priceMax = null;
    private Integer subjectId = null;
    private Integer stageId = null;
    private Integer gradeId = null;
    private Integer typeId = null;
    private Integer extraId = null;
    /**
     * Available balance as returned by the server; stays null until loadBalance succeeds with code
     * "1".
     */
    String balance = null;
    String payMessage;
    /**
     * Upper price bound minus balance, computed in submitReward; positive means the balance does
     * not cover the reward, and this amount is passed to the payment screen.
     */
    float shortfall;
    /**
     * Set from the publish response; identifies the reward for the later balance or external
     * payment.
     */
    String rewardId;
    /**
     * Decides after a successful publish whether to pay from the balance or open the payment
     * screen.
     */
    boolean balanceSufficient;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_reward_add);
    }

    @Override
    public void initListeners() {
        btnBack.setOnClickListener(this);
        rowTitle.setOnClickListener(this);
        rowDescription.setOnClickListener(this);
        rowPrice.setOnClickListener(this);
        rowSubject.setOnClickListener(this);
        rowStage.setOnClickListener(this);
        rowGrade.setOnClickListener(this);
        rowType.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The model must exist before loadBalance, which calls it immediately.
        model = new PreparationModel2(1);
        loadBalance();
        initLogin();
        rowGrade = (RelativeLayout) findViewById(R.id.row_grade);
        rowType = (RelativeLayout) findViewById(R.id.row_type);

        rowTitle = (RelativeLayout) findViewById(R.id.row_title);
        rowDescription = (RelativeLayout) findViewById(R.id.row_description);
        rowPrice = (RelativeLayout) findViewById(R.id.row_price);
        rowSubject = (RelativeLayout) findViewById(R.id.row_subject);
        rowStage = (RelativeLayout) findViewById(R.id.row_stage);
        btnBack = (RelativeLayout) findViewById(R.id.btn_back_from_add_reward);
        btnSubmit = (RelativeLayout) findViewById(R.id.btn_submit);
        tvPrice = (TextView) findViewById(R.id.tv_reward_publish_price_value);
        tvSubject = (TextView) findViewById(R.id.tv_reward_publish_subject_value);
        tvStage = (TextView) findViewById(R.id.tv_reward_publish_stage_value);
        tvGrade = (TextView) findViewById(R.id.tv_reward_publish_grade_value);
        tvType = (TextView) findViewById(R.id.tv_reward_publish_type_value);
        tvTitle = (TextView) findViewById(R.id.tv_reward_publish_title_value);
        tvDescription = (TextView) findViewById(R.id.tv_reward_description_value);

        dialogHelper = new DialogHelper(this);
        // Prepares the progress dialog that submitReward shows and the network callbacks dismiss.
        dialogHelper.createMessageDialog("", false);
        // Needed so onEvent(WXPayEvent) receives payment results; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the stored login flag and caches the user id used as yongHuId in the publish and
     * balance-payment requests; the id defaults to empty when none is stored.
     */
    private boolean loadLoginState() {
        SharedPreferences pref = getSharedPreferences("loginstate", Context.MODE_PRIVATE);
        boolean loginState = pref.getBoolean("islogin", false);
        userId = pref.getString("userId", "");
        return loginState;
    }

    private void initLogin() {
        loadLoginState();
    }

    @Override
    public void onClick(final View v) {
        // One chooser intent is built up front and filled per row; CHOOSE_ORIGIN_VALUE lets the
        // chooser preselect the current label.
        Intent intent = new Intent(this, Activity_ChooseTag.class);
        switch (v.getId()) {
            case R.id.btn_back_from_add_reward:
                finish();
                break;
            case R.id.row_title:
                Intent titleIntent = new Intent(this, Activity_AddTitle.class);
                titleIntent.putExtra("title", title);
                // Request codes 6 and 7 are matched in onActivityResult to read back "title" and
                // "content".
                startActivityForResult(titleIntent, 6);
                break;
            case R.id.row_description:
                Intent desIntent = new Intent(this, Activity_Des.class);
                desIntent.putExtra("content", description);
                startActivityForResult(desIntent, 7);
                break;
            case R.id.row_price:
                chooseType = RESULT_PRICE;
                intent.putExtra("CHOOSE_TYPE", chooseType);
                intent.putExtra("SHOW_ALL", false);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tvPrice.getText().toString());
                startActivityForResult(intent, chooseType);
                break;
            case R.id.row_subject:
                chooseType = RESULT_SUBJECT;
                intent.putExtra("CHOOSE_TYPE", chooseType);
                intent.putExtra("SHOW_ALL", false);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tvSubject.getText().toString());
                startActivityForResult(intent, chooseType);
                break;
            case R.id.row_stage:
                chooseType = RESULT_STAGE;
                intent.putExtra("CHOOSE_TYPE", chooseType);
                intent.putExtra("SHOW_ALL", false);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tvStage.getText().toString());
                startActivityForResult(intent, chooseType);
                break;
            case R.id.row_grade:
                chooseType = RESULT_GRADE;
                intent.putExtra("CHOOSE_TYPE", chooseType);
                // SHOW_ALL is set to false only when no stage is chosen yet; the chosen stage is
                // passed anyway so the chooser can limit grades to it.
                if (TextUtils.isEmpty(stage)) {
                    intent.putExtra("SHOW_ALL", false);
                }
                intent.putExtra("CHOOSE_TYPE_XUEDUAN", stage);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tvGrade.getText().toString());
                startActivityForResult(intent, chooseType);
                break;
            case R.id.row_type:
                chooseType = RESULT_TYPE;
                intent.putExtra("CHOOSE_TYPE", chooseType);
                intent.putExtra("SHOW_ALL", false);
                intent.putExtra("SHOW_XUE_XI_DAN", true);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tvType.getText().toString());
                startActivityForResult(intent, chooseType);
                break;
            case R.id.btn_submit:
                // Disables the button for three seconds so repeated taps don't publish the same
                // reward twice.
                v.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 3000L);
                submitReward();
                break;
        }
    }

    /**
     * Fetches the balance asynchronously. processOriginDataFromServer parses the raw JSON into a
     * YuEResult and onRequestSuccess hands it to handleBalance. A failed request or a non-"1" code
     * leaves balance null.
     */
    private void loadBalance() {
        String yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
        model.getBalance(yongHuId, new MCacheRequest() {


            public YuEResult parseBalance(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), YuEResult.class);
            }

            public void handleBalance(YuEResult yuEResult) {
                if (yuEResult.getCode().equals("1")) {
                    balance = yuEResult.getKeYongJinE();
                }
            }

            @Override
            public void onRequestFail(FailData data) {
                super.onRequestFail(data);
            }

            @Override
            public Object processOriginDataFromServer(JsonData jsonData) {
                return parseBalance(jsonData);
            }

            @Override
            public void onRequestSuccess(Object object) {
                handleBalance((YuEResult) object);
            }
        });
    }


    /**
     * Checks the fields in order and toasts about the first one missing. When all are present it
     * converts the texts to ids and a price range, decides whether the balance is enough, and
     * builds the publish parameters. Publishing goes ahead at once if the balance is enough.
     * Otherwise the user must first confirm in a dialog.
     */
    private void submitReward() {
        if (TextUtils.isEmpty(title)) {
            SuperToastManager.makeToast(this, "请填写标题", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(description)) {
            SuperToastManager.makeToast(this, "请填写描述信息", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(price)) {
            SuperToastManager.makeToast(this, "请选择价格", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(subject)) {
            SuperToastManager.makeToast(this, "请选择学科", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(stage)) {
            SuperToastManager.makeToast(this, "请选择学段", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(grade)) {
            SuperToastManager.makeToast(this, "请选择年级", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(type)) {
            SuperToastManager.makeToast(this, "请选择类型", Toast.LENGTH_SHORT).show();

        } else {
            // Reset first so a price text with no range in the dictionary doesn't reuse bounds
            // from an earlier submit.
            priceMin = null;
            priceMax = null;
            subjectId = Dictionary.getSubjectId(subject);
            stageId = Dictionary.getStageId(stage);
            gradeId = Dictionary.getGradeId(grade);
            Double[] priceArr = Dictionary.getPriceRange(price);
            if (priceArr != null) {
                priceMin = priceArr[0];
                priceMax = priceArr[1];
            }
            typeId = Dictionary.getResourceTypeId(type);
            if (balance != null) {
                // BigDecimal avoids binary rounding. For example, priceMax 50.0 and balance "30.5"
                // give 19.5, which is above zero, so the balance is insufficient. A balance of
                // "80" gives -30.0, which means it is sufficient.
                shortfall = new BigDecimal(Double.toString(priceMax)).subtract(new BigDecimal(balance)).floatValue();
                if (shortfall > 0) {
                    balanceSufficient = false;
                } else {
                    balanceSufficient = true;
                }
            } else {
                balanceSufficient = true;
            }
            final RequestParams params = new RequestParams();
            params.put("yongHuId", userId);
            params.put("biaoTi", title);
            params.put("miaoShu", description);
            params.put("jiaGeQi", priceMin);
            params.put("jiaGeZhi", priceMax);
            params.put("xueKe", subjectId);
            params.put("xueDuan", stageId);
            params.put("nianJi", gradeId);
            params.put("leiXing", typeId);
            if (!balanceSufficient) {
                // Built for the shortfall case.
                payMessage = "发布需要扣费（" + priceMax + "）,余额不足(" + balance + ")，充值" + shortfall + "到账户" + MyApplication.getInstance().getUser_2().getYongHuId();
                DialogHelper.showConfirmDialog(Activity_SendReward.this, "", "您的余额不足,确认继续吗？", "取消", "确认", new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any button other than cancel counts as confirmation; the progress dialog
                        // is recreated before posting.
                        if (v.getId() != R.id.btn_dialog_cancel) {
                            dialogHelper.createMessageDialog("", false);
                            dialogHelper.showProgress();
                            postReward(params);
                        }
                    }
                });
            } else {
                dialogHelper.createMessageDialog("", false);
                dialogHelper.showProgress();
                postReward(params);
            }
        }
    }

    /**
     * Handles payment results posted on EventBus, but only those with payCancelled set. Code 1
     * marks the reward as paid, posts a PrepatationEvent with questionChanged so subscribers
     * refresh, and closes the screen. Codes -1, -2 and -3 only show a toast, and other codes are
     * ignored.
     */
    public void onEvent(WXPayEvent event) {
        if (event.payCancelled) {
            switch (event.errorCode) {
                case 1:
                    balanceSufficient = true;
                    PrepatationEvent event1 = new PrepatationEvent();
                    event1.questionChanged = true;
                    EventBus.getDefault().post(event1);
                    SuperToastManager.makeToast(Activity_SendReward.this, "悬赏成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -1:
                    SuperToastManager.makeToast(this, "系统错误").show();
                    break;
                case -2:
                    SuperToastManager.makeToast(this, "悬赏失败", Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    SuperToastManager.makeToast(this, "商务订单不存在").show();
                    break;
            }
        }
    }

    /**
     * Posts the reward. On code "1" it keeps xuanShangId and either pays from the balance or opens
     * Activity_Pay for the shortfall with request code 401. Code "-2" shows a generic failure. Any
     * other code shows the server's message. A response without "code" only dismisses the progress
     * dialog.
     */
    private void postReward(final RequestParams params) {

        MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/faBuXuanShang", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        CLog.d(simpleName, "kai = " + response.toString());
                        dialogHelper.dismissProgress();
                        if (response.has("code")) {
                            try {
                                String code = response.getString("code");
                                if (code.equals("1")) {
                                    rewardId = response.getString("xuanShangId");
                                    if (!balanceSufficient) {
                                        CLog.d(simpleName, "xuanshang url = http://203.0.113.1:8080/marketGateway/faBuXuanShang?" + params.toString());
                                        Intent intent = new Intent(Activity_SendReward.this, Activity_Pay.class);
                                        intent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                                        // Operation type 2 together with caoZuoId tells the
                                        // payment screen which reward this payment belongs to.
                                        intent.putExtra("caoZuoLeiXing", 2);
                                        intent.putExtra("caoZuoId", rewardId);
                                        intent.putExtra("jinQian", shortfall);
                                        intent.putExtra("total_fee", shortfall);
                                        intent.putExtra("miaoShu", "发布海豚资源");//商品描述
                                        intent.putExtra("subject", "发布海豚资源");
                                        intent.putExtra("body", "发布海豚资源");//商品详情
                                        startActivityForResult(intent, 401);
                                    } else {
                                        // The progress dialog stays visible here; payByBalance
                                        // dismisses it when its own request finishes.
                                        payByBalance(rewardId);
                                    }
                                } else if (code.equals("-2")) {
                                    SuperToastManager.makeToast(Activity_SendReward.this, "发布失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    SuperToastManager.makeToast(Activity_SendReward.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dialogHelper.dismissProgress();
                    }
                });
    }

    /**
     * Pays the published reward from the account balance. Code "1" posts a PrepatationEvent with
     * questionChanged, shows the server message and finishes. Code "-100" is handled silently, and
     * any other code shows the server message.
     */
    private void payByBalance(String rewardId) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userId);
        params.put("xuanShangId", rewardId);
        CLog.d(simpleName, "http://203.0.113.1:8080/marketGateway/faBuXuanShangYuEZhiFu?" + params.toString());
        MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/faBuXuanShangYuEZhiFu", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                dialogHelper.dismissProgress();
                BaseEntity result = JSON.parseObject(jsonObject.toString(), BaseEntity.class);
                if (result.getCode().equals("1")) {
                    PrepatationEvent event = new PrepatationEvent();
                    event.questionChanged = true;
                    EventBus.getDefault().post(event);
                    SuperToastManager.makeToast(Activity_SendReward.this, result.getMessage()).show();
                    finish();
                } else if (!result.getCode().equals("-100")) {
                    SuperToastManager.makeToast(Activity_SendReward.this, result.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(i, headers, throwable, jsonObject);
                dialogHelper.dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a back press in a chooser, leave the current values
        // unchanged.
        if (data != null) {
            switch (requestCode) {
                case RESULT_SUBJECT:
                    subject = data.getStringExtra("CHOOSE_TYPE_RESULT");
                    tvSubject.setText(subject);
                    break;

                case RESULT_PRICE:
                    price = data.getStringExtra("CHOOSE_TYPE_RESULT");
                    Log.i("test", "price = " + price);
                    tvPrice.setText(price);
                    break;
                case RESULT_STAGE:
                    stage = data.getStringExtra("CHOOSE_TYPE_RESULT");
                    tvStage.setText(stage);

                    // A grade that doesn't belong to the new stage, or can't be checked (null), is
                    // cleared. Because grade becomes null, submitReward then asks for a grade
                    // again.
                    if (Dictionary.isGradeInStage(grade, stage) != null
                            && Dictionary.isGradeInStage(grade, stage)) {

                    } else {
                        grade = null;
                        tvGrade.setText("全部");
                    }

                    break;
                case RESULT_GRADE:
                    grade = data.getStringExtra("CHOOSE_TYPE_RESULT");
                    tvGrade.setText(grade);
                    // Choosing a grade also sets its stage, so the two stay consistent whichever
                    // is picked first.
                    stage = Dictionary.getStageOfGrade(grade);
                    tvStage.setText(stage);
                    break;
                case RESULT_TYPE:
                    type = data.getStringExtra("CHOOSE_TYPE_RESULT");
                    tvType.setText(type);
                    break;

                case 6:
                    title = data.getStringExtra("title");
                    // An empty title or description puts the prompt text back on the label, while
                    // the field keeps the empty value so submit still blocks.
                    if (TextUtil.isEmpty(title)) {
                        tvTitle.setText("请填写标题");
                    } else {
                        tvTitle.setText(title);
                    }
                    break;
                case 7:
                    description = data.getStringExtra("content");
                    if (TextUtil.isEmpty(description)) {
                        tvDescription.setText("请填写悬赏内容");
                    } else {
                        tvDescription.setText(description);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the finished activity no longer receives
        // payment events.
        EventBus.getDefault().unregister(this);//取消注册EventBus
    }
}
