/*
 * Swipe-menu delete action for one row: it asks confirmDelete to show the confirmation dialog for
 * the captured position, then closes the swipe layout so the row slides back.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class Activity_MyResource$MyAdapter$3 implements View.OnClickListener {
    final Activity_MyResource$MyAdapter adapter;
    final int position;
    final SwipeLayout swipeLayout;

    Activity_MyResource$MyAdapter$3(Activity_MyResource$MyAdapter adapter, int position, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.position = position;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.confirmDelete(v, position);
        swipeLayout.close();
    }
}
