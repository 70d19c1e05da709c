/*
 * Listener for the fourth rating bar, matching the second and third bars. It records rating4 and
 * shows it in tvScore4, then recomputes and shows the three-way mean and links the ratings.
 */
package com.talretix.preparationtools.activity;

import android.widget.RatingBar;

import com.talretix.preparationtools.utils.DecimalFormatUtil;

import in.srain.cube.util.CLog;

class Activity_AddComment$6 implements RatingBar.OnRatingBarChangeListener {
	final Activity_AddComment activity;
	
	 Activity_AddComment$6(Activity_AddComment activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public void onRatingChanged(RatingBar ratingBar, float rating,
	    boolean fromUser) {
	  activity.rating4 = rating;
	  activity.tvScore4.setText(DecimalFormatUtil.format(Float.valueOf(activity.rating4))+"");
	  activity.rating = 
	    (activity.rating2 + activity.rating3 + activity.rating4)
	    / 3.0f;
	  
	  
	  CLog.d(activity.simpleName, "(rating2 + rating3 + rating4) / (3.0f)  = (" 
			  + activity.rating2 +"+" 
			  + activity.rating3 +"+"
			  + activity.rating4 
			  + ") / (3.0f) = "
			  + activity.rating );
	 
	  
	  // tvScore shows the unrounded mean, while rbRate gets the roundRating value; for example, 5,
	  // 5 and 4 give 14/3 ≈ 4.67 before formatting.
	  activity.tvScore.setText(DecimalFormatUtil.formatScore((Float.valueOf(activity.rating)))+"");
	  activity.rating = DecimalFormatUtil.roundRating(activity.rating);
	  activity.rbRate.setRating(activity.rating);
	  activity.ratingsLinked = true;
	 
	  
	 }
}
