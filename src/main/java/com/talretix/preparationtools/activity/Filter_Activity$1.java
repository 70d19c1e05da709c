/*
 * Handles taps on the filter list's group headers and records the last tapped group in the
 * activity's expandedGroup field. The first tap expands that group. Tapping a different group
 * collapses the previous one and expands the new one. Tapping the same group again toggles it.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * group点击事件
 */
class Filter_Activity$1 implements ExpandableListView.OnGroupClickListener {
  final Filter_Activity filterActivity;
 
  Filter_Activity$1(Filter_Activity activity) {
    this.filterActivity = activity;
  }
  
  @Override
  public boolean onGroupClick(ExpandableListView parent,
      View v, int groupPosition, long id) {
    // 如果expandedGroup是-1的时候还没有展开过的组
    if (filterActivity.expandedGroup == -1) {
      filterActivity.expandableList.expandGroup(groupPosition);
    }
    if ((filterActivity.expandedGroup != -1) && (filterActivity.expandedGroup != groupPosition)) {
      // 如果有展开的组并且展开的不是同一组则收缩展开的那一组，并展开点击的这一组
      filterActivity.expandableList.collapseGroup(filterActivity.expandedGroup);
      filterActivity.expandableList.expandGroup(groupPosition);
    } else if (filterActivity.expandedGroup == groupPosition) {
      if (filterActivity.expandableList.isGroupExpanded(groupPosition)) {
        // 如果点击的组已展开，则收缩
        filterActivity.expandableList.collapseGroup(groupPosition);
      } else if (!filterActivity.expandableList.isGroupExpanded(groupPosition)) {
        // 如果点击的组没有展开，则展开
        filterActivity.expandableList.expandGroup(groupPosition);
      }
    }
    // 记录点击的组
    filterActivity.expandedGroup = groupPosition;

    // Returning true marks the click as handled, so the list does not run its own expand or
    // collapse on top of this.
    return true;
  }
}
