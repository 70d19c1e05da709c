/*
 * ButterKnife injector for Activity_Change_Email. inject finds six required views in the given
 * source, casts them into the activity's package-private fields, and attaches three debounced
 * listeners that call back, ok and checkEmailAndSendCode. reset only nulls those fields.
 * findRequiredView throws when a view is missing, so the layout must be set before
 * ButterKnife.inject runs.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Activity_Change_Email$$ViewInjector<T extends Activity_Change_Email>
		implements ButterKnife.Injector<T>
{

	@Override
	public void inject(ButterKnife.Finder finder, T t, Object obj)
	{
		View view = (View)finder.findRequiredView(obj, 0x7f0f0535, "field 'rl_back' and method 'back'");
		t.rlBack = (RelativeLayout)finder.castView(view, 0x7f0f0535, "field 'rl_back'");
		view.setOnClickListener(new Activity_Change_Email$$ViewInjector$1(this, t));
		View view1 = (View)finder.findRequiredView(obj, 0x7f0f0536, "field 'btn_right' and method 'ok'");
		t.btnRight = (Button)finder.castView(view1, 0x7f0f0536, "field 'btn_right'");
		view1.setOnClickListener(new Activity_Change_Email$$ViewInjector$2(this, t));
		// The description strings only feed error messages; the listener attached here calls
		// checkEmailAndSendCode.
		View view2 = (View)finder.findRequiredView(obj, 0x7f0f00b9, "field 'btn_yanzhengma' and method 'yanZhengMa'");
		t.btnVerifyCode = (Button)finder.castView(view2, 0x7f0f00b9, "field 'btn_yanzhengma'");
		view2.setOnClickListener(new Activity_Change_Email$$ViewInjector$3(this, t));
		t.etPhone = (EditText)finder.castView((View)finder.findRequiredView(obj, 0x7f0f00b7, "field 'et_phone'"), 0x7f0f00b7, "field 'et_phone'");
		t.etVerifyCode = (EditText)finder.castView((View)finder.findRequiredView(obj, 0x7f0f00b8, "field 'et_yanzhengma'"), 0x7f0f00b8, "field 'et_yanzhengma'");
		t.tvCenter = (TextView)finder.castView((View)finder.findRequiredView(obj, 0x7f0f01bb, "field 'btn_center'"), 0x7f0f01bb, "field 'btn_center'");
	}

	@Override
	public void reset(T t)
	{
		// The listeners stay on the views; only the activity's references are cleared.
		t.rlBack = null;
		t.btnRight = null;
		t.btnVerifyCode = null;
		t.etPhone = null;
		t.etVerifyCode = null;
		t.tvCenter = null;
	}
}
