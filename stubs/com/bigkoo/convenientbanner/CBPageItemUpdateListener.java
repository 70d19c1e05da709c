/*
 * Stand-in for the ConvenientBanner library's page factory callback (com.bigkoo.convenientbanner,
 * not served by the registry): the banner asks it for the view of each page.
 */
package com.bigkoo.convenientbanner;

import android.view.ViewGroup;

public interface CBPageItemUpdateListener {

    /** Returns the view shown for the page at this position (the banner adds it to its pager). */
    Object onPageItemUpdate(ViewGroup parent, int position);
}
