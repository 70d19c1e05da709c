/*
 * Caches a tag row's label and check icon between recycled getView calls.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Activity_ChooseTag$TagHolder {

	ImageView checkIcon;
	TextView label;

	Activity_ChooseTag$TagHolder() {
	}
}
