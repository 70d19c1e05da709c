/*
 * Click handler on the market's back layout that starts the code-scanning capture screen for a
 * result under captureRequestCode, which onActivityResult then handles.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.view.View;

import com.zxing.activity.CaptureActivity;

class FragmentMarket$2 implements View.OnClickListener {
    final FragmentMarket market;

    FragmentMarket$2(FragmentMarket market) {
        this.market = market;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(market.getActivity(),CaptureActivity.class);
        market.startActivityForResult(intent,market.captureRequestCode);
    }
}
