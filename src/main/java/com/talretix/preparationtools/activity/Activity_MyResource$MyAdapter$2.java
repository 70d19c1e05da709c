/*
 * Swipe-menu share action for one row: it hands the position captured at bind time to
 * shareResource, which opens the contact screen, then closes the swipe layout.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class Activity_MyResource$MyAdapter$2 implements View.OnClickListener {
    final Activity_MyResource$MyAdapter adapter;
    final int position;
    final SwipeLayout swipeLayout;

    Activity_MyResource$MyAdapter$2(Activity_MyResource$MyAdapter adapter, int position, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.position = position;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.shareResource(v, position);
        swipeLayout.close();
    }
}
