/*
 * Callback the tag popup adapter uses to report which tag row was tapped.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

public interface Activity_MyResource$_OnItemClickListener {
    void onTagClick(View v, int position);
}
