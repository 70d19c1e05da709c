/*
 * Runs a withdrawal form: the user picks one of their bank cards, types an amount and submits it.
 * On start it shows the cached available balance, then asks the server for a fresh balance and for
 * the card list. Each reply arrives in its own callback and updates fields shared with the rest of
 * the screen. bankCard, bankCartId and bankCartList hold the current selection, and are written by
 * the list request, by the card picker result in onActivityResult, and read by submitWithdraw. The
 * amount is checked against balance locally before the withdrawal request is sent, and a
 * successful reply sets result code 13 and closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKa;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKaInfo;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.io.Serializable;
import java.util.List;

public class Activity_GetMoney extends BaseActivity {
    RelativeLayout rlBack;
    RelativeLayout rlOk;
    TextView tvBankCartType;
    TextView tvBankCartAccount;
    LinearLayout llAddBankCart;
    TextView tvAvailableBalance;
    EditText etMoney;
    ProgressBar progressBar;


    /**
     * The card that submitWithdraw sends; while it is null, submission stops at the first check.
     */
    HuoQuYongHuYingHangKaInfo bankCard;
    /**
     * Available amount used for the local limit check; it is 0 until a cached or fetched value is
     * parsed into it.
     */
    double balance;

    /**
     * bankCartList and bankCartId are handed to the card picker and read back from its result.
     */
    List<HuoQuYongHuYingHangKaInfo> bankCartList;
    String bankCartId;

    PreparationModel2 model = new PreparationModel2(1);
    @Override
    public void onClick(View v) {

    }

    public void back(){
        finish();
    }

    /**
     * Request code 1 ties this launch to the branch in onActivityResult. bankCartList is sent as a
     * Serializable extra and is still null if the list request has not succeeded yet.
     */
    public void startBankCartList() {
        Intent intent = new Intent(this, Activity_BankCartList.class);
        intent.putExtra("banklist", (Serializable) bankCartList);
        intent.putExtra("BankId", bankCartId);
        startActivityForResult(intent, 1);
    }
    public void rl_ok(final View view) {
        //解决快速点击问题
        view.setClickable(false);
        // The Handler re-enables the view after 1000 ms whether validation passed or the request
        // is still running, so taps within that second are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 1000);

        submitWithdraw();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_getmoney);
    }

    @Override
    public void initData() {
        ButterKnife.inject(this);

        // The decimal filter restricts what can be typed, but submitWithdraw still checks for
        // empty or leading-dot text.
        etMoney.setFilters(new InputFilter[]{FilterUtil.createDecimalFilter(2)});

        // Both the user and its KeYongYuE value are checked for null before parsing, so balance
        // stays 0 when no cached value exists.
        if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getKeYongYuE() != null) {
            tvAvailableBalance.setText(DecimalFormatUtil.format(MyApplication.getInstance().getUser_2().getKeYongYuE()) + "");
            balance = Double.parseDouble(MyApplication.getInstance().getUser_2().getKeYongYuE());
        }

        //需要实时获取余额
        progressBar.setVisibility(View.GONE);
        // This request and the balance request below are both asynchronous; their callbacks update
        // the shared fields whenever they arrive.
        getBankCartList();


        // The parsed YuEResult replaces balance and the shown text; if KeYongJinE is null, the
        // previous balance is kept and redrawn.
        model.getBalance(MyApplication.getInstance().getUser_2().getYongHuId(), new MCacheRequest() {
            @Override
            public YuEResult processOriginDataFromServer(JsonData data) {
                return parseYuE(data);
            }

            @Override
            public void onRequestSuccess(Object result) {
                updateBalance((YuEResult) result);
            }

            @Override
            public void onRequestFail(FailData failData) {
                super.onRequestFail(failData);
            }

            private YuEResult parseYuE(JsonData jsonObject) {
                return JSON.parseObject(jsonObject.toString(), YuEResult.class);
            }

            public void updateBalance(YuEResult result){
                if (result.getKeYongJinE() != null) {
                    balance = Double.parseDouble(result.getKeYongJinE());
                }
                tvAvailableBalance.setText(DecimalFormatUtil.format(balance) + "");
                // The server value is copied onto the user held by MyApplication, including when
                // it is null.
                MyApplication.getInstance().getUser_2().setKeYongYuE(result.getKeYongJinE());
            }
        });

    }

    @Override
    public void initListeners() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from startBankCartList, is handled. resultCode is not checked, and
        // a null data intent leaves the selection unchanged.
        if (requestCode == 1) {
            if (data != null) {
                // A returned list replaces bankCartList before the selection logic below reads it.
                if (data.hasExtra("BankList")) {
                    bankCartList = (List<HuoQuYongHuYingHangKaInfo>) data.getSerializableExtra("BankList");
                }
                // An explicit card choice wins, and its id becomes bankCartId for the next picker
                // launch.
                if (data.hasExtra("bankcartinfo")) {
                    bankCard = ((HuoQuYongHuYingHangKaInfo) data.getSerializableExtra("bankcartinfo"));
                    tvBankCartType.setText(bankCard.getYingHangKaLeiXing());
                    tvBankCartAccount.setText(bankCard.getYingHangKaHao());
                    bankCartId = bankCard.getId();
                } else {
                    if (!ListUtil.isListEmpty(bankCartList)) {
                        // fall back to the first card if the selected one is no longer in the list
                        boolean result = true;
                        // Example: with ids [A, B] and bankCartId B, the scan matches at index 1
                        // and the selection stays. With bankCartId C, or null, nothing matches,
                        // result stays true and card A is selected.
                        for (int i = bankCartList.size() - 1; i >= 0; i--) {
                            if (bankCartId != null && bankCartId.equals(bankCartList.get(i).getId())) {
                                result = false;
                                break;
                            }
                        }
                        if (result) {
                            bankCard = bankCartList.get(0);
                            tvBankCartType.setText(bankCard.getYingHangKaLeiXing());
                            tvBankCartAccount.setText(bankCard.getYingHangKaHao());
                            bankCartId = bankCard.getId();
                        }
                    } else {
                        // With no cards left the selection is cleared, so submitWithdraw will
                        // refuse to send.
                        bankCard = null;
                        tvBankCartType.setText("你还没有银行卡");
                        tvBankCartAccount.setText("请添加银行卡");
                        bankCartId = null;
                    }
                }
            }
        }
    }

    /**
     * Checks run in this order, and each one stops at its first failure and shows a toast.
     */
    private void submitWithdraw() {
        if (bankCard == null) {
            SuperToastManager.makeToast(this, "请添加银行卡", 1).show();
            return;
        }
        // Text such as "." or ".5" is rejected here; this runs before parseDouble, which throws on
        // a lone dot.
        if(etMoney.getText().toString().trim().startsWith(".")){
            SuperToastManager.makeToast(Activity_GetMoney.this, "请输入提现金额",1).show();
            return;
        }

        // The empty check also keeps an empty string away from parseDouble below, which would
        // throw on it.
        if(TextUtil.isEmpty(etMoney.getText().toString().trim())){
            SuperToastManager.makeToast(Activity_GetMoney.this, "请输入提现金额",1).show();
            return;
        }

        // Example: with balance 100.5, "100.50" passes because it is not greater, while "100.51"
        // is refused.
        if (Double.parseDouble(etMoney.getText().toString().trim()) > balance) {
            SuperToastManager.makeToast(Activity_GetMoney.this, "您的账户余额不足",1).show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        // The amount is sent as the untrimmed text of the field, not the parsed number, together
        // with the user id and three fields of bankCard.
        model.withdrawCash(MyApplication.getInstance().getUser_2().getYongHuId(), bankCard.getYingHangKaLeiXing(), bankCard.getHuMing(), bankCard.getYingHangKaHao(), etMoney.getText().toString(), new MCacheRequest() {

            @Override
            public void onRequestSuccess(Object result) {
                handleSubmitResult((BaseEntity) result);
            }

            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonObject) {
                return parseEntity(jsonObject);
            }

            @Override
            public void onRequestFail(FailData failData) {
                super.onRequestFail(failData);
                // Hiding the spinner on failure returns the form to its idle look.
                progressBar.setVisibility(View.GONE);
                SuperToastManager.makeToast(Activity_GetMoney.this,"申请提现失败",1).show();
            }

            private BaseEntity parseEntity(JsonData jsonObject) {
                return JSON.parseObject(jsonObject.toString(), BaseEntity.class);
            }

            public void handleSubmitResult(BaseEntity result){
                progressBar.setVisibility(View.GONE);
                // Code "1" means accepted. The server message is shown with a suffix, result code
                // 13 goes to the caller, and the screen closes one second later so the toast can
                // be seen.
                if (result.getCode().equals("1")) {
                    SuperToastManager.makeToast(Activity_GetMoney.this, result.getMessage() + ",请耐心等待2小时" ,1).show();
                    setResult(13);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);


                } else {
                    // Any other code keeps the screen open and shows the server's message.
                    SuperToastManager.makeToast(Activity_GetMoney.this, result.getMessage() + "",1).show();
                }
            }
        });
    }

    /**
     * Posts the user id with the shared HTTP client. On code "1", a non-empty list selects its
     * first card, while an empty list shows placeholder text and leaves bankCard as it was.
     */
    private void getBankCartList() {

        RequestParams params = new RequestParams();

        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

        Log.i("url", "http://203.0.113.10:8080/marketGateway/huoQuYongHuYingHangKa");

        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuYongHuYingHangKa", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    System.out.println("kankan yinhanha = " + statusCode);
                    // getString throws JSONException when code is missing; that is caught below
                    // and only printed, so the screen shows no message.
                    if (response.getString("code").equals("1")) {
                        HuoQuYongHuYingHangKa result = JSON.parseObject(response.toString(), HuoQuYongHuYingHangKa.class);
                        if (!result.getList().isEmpty()) {
                            bankCartList = result.getList();
                            bankCard = bankCartList.get(0);
                            tvBankCartType.setText(bankCard.getYingHangKaLeiXing());
                            tvBankCartAccount.setText(bankCard.getYingHangKaHao());
                            bankCartId = bankCard.getId();
                        } else {
                            tvBankCartType.setText("你还没有银行卡");
                            tvBankCartAccount.setText("请添加银行卡");
                        }
                    } else {
                        SuperToastManager.makeToast(Activity_GetMoney.this, "获取失败",1).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure goes only to the superclass, and the card fields keep their
            // current text.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });

    }
}
