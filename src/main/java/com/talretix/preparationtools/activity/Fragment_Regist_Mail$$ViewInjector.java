/*
 * Binds the registration fragment's eight widget fields to views in the given source, and clears
 * them again in reset. inject looks up each view by id with findRequiredView, then casts it to the
 * field's declared type. Every lookup happens before the fragment uses any field.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class Fragment_Regist_Mail$$ViewInjector<T extends Fragment_Regist_Mail> implements Injector<T> {

    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view by id and then casts it. The quoted text only names the field
        // in the error raised when the view is absent or has the wrong type.
        view = finder.findRequiredView(source, 2131690438, "field 'tv_reg'");
        target.regText = finder.castView(view, 2131690438, "field 'tv_reg'");
        view = finder.findRequiredView(source, 2131690432, "field 'ed_phone'");
        target.phoneInput = finder.castView(view, 2131690432, "field 'ed_phone'");
        view = finder.findRequiredView(source, 2131690435, "field 'ed_password'");
        target.passwordInput = finder.castView(view, 2131690435, "field 'ed_password'");
        view = finder.findRequiredView(source, 2131690433, "field 'btn_phone'");
        target.phoneButton = finder.castView(view, 2131690433, "field 'btn_phone'");
        view = finder.findRequiredView(source, 2131690434, "field 'ed_code'");
        target.codeInput = finder.castView(view, 2131690434, "field 'ed_code'");
        view = finder.findRequiredView(source, 2131689598, "field 'checkbox'");
        target.agreeCheckBox = finder.castView(view, 2131689598, "field 'checkbox'");
        view = finder.findRequiredView(source, 2131690437, "field 'tv_protocol'");
        target.protocolText = finder.castView(view, 2131690437, "field 'tv_protocol'");
        view = finder.findRequiredView(source, 2131690436, "field 'ed_sure_password'");
        target.confirmPasswordInput = finder.castView(view, 2131690436, "field 'ed_sure_password'");
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no references into a view hierarchy
     * it no longer shows.
     */
    @Override public void reset(T target) {
        target.regText = null;
        target.phoneInput = null;
        target.passwordInput = null;
        target.phoneButton = null;
        target.codeInput = null;
        target.agreeCheckBox = null;
        target.protocolText = null;
        target.confirmPasswordInput = null;
    }
}
