/*
 * Account screen with money labels and buttons that open the detail list, the recharge screen and
 * the withdrawal screen. initViews sets the layout and binds the views with ButterKnife.inject.
 * initData sets the header texts and shows a progress dialog. refreshBalance requests the account
 * info through PreparationModel2, passing the shared balanceRequest, whose callback fills the
 * labels and closes the dialog. onResume always reloads. When the recharge or withdrawal screen
 * reports success, the balance is also reloaded and a PrepatationEvent with resourceChanged set is
 * posted.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;

public class Activity_Account_New extends BaseActivity {

    RelativeLayout rlBack;
    Button btnRight;
    TextView btnCenter;
    TextView tvMoneyTotal;
    TextView tvMoneyLeft;
    TextView tvMoneyMonth;
    TextView tvMoneyWeek;
    Button btnPutmoney;
    Button btnGetmoney;

    /**
     * Created in initData; the request callback dismisses it on both success and failure.
     */
    DialogHelper dialog;
    PreparationModel2 model = new PreparationModel2(1);
    /**
     * One callback object serves every refresh and writes into this activity's labels.
     */
    private Activity_Account_New$ZhangHuXingxiMCacheRequest balanceRequest = new Activity_Account_New$ZhangHuXingxiMCacheRequest(this);

    @Override
    public void onClick(View v) {

    }

    public void back() {
        finish();
    }

    //明细
    public void detail() {
        startActivity(new Intent(Activity_Account_New.this, Activity_Acount.class));
    }

    //充值
    public void putMoney() {
        // Request code 10 is matched in onActivityResult, where result 200 counts as success.
        startActivityForResult(new Intent(this, Activity_Recharge.class), 10);
    }

    //提现
    public void getMoney() {
        // Request code 11; onActivityResult treats only result 13 as success.
        startActivityForResult(new Intent(this, Activity_GetMoney.class), 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request or result code does nothing, so a cancelled screen's result skips both
        // the refresh and the event.
        if (requestCode == 10) {
            if (resultCode == 200) {
                refreshBalance();
                PrepatationEvent event = new PrepatationEvent();
                event.resourceChanged = true;
                // Posted to the app-wide EventCenter so any subscriber learns that the account's
                // resources changed.
                EventCenter.getInstance().post(event);
            }
        } else if (requestCode == 11) {
            if (resultCode == 13) {
                refreshBalance();
                PrepatationEvent event = new PrepatationEvent();
                event.resourceChanged = true;
                EventCenter.getInstance().post(event);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the figures update after returning from any screen,
        // including the detail list.
        refreshBalance();
    }


    @Override
    public void initData() {
        btnRight.setText("明细");
        btnCenter.setText("账号信息");
        dialog = new DialogHelper(Activity_Account_New.this);
        dialog.createMessageDialog("", false);
        // The first balance response, whether success or failure, closes this progress dialog.
        dialog.showProgress();

    }

    public void refreshBalance() {
        model.getAccountInfo(MyApplication.getInstance().getUser_2().getYongHuId(), balanceRequest);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_account);
        ButterKnife.inject(this);
    }


}
