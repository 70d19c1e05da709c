/*
 * Listener for the overall rating bar; it stores the new rating after passing it through
 * DecimalFormatUtil.formatScore.
 */
package com.talretix.preparationtools.activity;

import android.widget.RatingBar;

import com.talretix.preparationtools.utils.DecimalFormatUtil;

class Activity_AddComment$3 implements RatingBar.OnRatingBarChangeListener {
	final Activity_AddComment activity;
	
	 Activity_AddComment$3(Activity_AddComment activity)
	  {
	    this.activity = activity;
	  }

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser){
		activity.rating = rating;
		activity.rating = DecimalFormatUtil.formatScore(Float.valueOf(activity.rating));
		// While the ratings are linked, the sub-rating listeners write tvScore themselves, so this
		// listener leaves it alone.
		if(!activity.ratingsLinked)
			activity.tvScore.setText(""+activity.rating);
	}
}
