/*
 * Binds the four view fields of the bank card list activity from a Finder source and wires two
 * click handlers onto them. Each view is fetched with findRequiredView and then type-checked with
 * castView. The description strings are what the finder reports when an id is missing or a cast
 * fails. reset clears the same four fields, so the activity stops holding the views.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talretix.preparationtools.R;

public class Activity_BankCartList$$ViewInjector<T extends Activity_BankCartList> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'"), R.id.tv_center, "field 'tv_center'");
        // The same View object receives both the field and the listener, so the click handler sits
        // on the exact ImageView stored in cancelImage.
        View view = (View) finder.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'cancle'");
        target.cancelImage = (ImageView) finder.castView(view, R.id.iv_cancle, "field 'iv_cancle'");
        view.setOnClickListener(new Activity_BankCartList$$ViewInjector$1(this, target));
        target.bankCartListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_my_bank_cart, "field 'lv_my_bank_cart'"), R.id.lv_my_bank_cart, "field 'lv_my_bank_cart'");
        // The variable is reused here because the cancel view already has its listener attached.
        view = (View) finder.findRequiredView(source, R.id.btn_add_bank_cart, "field 'btn_add_bank_cart' and method 'addBankCart'");
        target.addBankCartButton = (Button) finder.castView(view, R.id.btn_add_bank_cart, "field 'btn_add_bank_cart'");
        view.setOnClickListener(new Activity_BankCartList$$ViewInjector$2(this, target));
    }

    public void reset(T target) {
        target.titleView = null;
        target.cancelImage = null;
        target.bankCartListView = null;
        target.addBankCartButton = null;
    }
}
