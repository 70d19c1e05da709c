/*
 * Click listener for the filter popup list. It closes the popup, restores the down arrow, and
 * shows the chosen text. It then clears the keyword and every other filter and derives sortId from
 * the chosen text. The pick is recorded under currentFilterKey so the popup adapter can mark it,
 * and the keyboard is hidden. It sets the refresh indicator but does not call loadRewards itself.
 */
package com.talretix.preparationtools.fragment.childfragment;

import com.talretix.preparationtools.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.KeyBoardUtils;

class FragmentMarketReward$9 implements AdapterView.OnItemClickListener {
    final FragmentMarketReward fragment;

    FragmentMarketReward$9(FragmentMarketReward fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Drawable drawable = this.fragment.getResources().getDrawable(R.drawable.arrow_down_reward);
        this.fragment.filterLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        this.fragment.popupWindow.dismiss();
        this.fragment.filterLabel.setText((CharSequence) this.fragment.filterOptions.get(position));
        this.fragment.pageIndex = 1;
        // The response handler raises this counter after each short page, so it starts again from
        // 0 for the new filter.
        this.fragment.noMoreDataCount = 0;
        this.fragment.keyword = null;
        this.fragment.stageFilter = null;
        this.fragment.gradeFilter = null;
        this.fragment.subjectFilter = null;
        this.fragment.editionFilter = null;
        this.fragment.regionFilter = null;
        this.fragment.resourceTypeId = null;
        this.fragment.sortId = Dictionary.getSortId(this.fragment.filterOptions.get(position));
        this.fragment.refreshLayout.setRefreshing(true);
        // MyItemAdapter reads this same entry to place the check mark. notifyDataSetChanged
        // redraws the rows so the mark moves to the new pick.
        this.fragment.selectedPositions.put(this.fragment.currentFilterKey, position);
        this.fragment.filterAdapter.notifyDataSetChanged();
        KeyBoardUtils.hideKeyboard(this.fragment.getActivity());
    }
}
