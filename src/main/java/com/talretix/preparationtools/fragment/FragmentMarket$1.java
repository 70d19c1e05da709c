/*
 * Click handler for the send dialog built by showDialog: the send-resource item opens the resource
 * publishing screen and the send-reward item opens the reward publishing screen, both started from
 * the market fragment's activity. Clicks on any other view in the dialog do nothing.
 */
package com.talretix.preparationtools.fragment;

import com.talretix.preparationtools.R;
import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_SendResource;
import com.talretix.preparationtools.activity.Activity_SendReward;
import com.talretix.preparationtools.utils.DialogHelper;

class FragmentMarket$1 implements DialogHelper.OnClickListener {
    final FragmentMarket market;

    FragmentMarket$1(FragmentMarket market) {
        this.market = market;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_menu_send_resource) {
            Intent intent = new Intent(market.getActivity(),
                    Activity_SendResource.class);
            market.startActivity(intent);
        } else if (v.getId() == R.id.tv_menu_send_reward) {
            Intent intent = new Intent(market.getActivity(),
                    Activity_SendReward.class);
            market.startActivity(intent);
        }
    }
}
