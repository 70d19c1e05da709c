/*
 * Binds Activity_ChooseTag's view fields through ButterKnife. inject looks up each required view
 * by id in source, casts it into the target's field and wires the back bar's click. reset clears
 * the same three fields again.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class Activity_ChooseTag$$ViewInjector<T extends Activity_ChooseTag> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690170, "field 'rl_back_subject' and method 'onClick'");
    target.rlBackSubject = (RelativeLayout) finder.castView(view, 2131690170, "field 'rl_back_subject'");
    // The listener is set on the view found above, so a tap on the back bar reaches the activity's
    // onClick().
    view.setOnClickListener(
      new Activity_ChooseTag$$ViewInjector$1(this, target)
    );
    target.tvCenter = (TextView) finder.castView(finder.findRequiredView(source, 2131689647, "field 'tv_center'"), 2131689647, "field 'tv_center'");
    target.lvSub = (ListView) finder.castView(finder.findRequiredView(source, 2131690171, "field 'lv_sub'"), 2131690171, "field 'lv_sub'");
  }

  @Override public void reset(T target) {
    target.rlBackSubject = null;
    target.tvCenter = null;
    target.lvSub = null;
  }
}
