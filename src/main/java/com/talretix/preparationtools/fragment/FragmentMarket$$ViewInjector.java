/*
 * Binds FragmentMarket's views by id with ButterKnife: the title radio group and its two buttons,
 * the left-menu button, the view pager and the back layout. The left-menu button also gets a
 * debounced listener that opens the send dialog. findRequiredView fails if an id is missing, and
 * reset nulls all six fields.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class FragmentMarket$$ViewInjector<T extends FragmentMarket> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690812, "field 'radio_group_title'");
    target.titleRadioGroup = finder.castView(view, 2131690812, "field 'radio_group_title'");
    view = finder.findRequiredView(source, 2131690813, "field 'radio_resours'");
    target.resourcesRadio = finder.castView(view, 2131690813, "field 'radio_resours'");
    view = finder.findRequiredView(source, 2131690814, "field 'radio_xuanshang'");
    target.rewardRadio = finder.castView(view, 2131690814, "field 'radio_xuanshang'");
    view = finder.findRequiredView(source, 2131690816, "field 'ibtn_market_leftmenu' and method 'leftmenuClick'");
    target.leftMenuButton = finder.castView(view, 2131690816, "field 'ibtn_market_leftmenu'");
    view.setOnClickListener(new FragmentMarket$$ViewInjector$1(this,target));
    view = finder.findRequiredView(source, 2131690382, "field 'view_pager'");
    target.viewPager = finder.castView(view, 2131690382, "field 'view_pager'");
    view = finder.findRequiredView(source, 2131690805, "field 'rl_back'");
    // Only bound here; FragmentMarket attaches its own click listener to this layout after
    // injection.
    target.backLayout = finder.castView(view, 2131690805, "field 'rl_back'");
  }

  @Override public void reset(T target) {
    target.titleRadioGroup = null;
    target.resourcesRadio = null;
    target.rewardRadio = null;
    target.leftMenuButton = null;
    target.viewPager = null;
    target.backLayout = null;
  }
}
