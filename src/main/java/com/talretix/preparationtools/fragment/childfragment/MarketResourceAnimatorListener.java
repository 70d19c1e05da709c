/*
 * Forwards each frame of a float ValueAnimator to the fragment's shared MarginHandler: it sets the
 * layout and the current value, then posts message 0, so the margin changes on the handler's
 * thread.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.animation.ValueAnimator;

class MarketResourceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final FragmentMarketResource fragment;

  MarketResourceAnimatorListener(FragmentMarketResource fragment1) {
    this.fragment = fragment1;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
    this.fragment.marginHandler.layout = this.fragment.layout;
    this.fragment.marginHandler.topMargin = animatedValue;
    this.fragment.marginHandler.sendEmptyMessage(0);
  }

}
