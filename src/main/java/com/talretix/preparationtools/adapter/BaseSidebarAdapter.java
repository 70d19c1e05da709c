package com.talretix.preparationtools.adapter;

import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/** A list adapter whose rows fall in letter sections, for a list with a Sidebar beside it. */
public abstract class BaseSidebarAdapter extends BaseAdapter implements SectionIndexer {
}
