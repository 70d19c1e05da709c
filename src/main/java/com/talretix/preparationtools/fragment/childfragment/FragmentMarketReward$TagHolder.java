/*
 * Caches one filter row's title and check-mark views in its tag.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.widget.ImageView;
import android.widget.TextView;

class FragmentMarketReward$TagHolder {
    ImageView checkMark;
    TextView title;
}
