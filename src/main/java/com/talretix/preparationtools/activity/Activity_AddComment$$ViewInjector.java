/*
 * Binds the views of Activity_AddComment for ButterKnife. inject looks up fifteen views by
 * resource id in the given source, casts each to its widget type, stores it in the activity's
 * package-private fields, and attaches the two click handlers. reset clears the same fifteen
 * fields so the activity no longer holds its views. inject must run before any code that reads
 * those fields, and ButterKnife.inject(this) in initViews is what triggers it.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Activity_AddComment$$ViewInjector<T extends Activity_AddComment> implements ButterKnife.Injector<T> {
  @Override
  public void reset(T target) {
    target.rlBack = null;
    target.btnRight = null;
    target.rbRate = null;
    target.etComment = null;
    target.tvScore = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.rbRate2 = null;
    target.rbRate3 = null;
    target.rbRate4 = null;
    target.tvScore2 = null;
    target.tvScore3 = null;
    target.tvScore4 = null;
  }

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when the id is absent from the source layout, and the description
    // string is used only in that error message.
    View localView = (View) finder.findRequiredView(source, 2131690805, "field 'rl_back' and method 'back'");
    target.rlBack = ((RelativeLayout)finder.castView(localView, 2131690805, "field 'rl_back'"));
    // The raw View, not the cast field, receives the listener, and its clicks reach back() through
    // Activity_AddComment$$ViewInjector$1.
    localView.setOnClickListener(new Activity_AddComment$$ViewInjector$1(this, target));
    
    View commentView = (View) finder.findRequiredView(source, 2131690806, "field 'btn_right' and method 'comment'");
    target.btnRight = ((Button)finder.castView(commentView, 2131690806, "field 'btn_right'"));
    // Clicks on btn_right reach postComment() through Activity_AddComment$$ViewInjector$2.
    commentView.setOnClickListener(new Activity_AddComment$$ViewInjector$2(this, target));
    
    // The remaining views get no listeners here; the rating bars receive theirs in initData, so
    // these fields must already be set when initData runs.
    target.rbRate = ((RatingBar)finder.castView((View)finder.findRequiredView(source, 2131689668, "field 'rb_rate'"), 2131689668, "field 'rb_rate'"));
    target.etComment = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131689681, "field 'et_comment'"), 2131689681, "field 'et_comment'"));
    target.tvScore = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689669, "field 'tv_fenshu'"), 2131689669, "field 'tv_fenshu'"));
    target.layout1 = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131689634, "field 'linearLayout1'"), 2131689634, "field 'linearLayout1'"));
    target.layout2 = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131689643, "field 'linearLayout2'"), 2131689643, "field 'linearLayout2'"));
    target.layout3 = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131689673, "field 'linearLayout3'"), 2131689673, "field 'linearLayout3'"));
    target.layout4 = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131689677, "field 'linearLayout4'"), 2131689677, "field 'linearLayout4'"));
    target.rbRate2 = ((RatingBar)finder.castView((View)finder.findRequiredView(source, 2131689671, "field 'rb_rate2'"), 2131689671, "field 'rb_rate2'"));
    target.rbRate3 = ((RatingBar)finder.castView((View)finder.findRequiredView(source, 2131689675, "field 'rb_rate3'"), 2131689675, "field 'rb_rate3'"));
    target.rbRate4 = ((RatingBar)finder.castView((View)finder.findRequiredView(source, 2131689679, "field 'rb_rate4'"), 2131689679, "field 'rb_rate4'"));
    target.tvScore2 = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689672, "field 'tv_fenshu2'"), 2131689672, "field 'tv_fenshu2'"));
    target.tvScore3 = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689676, "field 'tv_fenshu3'"), 2131689676, "field 'tv_fenshu3'"));
    target.tvScore4 = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689680, "field 'tv_fenshu4'"), 2131689680, "field 'tv_fenshu4'"));
  }
}
