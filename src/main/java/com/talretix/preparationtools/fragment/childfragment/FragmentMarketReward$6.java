/*
 * Listener for a resource-type spinner that follows the sort spinner's pattern. It turns the type
 * label green, goes back to page 1, and stores the type id that Dictionary maps from the chosen
 * text. It then loads with every other filter and the current sortId unchanged.
 */
package com.talretix.preparationtools.fragment.childfragment;

import com.talretix.preparationtools.R;
import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.utils.Dictionary;

import java.util.List;

class FragmentMarketReward$6 implements AdapterView.OnItemSelectedListener {
    final FragmentMarketReward fragment;
    final List options;

    FragmentMarketReward$6(FragmentMarketReward fragment, List options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.typeLabel.setTextColor(this.fragment.getResources().getColor(R.color.text_selected_green));
        this.fragment.pageIndex = 1;
        this.fragment.resourceTypeId = Dictionary.getResourceTypeId((String) this.options.get(position));
        this.fragment.refreshLayout.setRefreshing(true);
        // At position 0 the label gets its fixed default text back. Other positions leave the
        // label text unchanged in this method.
        if (position == 0) {
            this.fragment.typeLabel.setText("类型");
        }
        // The existing sortId is passed on, so a sort chosen earlier stays applied.
        this.fragment.loadRewards(this.fragment.pageIndex, this.fragment.keyword, this.fragment.stageFilter, this.fragment.gradeFilter, this.fragment.subjectFilter, this.fragment.editionFilter, this.fragment.regionFilter, this.fragment.resourceTypeId, this.fragment.sortId);
        this.fragment.reloadData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
