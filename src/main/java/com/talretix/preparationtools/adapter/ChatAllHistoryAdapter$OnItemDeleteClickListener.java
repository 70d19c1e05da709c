/*
 * Callback that a ChatAllHistoryAdapter row click invokes with the clicked view and that row's
 * position.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;

public abstract interface ChatAllHistoryAdapter$OnItemDeleteClickListener {

	public abstract void onItemDelete(View view, int position);
}
