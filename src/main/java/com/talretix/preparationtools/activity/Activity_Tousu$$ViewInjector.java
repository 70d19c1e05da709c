/*
 * Binds Activity_Tousu's four view fields from its inflated layout and attaches the back and send
 * click listeners. It is invoked through ButterKnife.inject in the activity's initViews, after
 * setContentView.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Activity_Tousu$$ViewInjector<T extends Activity_Tousu> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by its numeric id with findRequiredView, which fails with the
        // given description if the view is absent. The view is then cast to the field's type.
        view = (View) finder.findRequiredView(source, 2131690805, "field 'rl_back' and method 'back'");
        target.backLayout = (RelativeLayout) finder.castView(view, 2131690805, "field 'rl_back'");
        // The listener goes on the found view, so the back layout and the send button get the
        // debounced handlers defined in this package.
        view.setOnClickListener(new Activity_Tousu$$ViewInjector$1(this, target));
        // The title view is only bound here and gets no listener.
        view = (View) finder.findRequiredView(source, 2131689915, "field 'btn_center'");
        target.centerTitle = (TextView) finder.castView(view, 2131689915, "field \'btn_center\'");
        view = (View) finder.findRequiredView(source, 2131690806, "field 'btn_right' and method 'send'");
        target.sendButton = (Button) finder.castView(view, 2131690806, "field \'btn_right\'");
        view.setOnClickListener(new Activity_Tousu$$ViewInjector$2(this, target));
        view = (View) finder.findRequiredView(source, 2131690175, "field 'et_neirong'");
        target.contentEdit = (EditText) finder.castView(view, 2131690175, "field \'et_neirong\'");
    }

    /**
     * Nulls every bound field so the target no longer holds references to the views.
     */
    public void reset(T target) {
        target.backLayout = null;
        target.centerTitle = null;
        target.sendButton = null;
        target.contentEdit = null;
    }
}
