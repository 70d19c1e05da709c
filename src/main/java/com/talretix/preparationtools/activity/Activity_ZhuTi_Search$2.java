/*
 * Handles taps on a search result: it opens the login screen when MyApplication has no user, and
 * otherwise opens the resource detail screen for the tapped item.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.application.MyApplication;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;

class Activity_ZhuTi_Search$2 implements RecyclerItemClickListener.OnItemClickListener {
    final Activity_ZhuTi_Search activity;

    Activity_ZhuTi_Search$2(Activity_ZhuTi_Search activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int index) {
        if (MyApplication.getInstance().getUser_2() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
        	try {
    			// The tapped position indexes activity.results directly, and the resource id goes
    			// under the "rid" extra; any exception is printed and the tap is ignored.
    			activity.startActivity(new Intent(activity, Activity_ResourceDetail_New.class).putExtra("rid", activity.results.get(index).getShiChangZiYuanId()));
    		} catch (Exception e) {
    			e.printStackTrace();

    		}
        }
    }
}
