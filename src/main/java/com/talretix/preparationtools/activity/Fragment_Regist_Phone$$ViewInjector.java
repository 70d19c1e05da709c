/*
 * Binds the registration fragment's widget fields to views found in an inflated layout, and clears
 * them again. inject looks up each view by its numeric id through the Finder, casts it to the
 * field's widget type and assigns it. reset sets the same eight fields back to null, so the
 * fragment keeps no references to released views.
 */
package com.talretix.preparationtools.activity;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class Fragment_Regist_Phone$$ViewInjector<T extends Fragment_Regist_Phone> implements ButterKnife.Injector<T> {
  /**
   * Nulls every field that inject assigns, the same eight fields. Any new bound field must be
   * cleared here too.
   */
  public void reset(T target) {
    target.tvReg = null;
    target.edPhone = null;
    target.edPassword = null;
    target.btnPhone = null;
    target.edCode = null;
    target.protocolCheckBox = null;
    target.tvProtocol = null;
    target.edSurePassword = null;
  }

  @Override public void inject(Finder finder, final T target, Object source) {
      // findRequiredView fails with the quoted field description if the id is absent from source.
      // A layout missing any of these views therefore stops the binding rather than leaving a null
      // field.
      target.tvReg = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131690438, "field 'tv_reg'"), 2131690438, "field 'tv_reg'");
    target.edPhone = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, 2131690432, "field 'ed_phone'"), 2131690432, "field 'ed_phone'");
    target.edPassword = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, 2131690435, "field 'ed_password'"), 2131690435, "field 'ed_password'");
    target.btnPhone = (android.widget.Button) finder.castView((android.view.View) finder.findRequiredView(source, 2131690433, "field 'btn_phone'"), 2131690433, "field 'btn_phone'");
    target.edCode = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, 2131690434, "field 'ed_code'"), 2131690434, "field 'ed_code'");
    target.protocolCheckBox = (android.widget.CheckBox) finder.castView((android.view.View) finder.findRequiredView(source, 2131689598, "field 'checkbox'"), 2131689598, "field 'checkbox'");
    target.tvProtocol = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131690437, "field 'tv_protocol'"), 2131690437, "field 'tv_protocol'");
    target.edSurePassword = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, 2131690436, "field 'ed_sure_password'"), 2131690436, "field 'ed_sure_password'");
  }
}
