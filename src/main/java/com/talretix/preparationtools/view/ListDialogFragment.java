/*
 * A dialog fragment whose items and listener are set through the setters before it is shown;
 * onCreateDialog builds the dialog from them.
 */
package com.talretix.preparationtools.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** A dialog that lists the given texts; a tap passes the item's position to the listener. */
public class ListDialogFragment extends DialogFragment {

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Starts empty, so a dialog shown before putData lists nothing.
	 */
	private String[] items = new String[0];
	private OnItemClickListener onItemClickListener;

	public void putData(String[] items) {
		this.items = items;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Without a listener a tap only closes the dialog, as an AlertDialog item list
				// does on any tap.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(which);
				}
			}
		}).create();
	}
}
