/*
 * Stand-in for Views of alexvasilkov's android-commons (not served by the registry): typed
 * findViewById helpers.
 */
package com.alexvasilkov.android.commons.utils;

import android.app.Activity;
import android.view.View;

public final class Views {

    private Views() {
    }

    /** The view with this id in the activity's content, cast to the caller's type. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /** The view with this id under the given view, cast to the caller's type. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
