/*
 * Binds resourceList entries to swipeable rows. getCount and getItem read the activity's
 * resourceList, and generateView inflates the row layout. fillValues fills the text fields, picks
 * a cover image and tag by resource type, and attaches new click and check listeners carrying the
 * row position. Each row's checkbox mirrors stateList at the same index, so resourceList and
 * stateList must keep equal length and order. The activity's isEditMode decides whether the check
 * area is shown.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import net.wujingchao.android.view.SimpleTagImageView;

public class Activity_MyResource_Temp_Parent$MyAdapter extends BaseSwipeAdapter {

    /**
     * Holds the index most recently bound by fillValues, not a user selection; getPosition returns
     * it.
     */
    public int position;
    /**
     * Source of the data, views, images and click callbacks used when binding rows.
     */
    Activity_MyResource_Temp_Parent activity;
    /**
     * Used by the checkbox listener to scan stateList and set the select-all label.
     */
    final Activity_MyResource_Temp_Parent owner;

    /**
     * The first argument becomes owner and the second becomes activity.
     */
    Activity_MyResource_Temp_Parent$MyAdapter(Activity_MyResource_Temp_Parent activity,Activity_MyResource_Temp_Parent activity1) {
        super();
        owner = activity;
        this.activity = activity1;
    }

    @Override
    public int getCount() {
        // A missing activity or list yields zero rows, so the list is simply empty.
        if (activity == null || null == activity.resourceList)
            return 0;
        else
            return activity.resourceList.size();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public Object getItem(int i) {
        if (activity != null)
            return activity.resourceList.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an id changes when earlier rows are deleted.
        return (long) i;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same view id, which BaseSwipeAdapter uses to find the SwipeLayout
        // inside each row.
        return R.id.swipelayout;
    }

    @Override
    public View generateView(int i, ViewGroup viewgroup) {
        if (activity != null)
            return View.inflate(activity, R.layout.item_my_resource, null);
        else
            return null;
    }

    @Override
    public void fillValues(int i, View view) {
        if (activity == null)
            return;
        // Overwritten on every bind, so after scrolling it holds whichever row was bound last.
        position = i;
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        TextView gradeText = (TextView) view.findViewById(R.id.grade_text);
        TextView subjectText = (TextView) view.findViewById(R.id.subject_text);
        SimpleTagImageView coverImage = (SimpleTagImageView) view.findViewById(R.id.cover_image);
        TextView stageGradeText = (TextView) view.findViewById(R.id.stage_grade_text);
        TextView descriptionText = (TextView) view.findViewById(R.id.description_text);
        LinearLayout primaryActionLayout = (LinearLayout) view.findViewById(R.id.primary_action_layout);
        LinearLayout secondaryActionLayout = (LinearLayout) view.findViewById(R.id.secondary_action_layout);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        SwipeLayout swipelayout = (SwipeLayout) view.findViewById(R.id.swipelayout);
        TextView timeText = (TextView) view.findViewById(R.id.tv_time);
        View checkArea = view.findViewById(R.id.ll_check_area);
        LinearLayout extraLayout = (LinearLayout) view.findViewById(R.id.extra_layout);
        // Stage name and grade name are joined, then every occurrence of the excluded string is
        // removed. For example, if both names equal that string, the result is empty and the view
        // is hidden below.
        String s = (new StringBuilder()).append(Dictionary.stageNameFromIndex(activity.resourceList.get(i).getXueDuan())).append(Dictionary.gradeNameFromIndex(activity.resourceList.get(i).getNianJi())).toString().replaceAll("\u5168\u90E8", "");
        stageGradeText.setText(s);
        if (TextUtil.isEmpty(s))
            stageGradeText.setVisibility(View.GONE);
        else
            stageGradeText.setVisibility(View.VISIBLE);
        titleText.setText(activity.resourceList.get(i).getZiYuanBiaoTi());
        gradeText.setText(Dictionary.gradeNameFromIndex(activity.resourceList.get(i).getNianJi()));
        subjectText.setText(Dictionary.subjectNameFromIndex(activity.resourceList.get(i).getXueKe()));
        // Description text is rendered as HTML. A null description sets empty text, so a recycled
        // row does not keep the previous row's text.
        if (activity.resourceList.get(i).getMiaoShu() != null) {
            Spanned spanned = Html.fromHtml(activity.resourceList.get(i).getMiaoShu());
            descriptionText.setText(spanned);
        } else {
            descriptionText.setText("");
        }
        // The creation time is formatted by DateTimeFormatUtil before display.
        timeText.setText(DateTimeFormatUtil.format(activity.resourceList.get(i).getChuangJianShiJian()));
        // pick the default image and tag text by resource type
        if (activity.resourceList.get(i).getZiYuanLeiXing().intValue() == 1) {
            activity.defaultImage = activity.lessonPlanImage;
            // defaultImage is a field shared on the activity and is read by the Picasso call
            // below. A type outside 1 to 5 leaves it unchanged and clears the tag text; such a row
            // does not use defaultImage.
            coverImage.setTagText("\u6559\u6848");
        } else if (activity.resourceList.get(i).getZiYuanLeiXing().intValue() == 2) {
            activity.defaultImage = activity.videoImage;
            coverImage.setTagText("\u89C6\u9891");
        } else if (activity.resourceList.get(i).getZiYuanLeiXing().intValue() == 3) {
            activity.defaultImage = activity.questionImage;
            coverImage.setTagText("\u8BD5\u9898");
        } else if (activity.resourceList.get(i).getZiYuanLeiXing().intValue() == 4) {
            activity.defaultImage = activity.paperImage;
            coverImage.setTagText("\u8BD5\u5377");
        } else if (activity.resourceList.get(i).getZiYuanLeiXing().intValue() == 5) {
            activity.defaultImage = activity.studySheetImage;
            coverImage.setTagText("\u5B66\u4E60\u5355");
        } else {
            coverImage.setTagText("");
        }
        // defaultImage is set for this row only for types 1 to 5, so only those rows use it.
        if (activity.resourceList.get(i).getZiYuanLeiXing().intValue() >= 1 && activity.resourceList.get(i).getZiYuanLeiXing().intValue() <= 5) {
            // Types 1 to 5 use the type's image both while loading and when loading fails.
            Picasso.with(activity).load(URLHelper.getFullUrl(activity.resourceList.get(i).getZiYuanTuPianUrl())).placeholder(activity.defaultImage).error(activity.defaultImage).into(coverImage);
        } else {
            Picasso.with(activity).load(URLHelper.getFullUrl(activity.resourceList.get(i).getZiYuanTuPianUrl())).into(coverImage);
        }
        // New listeners are made on every bind because row views are recycled, and each listener
        // must carry this bind's position and swipe layout.
        primaryActionLayout.setOnClickListener(new Activity_MyResource_Temp_Parent$MyAdapter$1(this, i, swipelayout));
        secondaryActionLayout.setOnClickListener(new Activity_MyResource_Temp_Parent$MyAdapter$2(this, i, swipelayout));
        contentLayout.setOnClickListener(new Activity_MyResource_Temp_Parent$MyAdapter$3(this, i, swipelayout));
        checkArea.setOnClickListener(new Activity_MyResource_Temp_Parent$MyAdapter$4(this, checkbox));
        // The check area and checkbox show only in edit mode; a change of isEditMode appears only
        // once rows are rebound.
        if (activity.isEditMode) {
            checkArea.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.VISIBLE);
        }else {
            checkArea.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
        }
        // The new listener is attached before setChecked, so a recycled view's old listener, which
        // holds the old position, never gets this state change.
        checkbox.setOnCheckedChangeListener(new Activity_MyResource_Temp_Parent$MyAdapter$5(this, i));
        // The stored state from stateList is applied to the row; if it differs from the current
        // check, the listener above writes it back and updates the label.
        checkbox.setChecked(activity.stateList.get(i).isChecked);
    }

}
