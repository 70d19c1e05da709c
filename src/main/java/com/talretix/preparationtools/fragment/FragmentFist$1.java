/*
 * Keyboard action listener for the query field: the search action runs the fragment's search and
 * consumes the event, and any other action returns false so default handling goes on.
 */
package com.talretix.preparationtools.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FragmentFist$1 implements TextView.OnEditorActionListener {

    final FragmentFist fist;

    FragmentFist$1(FragmentFist fistFragment) {
        this.fist = fistFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fist.search();
            return true;
        }
        return false;
    }
}
