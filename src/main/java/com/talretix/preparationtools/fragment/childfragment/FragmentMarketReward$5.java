/*
 * Listener for a sort spinner. Each pick turns the sort label green, maps the chosen option text
 * to a sort id through Dictionary, and resets to page 1. It then starts a load with every current
 * filter of the fragment plus the new sort id.
 */
package com.talretix.preparationtools.fragment.childfragment;

import com.talretix.preparationtools.R;
import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.utils.Dictionary;

import java.util.List;

class FragmentMarketReward$5 implements AdapterView.OnItemSelectedListener {
    final FragmentMarketReward fragment;
    final List options;

    FragmentMarketReward$5(FragmentMarketReward fragment, List options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.sortLabel.setTextColor(this.fragment.getResources().getColor(R.color.text_selected_green));
        // The spinner position indexes options, so the list must follow the adapter's item order.
        this.fragment.sortId = Dictionary.getSortId((String) this.options.get(position));
        // The response handler clears rewardList only when pageIndex is 1, so this reset makes the
        // new sort replace the old items instead of appending to them.
        this.fragment.pageIndex = 1;
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.loadRewards(this.fragment.pageIndex, this.fragment.keyword, this.fragment.stageFilter, this.fragment.gradeFilter, this.fragment.subjectFilter, this.fragment.editionFilter, this.fragment.regionFilter, this.fragment.resourceTypeId, this.fragment.sortId);
        this.fragment.reloadData();
    }

    /**
     * Left empty, so the previous sort id stays in force.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
