/*
 * Click span that opens the image review screen for one image: the clicked URL is sent as a
 * single-item list with position 0.
 */
package com.talretix.preparationtools.utils.imagedownload;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_ImageReview;

import java.util.ArrayList;

class ImageClick extends ClickableSpan {

        private String url;
        private Context context;
        /**
         * Keeps the context used to start the activity and the URL to show.
         */
        public ImageClick(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // The list always holds exactly one URL, so 0 is its only valid position.
            ArrayList<String> imageUrl = new ArrayList<>();
            imageUrl.add(url);
            intent.putStringArrayListExtra("ImageUrl", imageUrl);
            intent.putExtra("CurrentPosition", 0);
            intent.setClass(context, Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//without it there's a forced crash
            context.startActivity(intent);

        }
    }
