/*
 * Callback contract for tag, delete and send actions on a view at a given position.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

interface OnViewCLickListener {
	void onTag(View view, int position);

	void onDelete(View view, int position);

	void onSend(View view, int position);
}
