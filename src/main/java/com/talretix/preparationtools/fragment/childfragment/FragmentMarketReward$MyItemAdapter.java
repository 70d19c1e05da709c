/*
 * Adapter for the filter popup that shows fragment.filterOptions. Each row comes from
 * item_tag_check, with a TagHolder cached in its tag. The check mark shows only on the row whose
 * position equals the selectedPositions entry for currentFilterKey, so changing that entry and
 * notifying moves the mark.
 */
package com.talretix.preparationtools.fragment.childfragment;

import com.talretix.preparationtools.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class FragmentMarketReward$MyItemAdapter extends BaseAdapter {
    final FragmentMarketReward fragment;

    FragmentMarketReward$MyItemAdapter(FragmentMarketReward fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null option list counts as zero rows.
        if (this.fragment.filterOptions == null) {
            return 0;
        }
        return this.fragment.filterOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.filterOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FragmentMarketReward$TagHolder tagHolder;
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            tagHolder = new FragmentMarketReward$TagHolder();
            convertView = View.inflate(this.fragment.getActivity(), R.layout.item_tag_check, null);
            tagHolder.title = ((TextView) convertView.findViewById(R.id.label));
            tagHolder.checkMark = ((ImageView) convertView.findViewById(R.id.check_icon));
            convertView.setTag(tagHolder);
        } else {
            tagHolder = (FragmentMarketReward$TagHolder) convertView.getTag();
        }
        // An entry for currentFilterKey must exist, because unboxing a missing one throws
        // NullPointerException. For example, with an entry of 2 only row 2 shows the mark.
        if (position == this.fragment.selectedPositions.get(this.fragment.currentFilterKey).intValue()) {
            tagHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed because a recycled view may still show the mark from its previous
            // row.
            tagHolder.checkMark.setVisibility(View.GONE);
        }
        tagHolder.title.setText((CharSequence) this.fragment.filterOptions.get(position));
        return convertView;
    }
}
