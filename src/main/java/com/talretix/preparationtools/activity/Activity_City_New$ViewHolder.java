/*
 * Keeps a city row's name TextView so a recycled row needs no new lookup.
 */
package com.talretix.preparationtools.activity;

import android.widget.TextView;

class Activity_City_New$ViewHolder {

	TextView cityName;
	Activity_City_New$ViewHolder(){
	}
}
