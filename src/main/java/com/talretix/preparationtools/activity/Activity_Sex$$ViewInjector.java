/*
 * Binds Activity_Sex's view fields from its layout by resource id. inject finds each required view
 * in the source, casts it to the field's type and assigns it. reset clears the same six fields to
 * null. Only the left header view also gets a click listener, which closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Activity_Sex$$ViewInjector<T extends Activity_Sex>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView throws when the id is absent, so a layout lacking any of these views
        // fails during inject instead of later with a null field.
        View view = (View)finder.findRequiredView(source, 2131690809, "field 'rl_left' and method 'bakc'");
        target.rlLeft = ((RelativeLayout)finder.castView(view, 2131690809, "field 'rl_left'"));
        // The listener goes on the found view itself, so resetting the field later does not remove
        // it.
        view.setOnClickListener(new Activity_Sex$$ViewInjector$1(this, target));
        target.centerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689647, "field 'tv_center'"), 2131689647, "field 'tv_center'"));
        target.checkbox1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131690163, "field 'iv_checkbox1'"), 2131690163, "field 'iv_checkbox1'"));
        target.checkbox2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131690165, "field 'iv_checkbox2'"), 2131690165, "field 'iv_checkbox2'"));
        target.manText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131690162, "field 'tv_man'"), 2131690162, "field 'tv_man'"));
        target.womanText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131690164, "field 'tv_woman'"), 2131690164, "field 'tv_woman'"));
    }

    @Override
    public void reset(T target)
    {
        // Dropping each injected reference lets the views be released; listeners set during inject
        // stay on the views.
        target.rlLeft = null;
        target.centerTitle = null;
        target.checkbox1 = null;
        target.checkbox2 = null;
        target.manText = null;
        target.womanText = null;
    }
}
