/*
 * Loads the picture at URLHelper.getFullUrl(userId) into an ImageView with Picasso, showing the
 * x30 drawable while loading and on failure. A null context skips the load.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.widget.ImageView;

import com.talretix.preparationtools.R;
import com.squareup.picasso.Picasso;

public class UserUtils {

	public static void loadImage(Context context, String userId,
			ImageView imageView){
		
		if(context != null){
			Picasso.with(context.getApplicationContext())
					.load(URLHelper.getFullUrl(userId ))
					.placeholder(R.drawable.x30)
					.error(R.drawable.x30)
					.into(imageView);
		}
		
		
	}
	
}
