/*
 * Caches one resource row's image and four text views; the adapter stores it as the row's tag so
 * lookups happen only on inflation.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Activity_BidSelectPrice$MyHodler {
    final Activity_BidSelectPrice activity;
    ImageView imageView;
    TextView gradeText;
    TextView subjectText;
    TextView titleText;
    TextView stageText;

    Activity_BidSelectPrice$MyHodler(Activity_BidSelectPrice activity) {
        this.activity = activity;
    }
}
