/*
 * Keeps one group row's title, empty-state view, grid and that grid's own adapter, stored as the
 * row view's tag.
 */
package com.talretix.preparationtools.activity;

import android.widget.TextView;

import com.talretix.preparationtools.view.ExpandGridView;

class ActivityBrowseRecord$BrowseHolder {
    TextView                               title;
    TextView                               emptyView;
    ExpandGridView                         grid;
    ActivityBrowseRecord$BrowseGridAdapter gridAdapter;
}
