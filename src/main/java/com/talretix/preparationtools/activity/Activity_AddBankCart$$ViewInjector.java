/*
 * Binds the add-bank-card activity's widgets by resource id, attaches its two click handlers, and
 * clears those fields again in reset. inject must run after the activity's layout is set, because
 * findRequiredView looks each view up in that hierarchy. Each lookup's description string goes
 * into the error ButterKnife reports when a required view is missing or has the wrong type.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class Activity_AddBankCart$$ViewInjector<T extends Activity_AddBankCart> implements Injector<T> {
    @Override
    public void inject(Finder finder, T t, Object obj) {
        t.btn_add_bank_cart = (Button) finder.castView((View) finder.findRequiredView(obj, 2131690839, "field 'btn_add_bank_cart'"), 2131690839, "field 'btn_add_bank_cart'");
        t.tv_center = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131689647, "field 'tv_center'"), 2131689647, "field 'tv_center'");
        // This one view is both stored as iv_cancle and given a click listener, so its lookup
        // description names both the field and the method.
        View view = (View) finder.findRequiredView(obj, 2131690838, "field 'iv_cancle' and method 'cancle'");
        t.iv_cancle = (ImageView) finder.castView(view, 2131690838, "field 'iv_cancle'");
        view.setOnClickListener(new Activity_AddBankCart$$ViewInjector$1(this, t));
        t.et_user = (EditText) finder.castView((View) finder.findRequiredView(obj, 2131689663, "field 'et_user'"), 2131689663, "field 'et_user'");
        t.et_accout = (EditText) finder.castView((View) finder.findRequiredView(obj, 2131689665, "field 'et_accout'"), 2131689665, "field 'et_accout'");
        // As with iv_cancle, the same view fills tv_next and receives the handler that calls next.
        view = (View) finder.findRequiredView(obj, 2131689666, "field 'tv_next' and method 'next'");
        t.tv_next = (TextView) finder.castView(view, 2131689666, "field 'tv_next'");
        view.setOnClickListener(new Activity_AddBankCart$$ViewInjector$2(this, t));
        t.et_type_bank_card = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131689664, "field 'et_type_bank_card'"), 2131689664, "field 'et_type_bank_card'");
    }

    /**
     * Only drops the activity's references to the bound views. The click listeners set in inject
     * stay on the views themselves.
     */
    public void reset(T t) {
        t.btn_add_bank_cart = null;
        t.tv_center = null;
        t.iv_cancle = null;
        t.et_user = null;
        t.et_accout = null;
        t.tv_next = null;
        t.et_type_bank_card = null;
    }
}
