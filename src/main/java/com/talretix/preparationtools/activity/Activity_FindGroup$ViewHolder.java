/*
 * Caches a result row's avatar and name views so a recycled row does not look them up again.
 */
package com.talretix.preparationtools.activity;

import android.widget.TextView;

import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

public class Activity_FindGroup$ViewHolder
{
    RoundedImageView avatarImage;
    TextView nameText;
    
    public Activity_FindGroup$ViewHolder() {
        super();
    }
}
