/*
 * List adapter over Activity_Subject's subjects list. It reads the activity's field on each call,
 * so it reflects whichever list is set there. Each row is inflated fresh from item_tag_check with
 * its label set to the subject name.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class Activity_Subject$MyAdapter extends BaseAdapter
{
    final Activity_Subject activity;

    Activity_Subject$MyAdapter(Activity_Subject subject)
    {
        activity = subject;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the ListView shows no rows.
        return this.activity.subjects == null ? 0 : this.activity.subjects.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.activity.subjects.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is never reused, so each row starts with its check icon in the layout's
        // default state.
        View view = View.inflate(this.activity.getApplicationContext(), R.layout.item_tag_check, null);
        ((TextView)view.findViewById(R.id.label)).setText((CharSequence)this.activity.subjects.get(position));
        return view;
    }
}
