/*
 * Binds FragmentMe's view fields to views looked up by resource id inside a root view, and clears
 * them again. inject finds each required view through the ButterKnife Finder, casts it to the
 * field's type and assigns it. For three of those views it also installs a debouncing click
 * listener that calls startChat, callPhone or back on the target. reset sets every field that
 * inject assigns back to null. FragmentMe calls ButterKnife.inject in onCreateView, so these
 * fields are only usable after that point.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same injector serve FragmentMe or any subclass, because only the
 * fields and the three methods that FragmentMe declares are touched.
 */
public class FragmentMe$$ViewInjector<T extends com.talretix.preparationtools.fragment.FragmentMe> implements Injector<T> {
  /**
   * Drops the target's references to the views; any target code that reads these fields afterwards
   * sees null until inject runs again.
   */
  @Override public void reset(T target) {
    target.btnCenter = null;
    target.rlMe = null;
    target.avatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.rlAccount = null;
    target.tvAccount = null;
    target.rlGetMoney = null;
    target.rlPutMoney = null;
    target.rlMyFolder = null;
    target.tvMyFolder = null;
    target.rlMySend = null;
    target.tvMySend = null;
    target.rlReward = null;
    target.tvReward = null;
    target.rlBid = null;
    target.tvBid = null;
    target.rlSetting = null;
    target.scrollView = null;
    target.llXiaoer = null;
    target.llDianhua = null;
    target.inTitle = null;
  }

  /**
   * target is final because the anonymous listeners below capture it; source is the root view
   * handed to ButterKnife.inject.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is expected to fail, with the quoted description in its message, when
    // source has no view with the id, and castView reports a wrong widget type the same way. A
    // layout lacking any of these views therefore stops injection at that field.
    target.btnCenter = finder.castView((View) finder.findRequiredView(source, 2131689915, "field 'btn_center'"), 2131689915, "field 'btn_center'");
    target.rlMe = finder.castView((View) finder.findRequiredView(source, 2131690387, "field 'rl_me'"), 2131690387, "field 'rl_me'");
    target.avatar = finder.castView((View) finder.findRequiredView(source, 2131689897, "field 'avatar'"), 2131689897, "field 'avatar'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, 2131689519, "field 'tv_name'"), 2131689519, "field 'tv_name'");
    target.tvSignature = finder.castView((View) finder.findRequiredView(source, 2131690390, "field 'tv_signature'"), 2131690390, "field 'tv_signature'");
    target.rlAccount = finder.castView((View) finder.findRequiredView(source, 2131690391, "field 'rl_acount'"), 2131690391, "field 'rl_acount'");
    target.tvAccount = finder.castView((View) finder.findRequiredView(source, 2131690394, "field 'tv_acount'"), 2131690394, "field 'tv_acount'");
    target.rlGetMoney = finder.castView((View) finder.findRequiredView(source, 2131690396, "field 'rl_getmoney'"), 2131690396, "field 'rl_getmoney'");
    target.rlPutMoney = finder.castView((View) finder.findRequiredView(source, 2131690400, "field 'rl_putmoney'"), 2131690400, "field 'rl_putmoney'");
    target.rlMyFolder = finder.castView((View) finder.findRequiredView(source, 2131690404, "field 'rl_myfolder'"), 2131690404, "field 'rl_myfolder'");
    target.tvMyFolder = finder.castView((View) finder.findRequiredView(source, 2131690406, "field 'tv_myfolder'"), 2131690406, "field 'tv_myfolder'");
    target.rlMySend = finder.castView((View) finder.findRequiredView(source, 2131690408, "field 'rl_mysend'"), 2131690408, "field 'rl_mysend'");
    target.tvMySend = finder.castView((View) finder.findRequiredView(source, 2131690410, "field 'tv_mysend'"), 2131690410, "field 'tv_mysend'");
    target.rlReward = finder.castView((View) finder.findRequiredView(source, 2131690412, "field 'rl_reward'"), 2131690412, "field 'rl_reward'");
    target.tvReward = finder.castView((View) finder.findRequiredView(source, 2131690414, "field 'tv_reward'"), 2131690414, "field 'tv_reward'");
    target.rlBid = finder.castView((View) finder.findRequiredView(source, 2131689738, "field 'rl_bid'"), 2131689738, "field 'rl_bid'");
    target.tvBid = finder.castView((View) finder.findRequiredView(source, 2131690417, "field 'tv_bid'"), 2131690417, "field 'tv_bid'");
    target.rlSetting = finder.castView((View) finder.findRequiredView(source, 2131690419, "field 'rl_setting'"), 2131690419, "field 'rl_setting'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, 2131689592, "field 'scrollView'"), 2131689592, "field 'scrollView'");
    // The view is kept in a local so the same instance receives both the field assignment and the
    // click listener; the description string only labels errors.
    view = (View) finder.findRequiredView(source, 2131690423, "field 'll_xiaoer' and method 'chatWithXiaoEr'");
    target.llXiaoer = finder.castView(view, 2131690423, "field 'll_xiaoer'");
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // handled, so a rapid double tap triggers startChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.startChat();
      }
    });
    view = (View) finder.findRequiredView(source, 2131690424, "field 'll_dianhua' and method 'call'");
    target.llDianhua = finder.castView(view, 2131690424, "field 'll_dianhua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.callPhone();
      }
    });
    view = (View) finder.findRequiredView(source, 2131689752, "field 'in_title' and method 'back'");
    // inTitle is declared as a plain View, so it is assigned without castView.
    target.inTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }
}
