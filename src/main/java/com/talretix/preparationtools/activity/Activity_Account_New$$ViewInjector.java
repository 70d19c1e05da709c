/*
 * Binds the account screen's views into the fields of an Activity_Account_New and wires four click
 * handlers to its back, detail, putMoney and getMoney methods. inject looks up each view by id
 * through the finder and casts it into the matching field. For clickable views it also attaches
 * one of the numbered listener classes. reset later nulls the same nine fields. inject needs a
 * layout that holds every id, since each lookup is required.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;

public class Activity_Account_New$$ViewInjector<T extends Activity_Account_New> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        // The description string goes into the error that findRequiredView raises when the id is
        // absent, so a missing view fails here instead of leaving a null field.
        View view = (View) finder.findRequiredView(obj, R.id.rl_back, "field 'rl_back' and method 'back'");
        t.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
        // The listener keeps t, so clicks on this view call back() on this exact activity
        // instance.
        view.setOnClickListener(new Activity_Account_New$$ViewInjector$1(this, t));
        view = (View) finder.findRequiredView(obj, R.id.btn_right, "field 'btn_right' and method 'detail'");
        t.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btn_right'");
        view.setOnClickListener(new Activity_Account_New$$ViewInjector$2(this, t));
        // The title and the four money labels only display values, so they are bound without a
        // listener.
        t.btnCenter = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.btn_center, "field 'btn_center'"), R.id.btn_center, "field 'btn_center'");
        t.tvMoneyTotal = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_money_total, "field 'tv_money_total'"), R.id.tv_money_total, "field 'tv_money_total'");
        t.tvMoneyLeft = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_money_left, "field 'tv_money_left'"), R.id.tv_money_left, "field 'tv_money_left'");
        t.tvMoneyMonth = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_money_month, "field 'tv_money_month'"), R.id.tv_money_month, "field 'tv_money_month'");
        t.tvMoneyWeek = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_money_week, "field 'tv_money_week'"), R.id.tv_money_week, "field 'tv_money_week'");
        view = (View) finder.findRequiredView(obj, R.id.btn_putmoney, "field 'btn_putmoney' and method 'putMoney'");
        t.btnPutmoney = (Button) finder.castView(view, R.id.btn_putmoney, "field 'btn_putmoney'");
        view.setOnClickListener(new Activity_Account_New$$ViewInjector$3(this, t));
        view = (View) finder.findRequiredView(obj, R.id.btn_getmoney, "field 'btn_getmoney' and method 'getMoney'");
        t.btnGetmoney = (Button) finder.castView(view, R.id.btn_getmoney, "field 'btn_getmoney'");
        view.setOnClickListener(new Activity_Account_New$$ViewInjector$4(this, t));
    }

    /**
     * Clears exactly the nine fields inject assigned; the listeners stay attached to the views
     * themselves.
     */
    public void reset(T t) {
        t.rlBack = null;
        t.btnRight = null;
        t.btnCenter = null;
        t.tvMoneyTotal = null;
        t.tvMoneyLeft = null;
        t.tvMoneyMonth = null;
        t.tvMoneyWeek = null;
        t.btnPutmoney = null;
        t.btnGetmoney = null;
    }
}
