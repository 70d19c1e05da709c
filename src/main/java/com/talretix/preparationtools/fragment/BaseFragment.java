package com.talretix.preparationtools.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: gives each its class name as log tag, under both names the
 * subclasses read.
 */
public class BaseFragment extends Fragment {
	public final String TAG = getClass().getSimpleName();
	public final String tag = TAG;
}
