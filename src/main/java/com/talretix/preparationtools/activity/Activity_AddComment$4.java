/*
 * Listener for the second rating bar. It records rating2, shows it in tvScore2, and recomputes the
 * overall rating as the mean of the three sub-ratings. It then pushes that mean into tvScore and
 * the overall bar and marks the ratings as linked.
 */
package com.talretix.preparationtools.activity;

import android.widget.RatingBar;

import com.talretix.preparationtools.utils.DecimalFormatUtil;

import in.srain.cube.util.CLog;

class Activity_AddComment$4 implements RatingBar.OnRatingBarChangeListener {
	final Activity_AddComment activity;
	
	 Activity_AddComment$4(Activity_AddComment activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public void onRatingChanged(RatingBar ratingBar, float rating,
	    boolean fromUser) {
	  activity.rating2 = rating;
	  activity.tvScore2.setText(DecimalFormatUtil.format(Float.valueOf(activity.rating2))+"");
	  // Sub-ratings that have not been set yet count as 0; for example, 5, 4 and 3 give (5+4+3)/3
	  // = 4.0.
	  activity.rating = 
	    (activity.rating2 + activity.rating3 + activity.rating4)
	    / 3.0f;
	  
	  
	  CLog.d(activity.simpleName, "(rating2 + rating3 + rating4) / (3.0f)  = (" 
			  + activity.rating2 +"+" 
			  + activity.rating3 +"+"
			  + activity.rating4 
			  + ") / (3.0f) = "
			  + activity.rating );
	 
	  
	  activity.tvScore.setText(DecimalFormatUtil.formatScore((Float.valueOf(activity.rating)))+"");
	  activity.rating = DecimalFormatUtil.roundRating(activity.rating);
	  activity.rbRate.setRating(activity.rating);
	  activity.ratingsLinked = true;
	 
	  
	 }
}
