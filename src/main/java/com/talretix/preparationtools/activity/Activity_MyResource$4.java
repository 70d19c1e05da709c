/*
 * Reacts to a tag chosen in the popup. It updates the header label, records the index so the popup
 * can mark it, leaves select mode and closes the popup. It then restarts loading from page one,
 * filtered by that tag's id, with every other filter and the keyword cleared.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.talretix.preparationtools.R;

class Activity_MyResource$4 implements Activity_MyResource$_OnItemClickListener {
    final Activity_MyResource activity;

    Activity_MyResource$4(Activity_MyResource activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(View v, int position) {
        activity.tagArrow.setImageResource(R.drawable.image_expand);
        activity.tagText.setText(activity.tagPopupAdapter.getTagInfo(position).getBiaoQianMing());
        // The stored index is what lvPopuAdapter compares each row against to decide where the
        // check icon appears.
        activity.tagSelection.put(activity.selectionKey, position);
        // 退出多选模式
        activity.exitSelectMode();
        activity.popupWindow.dismiss();
        // 根据标签id搜索
        activity.tagId = activity.tagList.get(position).getBiaoQianId();
        // 筛选项重置
        activity.priceMin = null;
        activity.priceMax = null;
        activity.subjectId = null;
        activity.stageId = null;
        activity.gradeId = null;
        activity.typeId = null;
        activity.sourceId = null;
        activity.keyword = null;
        activity.emptyPages = 0;
        activity.pageIndex = 1;
        activity.listView.setRefreshing();

    }
}
