/*
 * Applies a top margin to a LinearLayout on the handler's thread. The caller sets layout and
 * topMargin, then sends any message. handleMessage copies the float margin into the layout params,
 * truncated to int, so 12.7 becomes 12.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class MarginHandler extends Handler {

  public LinearLayout layout;
  public float topMargin;
  final FragmentMarketResource fragment;

  MarginHandler(FragmentMarketResource fragment1) {
    this.fragment = fragment1;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.layout.getLayoutParams();
    layoutParams.topMargin = ((int) this.topMargin);
    this.layout.setLayoutParams(layoutParams);
  }
}
