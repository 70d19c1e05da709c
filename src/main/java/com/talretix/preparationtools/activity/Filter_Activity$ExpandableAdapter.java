/*
 * Supplies the filter screen's ExpandableListView with its four groups, reading all data from
 * lists held by the owning Filter_Activity. Each group header shows a title from groupTitles, the
 * current choice from selectedValues, and an up or down arrow. Each group's child is a whole panel
 * of option views, inflated from a layout chosen by group position. After inflating a panel it
 * passes the view to one of the activity's find methods, which store the option views in activity
 * fields and make the activity their click listener, so choices flow back through
 * Filter_Activity.onClick.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;

class Filter_Activity$ExpandableAdapter extends BaseExpandableListAdapter {


    /**
     * Holds the shared lists and receives option clicks; the activity field serves as the Context
     * for inflation.
     */
    final Filter_Activity filterActivity;

    Activity activity;



    public Filter_Activity$ExpandableAdapter(Filter_Activity filterActivity,  Activity activity)
    {
        super();
        this.filterActivity = filterActivity;
        this.activity = activity;
    }



    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildText(groupPosition,childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Each childOptions entry holds a single comma-joined string, so this returns 1 and every
        // group shows one child panel.
        return filterActivity.childOptions.get(groupPosition).size();
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        //内部获取一个个子布局的方法
        //childOptions.get(groupPosition).get(childPosition)就是筛选条件
        return createChildView(filterActivity.childOptions.get(groupPosition)
                .get(childPosition), groupPosition);
    }


    @Override
    public Object getGroup(int groupPosition) {
        // Group data is the selected value, which is an empty string while nothing is chosen.
        return filterActivity.selectedValues.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return filterActivity.selectedValues.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        //加载group布局的方法
        return createGroupView(filterActivity.selectedValues.get(groupPosition), filterActivity.groupTitles.get(groupPosition), isExpanded);
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public String getChildText(int groupPos , int childpos)
    {
        //获取子布局的List
        return filterActivity.childOptions.get(groupPos).get(childpos);
    }

    /**
     * The value argument is not read; groupPosition alone picks the layout, and a position outside
     * 0–3 returns null. A new panel is inflated on every call because convertView is not passed
     * down. Each find call then rebinds the activity's option fields to the new views.
     */
    public View createChildView(String value , final int groupPosition)
    {
        //开始加载子布局
        //value就是筛选条件
        View view = null;
        if(groupPosition == 0){
            //加载第一个布局,让布局从布局文件里面被初始化出来
            view = View.inflate(activity, R.layout.preparation_book_filter_price_1, null);
            filterActivity.findPriceView(view);
        }else if(groupPosition == 1){
            view = View.inflate(activity, R.layout.preparation_book_filter_subject, null);
            filterActivity.findSubjectView(view);
        }else if(groupPosition == 2){
            view = View.inflate(activity, R.layout.preparation_book_filter_xueduan, null);
            filterActivity.findXueDuanView(view);
        }else if(groupPosition == 3){
            // The grade layout follows the chosen stage: stageIndex 1, 2 or 3 picks the layout for
            // that stage, while 0, -1 or any other value falls back to the full grade layout.
            if(filterActivity.stageIndex == 0){
                view = View.inflate(activity, R.layout.preparation_book_filter_nianji, null);
            }else if(filterActivity.stageIndex == 1){
                view = View.inflate(activity, R.layout.preparation_book_filter_nianji_xiaoxue, null);
            }else if(filterActivity.stageIndex == 2){
                view = View.inflate(activity, R.layout.preparation_book_filter_nianji_chuzhong, null);
            }else if(filterActivity.stageIndex == 3){
                view = View.inflate(activity, R.layout.preparation_book_filter_nianji_gaozhong, null);
            }else {
                view = View.inflate(activity, R.layout.preparation_book_filter_nianji, null);
            }
            filterActivity.findNianJiView(view);
        }
        return view;
    }


    /**
     * Inflates a fresh header on each call; the arrow points up while the group is expanded and
     * down otherwise, and value is shown beside the group title.
     */
    public View createGroupView(String value , String group , boolean isExpanded)
    {
        //创建分组标题的View
        View view = View.inflate(activity, R.layout.preparation_book_filter_expandable_group_layout, null);
        TextView groupTextView = (TextView) view.findViewById(R.id.groupTextView);
        ImageView icon = (ImageView)view.findViewById(R.id.expandImage);
        TextView selectText = (TextView)view.findViewById(R.id.selectText);
        if(isExpanded){
            icon.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        }else{
            icon.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        }
        groupTextView.setText(group);
        selectText.setText(value);
        return view;
    }

}
