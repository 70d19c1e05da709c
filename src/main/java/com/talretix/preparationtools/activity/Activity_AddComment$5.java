/*
 * Listener for the third rating bar, behaving like the second bar's. It records rating3 and shows
 * it in tvScore3. It then writes the three-way mean to tvScore and, after
 * DecimalFormatUtil.roundRating, to the overall bar.
 */
package com.talretix.preparationtools.activity;

import android.widget.RatingBar;

import com.talretix.preparationtools.utils.DecimalFormatUtil;

import in.srain.cube.util.CLog;

class Activity_AddComment$5 implements RatingBar.OnRatingBarChangeListener {
	final Activity_AddComment activity;
	
	 Activity_AddComment$5(Activity_AddComment activity)
	  {
	    this.activity = activity;
	  }

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.rating3 = rating;
		activity.tvScore3.setText(DecimalFormatUtil.format(Float.valueOf(activity.rating3))+"");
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
	  activity.rating =DecimalFormatUtil.roundRating(activity.rating);
	  // setRating on rbRate can also run rbRate's own listener with fromUser false, and that call
	  // still sees the old value of ratingsLinked.
	  activity.rbRate.setRating(activity.rating);
	  activity.ratingsLinked = true;
	 
	  
	}
}
