/*
 * Handles a click on a row's primary action area. It passes the position captured at bind time to
 * onPrimaryActionClick on the adapter's activity, then closes that row's swipe layout.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class Activity_MyResource_Temp_Parent$MyAdapter$1 implements View.OnClickListener {
       final Activity_MyResource_Temp_Parent$MyAdapter adapter;
        final int position;
        final SwipeLayout layout;

    Activity_MyResource_Temp_Parent$MyAdapter$1(Activity_MyResource_Temp_Parent$MyAdapter adapter, int position, SwipeLayout layout) {
        this.adapter = adapter;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
          adapter.activity.onPrimaryActionClick(view, position);
           layout.close();
    }
}
