/*
 * Binds the withdrawal screen's views to its fields and wires its clicks, in the generated form
 * ButterKnife uses. inject looks up eight views by id in source, casts each to its field type and
 * stores it on the target. Three of those views also get click listeners, which call back, rl_ok
 * and startBankCartList on the target. reset nulls the same eight fields so the activity no longer
 * holds the views. The layout must already be set on source when inject runs, or the lookups fail.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.talretix.preparationtools.R;

public class Activity_GetMoney$$ViewInjector<T extends Activity_GetMoney> implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted description only names the
        // field and method in that error message.
        view = (View) finder.findRequiredView(source, R.id.rl_back_getmoney, "field 'rl_back_getmoney' and method 'back'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back_getmoney, "field 'rl_back_getmoney'");
        // A debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched, so a quick double tap runs back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_ok, "field 'rl_ok' and method 'rl_ok'");
        target.rlOk = (RelativeLayout) finder.castView(view, R.id.rl_ok, "field 'rl_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_ok(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bank_cart_type, "field 'tv_bank_cart_type'");
        target.tvBankCartType = (TextView) finder.castView(view, R.id.tv_bank_cart_type, "field 'tv_bank_cart_type'");

        view = (View) finder.findRequiredView(source, R.id.tv_bank_cart_account, "field 'tv_bank_cart_account'");
        target.tvBankCartAccount = (TextView) finder.castView(view, R.id.tv_bank_cart_account, "field 'tv_bank_cart_account'");
        // The description string names addBlankCart, but the listener below calls
        // startBankCartList; the string only appears in error text.
        view = (View) finder.findRequiredView(source, R.id.ll_add_bank_cart, "field 'll_add_bank_cart' and method 'addBlankCart'");
        target.llAddBankCart = (LinearLayout) finder.castView(view, R.id.ll_add_bank_cart, "field 'll_add_bank_cart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startBankCartList();
            }
        });
        // The view with id tv_keyongyee feeds the tvAvailableBalance field, so the id and the
        // field name differ here.
        view = (View) finder.findRequiredView(source, R.id.tv_keyongyee, "field 'tv_keyongyee'");
        target.tvAvailableBalance = (TextView) finder.castView(view, R.id.tv_keyongyee, "field 'tv_keyongyee'");
        view = (View) finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'et_money'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void reset(T target) {
        target.rlBack = null;
        target.rlOk = null;
        target.tvBankCartType = null;
        target.tvBankCartAccount = null;
        target.llAddBankCart = null;
        target.tvAvailableBalance = null;
        target.etMoney = null;
        target.progressBar = null;
    }
}
