/*
 * Keeps one grid cell's avatar, nickname and read-time views, stored as the view's tag.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityBrowseRecord$BrowseGridHolder {
    protected ImageView avatar;
    protected TextView  nickname;
    protected TextView  time;
}
