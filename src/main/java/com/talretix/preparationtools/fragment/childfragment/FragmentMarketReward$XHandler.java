/*
 * On any message, sets layout's top margin to topMargin. Both fields must be set before a message
 * arrives.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class FragmentMarketReward$XHandler extends Handler {
    public LinearLayout layout;
    public float topMargin;
    final FragmentMarketReward fragment;

    FragmentMarketReward$XHandler(FragmentMarketReward fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.layout.getLayoutParams();
        // The cast drops the fraction, so a topMargin of 12.7 becomes 12.
        marginLayoutParams.topMargin = ((int) this.topMargin);
        // The params are set again so the new margin takes effect.
        this.layout.setLayoutParams(marginLayoutParams);
    }
}
