/*
 * Click listener for one row's content area, holding the adapter, the row's ViewHolder and the
 * position the row was bound for. onClick reads that card's id from bankCarts, asks the activity
 * to delete it, then closes the row's swipe layout.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class Activity_BankCartList$MyAdapter$1 implements View.OnClickListener {
    final Activity_BankCartList$MyAdapter adapter;
    final Activity_BankCartList$ViewHolder holder;
    final int position;

    Activity_BankCartList$MyAdapter$1(Activity_BankCartList$MyAdapter adapter, int position,
            Activity_BankCartList$ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.onDeleteClick(v, this.position, this.adapter.activity.bankCarts.get(this.position).getId());
        this.holder.swipeLayout.close();
    }
}
