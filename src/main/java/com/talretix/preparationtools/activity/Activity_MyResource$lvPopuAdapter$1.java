/*
 * Click handler for one tag popup row: it forwards the captured position to the adapter's listener
 * and does nothing when no listener has been set.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class Activity_MyResource$lvPopuAdapter$1 implements View.OnClickListener {
    final Activity_MyResource$lvPopuAdapter adapter;
    final int position;

    Activity_MyResource$lvPopuAdapter$1(Activity_MyResource$lvPopuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onTagClick(v, position);
        }
    }
}
