/*
 * Stand-in for InstanceStateManager of alexvasilkov's android-commons (not served by the registry).
 * The library saves and restores the fields of an object that are marked with its @InstanceState
 * annotation. No class of the app marks a field, so there is nothing to save or restore: both
 * calls leave the object and the bundle as they are.
 */
package com.alexvasilkov.android.commons.state;

import android.os.Bundle;

public final class InstanceStateManager {

    private InstanceStateManager() {
    }

    public static void saveInstanceState(Object object, Bundle outState) {
    }

    public static void restoreInstanceState(Object object, Bundle savedState) {
    }
}
