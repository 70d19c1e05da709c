/*
 * Screen that lists the user's bank cards so one can be picked and returned. initViews injects the
 * views, and initData shows a progress dialog and attaches the adapter. Each onResume posts the
 * list request, whose handler fills bankCarts and dismisses the dialog. Tapping a row returns the
 * card and the whole list and finishes the screen. Clicking a row's content area posts a delete,
 * whose handler removes the card and resets the result. The fields are package-visible because the
 * injector, the adapter and the handlers write them directly.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKaInfo;
import com.talretix.preparationtools.utils.DialogHelper;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */
public class Activity_BankCartList extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set by the view injector; these four fields are null until ButterKnife.inject runs.
     */
    TextView titleView;
    ImageView cancelImage;
    ListView bankCartListView;
    Button addBankCartButton;

    /**
     * Id of the card to mark as checked, read from the "BankId" extra on each resume.
     */
    String bankId;
    Activity_BankCartList$MyAdapter adapter;
    /**
     * The list handler replaces this field and the delete handler edits it in place. The adapter
     * reads it on every call.
     */
    List<HuoQuYongHuYingHangKaInfo> bankCarts;
    DialogHelper dialogHelper;

    public void goBack() {
        finish();
    }

    public void openAddBankCart() {
        Intent intent = new Intent(this, Activity_AddBankCart.class);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.layout_activity_bank_cart_list);

        // This must follow setContentView so the injector finds the views in the inflated layout.
        ButterKnife.inject(this);

        titleView.setText("银行卡列表");

    }

    @Override
    public void initData() {
        initFields();
        // The dialog is shown here and is dismissed only by the list handler, on both success and
        // failure.
        dialogHelper = new DialogHelper(this);
        dialogHelper.createMessageDialog("", false);
        dialogHelper.showProgress();
        adapter = new Activity_BankCartList$MyAdapter(Activity_BankCartList.this);
        // This uses bankCartListView, so initViews must already have injected it.
        bankCartListView.setAdapter(adapter);
    }

    private void initFields() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched on every resume, so a card added in Activity_AddBankCart appears
        // when the user comes back.
        getBankCartList();
        // The request is asynchronous, so bankId is already set when rows are bound after the
        // response and the check mark can use it.
        bankId = getIntent().getStringExtra("BankId");
    }

    @Override
    public void initListeners() {
        bankCartListView.setOnItemClickListener(this);
    }

    private void getBankCartList() {
        RequestParams params = new RequestParams();
        // The user id comes from the application's stored user; a null getUser_2() would throw
        // here.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

        Log.i("url", "http://203.0.113.10:8080/marketGateway/huoQuYongHuYingHangKa");
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuYongHuYingHangKa", params,
                new Activity_BankCartList$1(this));
    }

    public void deleteBankCart(int position, String bankId) {
        RequestParams params = new RequestParams();
        params.put("yinHangKaId", bankId);
        Log.i("url", "http://203.0.113.10:8080/marketGateway/shanChuYingHangKa");
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/shanChuYingHangKa", params,
                new Activity_BankCartList$2(this, position));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // Both the chosen card and the full current list are returned, so the caller can also pick
        // up deletions made on this screen.
        data.putExtra("bankcartinfo", bankCarts.get(position)).putExtra("BankList", (ArrayList<?>) bankCarts);
        ((ImageView) view.findViewById(R.id.iv_checked)).setVisibility(View.VISIBLE);
        // finish follows immediately, so the check icon shown just before is visible only briefly.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Called by a row's click listener with that card's id. The position is kept so the delete
     * handler can remove the same row.
     */
    public void onDeleteClick(View v, int position, String bankId) {
        deleteBankCart(position, bankId);
    }
}
