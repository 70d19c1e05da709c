/*
 * Swipe-enabled list adapter for the user's resources, reading rows straight from the activity's
 * resources list. For each row it binds the title, description, stage and grade, subject, time,
 * type label and cover image. It also wires swipe actions for tag, share and delete, plus a
 * checkbox shown only in select mode. generateView only inflates the layout and fillValues does
 * all the binding, so listeners are created afresh on each bind with that row's position.
 */
package com.talretix.preparationtools.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import net.wujingchao.android.view.SimpleTagImageView;

final class Activity_MyResource$MyAdapter extends BaseSwipeAdapter {
    final Activity_MyResource outerActivity;

    /**
     * The second argument becomes activity, the field every method below reads; while it is null,
     * getCount reports zero and no row is bound.
     */
    Activity_MyResource$MyAdapter(Activity_MyResource outerActivity, Activity_MyResource context) {
        super();
        this.outerActivity = outerActivity;
        this.activity = context;
    }

    Activity_MyResource activity;

    @Override
    public int getCount() {
        // The row count follows resources directly, so any change to that list must be followed by
        // notifyDataSetChanged before the list asks for rows again.
        return activity != null && activity.resources != null ? activity.resources.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity != null ? activity.resources.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe base class which view inside each row is the SwipeLayout it manages,
        // which lets the Single mode set by the activity keep only one row open.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // The row is inflated with the application context and no parent, so it is not attached to
        // the list here.
        return activity != null ? View.inflate(activity.getApplicationContext(), R.layout.item_resource_list_my, null) : null;
    }

    @Override
    public void fillValues(int position, View convertView) {
        if (activity != null) {
            TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
            TextView gradeText = (TextView) convertView.findViewById(R.id.tv_grade);
            TextView subjectText = (TextView) convertView.findViewById(R.id.tv_subject);
            SimpleTagImageView simpleTagImageView = (SimpleTagImageView) convertView.findViewById(R.id.iv_type);

            TextView tv_stage = (TextView) convertView.findViewById(R.id.tv_stage);
            TextView descriptionText = (TextView) convertView.findViewById(R.id.tv_description);
            LinearLayout taglayout = (LinearLayout) convertView.findViewById(R.id.tag);
            LinearLayout sharelayout = (LinearLayout) convertView.findViewById(R.id.share);
            LinearLayout deletelayout = (LinearLayout) convertView.findViewById(R.id.delete);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            TextView timeText = (TextView) convertView.findViewById(R.id.tv_time);
            View check2 = convertView.findViewById(R.id.ll_check);

            // The stage and grade names are joined and each occurrence of the 全部 text is removed;
            // if nothing is left, the stage view is hidden rather than showing an empty gap.
            String stages = Dictionary.stageNameFromIndex(activity.resources.get(position).getXueDuan())
                    + Dictionary.gradeNameFromIndex(activity.resources.get(position).getNianJi());
            stages = stages.replaceAll("全部", "");
            tv_stage.setText(stages);
            if (TextUtil.isEmpty(stages)) {
                tv_stage.setVisibility(View.GONE);
            } else {
                tv_stage.setVisibility(View.VISIBLE);
            }

            // Title and description may hold HTML markup and are rendered with Html.fromHtml; an
            // empty value sets an empty string so that a recycled row shows no text from an
            // earlier item.
            if (!TextUtils.isEmpty(activity.resources.get(position).getZiYuanBiaoTi()))
                nameText.setText(Html.fromHtml(activity.resources.get(position).getZiYuanBiaoTi()));
            else
                nameText.setText("");
            gradeText.setText(Dictionary.gradeNameFromIndex(activity.resources.get(position).getNianJi()));
            subjectText.setText(Dictionary.subjectNameFromIndex(activity.resources.get(position).getXueKe()));
            if (!TextUtils.isEmpty(activity.resources.get(position).getMiaoShu()))
                descriptionText.setText(Html.fromHtml(activity.resources.get(position).getMiaoShu()));
            else
                descriptionText.setText("");
            timeText.setText(DateTimeFormatUtil.format(activity.resources.get(position).getChuangJianShiJian()));

            //图标、素材类型颜色
            if (activity.resources.get(position).getZiYuanLeiXing() == 1) {
                activity.currentIcon = activity.iconType1;
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 2) {
                activity.currentIcon = activity.iconType2;
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 3) {
                activity.currentIcon = activity.iconType3;
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 4) {
                activity.currentIcon = activity.iconType4;
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 5) {
                activity.currentIcon = activity.iconType5;
            }
            //素材类型
            if (activity.resources.get(position).getZiYuanLeiXing() == 0) {
                simpleTagImageView.setTagText("资源");
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 1) {
                simpleTagImageView.setTagText("教案");
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 2) {
                simpleTagImageView.setTagText("视频");
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 3) {
                simpleTagImageView.setTagText("试题");
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 4) {
                simpleTagImageView.setTagText("试卷");
            } else if (activity.resources.get(position).getZiYuanLeiXing() == 5) {
                simpleTagImageView.setTagText("学习单");
            } else {
                simpleTagImageView.setTagText("");
            }
            // currentIcon is one field shared by all rows. It is assigned only for types 1 to 5,
            // and only those rows give it to Picasso as their placeholder and error image.
            if (activity.resources.get(position).getZiYuanLeiXing() >= 1 && activity.resources.get(position).getZiYuanLeiXing() <= 5) {
                Picasso.with(activity).load(URLHelper.getFullUrl(activity.resources.get(position).getZiYuanTuPianUrl())).placeholder(activity.currentIcon).error(activity.currentIcon).into(simpleTagImageView);
            } else {
                Picasso.with(activity).load(URLHelper.getFullUrl(activity.resources.get(position).getZiYuanTuPianUrl())).into(simpleTagImageView);
            }

            // New listeners are attached on every bind so that each captures this row's current
            // position rather than one left over from a recycled view.
            taglayout.setOnClickListener(new Activity_MyResource$MyAdapter$1(this, position, swipeLayout));
            sharelayout.setOnClickListener(new Activity_MyResource$MyAdapter$2(this, position, swipeLayout));
            deletelayout.setOnClickListener(new Activity_MyResource$MyAdapter$3(this, position, swipeLayout));
            check2.setOnClickListener(new Activity_MyResource$MyAdapter$4(this, checkBox));
            // Both the check area and the box follow inSelectMode, so entering or leaving select
            // mode needs only notifyDataSetChanged to show or hide them.
            if (activity.inSelectMode) {
                check2.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
            } else {
                check2.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
            }
            // The listener is set before setChecked, so that call writes this row's own state back
            // to its own position. In the other order, a recycled view would fire the previous
            // row's listener and overwrite that row's entry with this row's value.
            checkBox.setOnCheckedChangeListener(new Activity_MyResource$MyAdapter$5(this, position));
            // Relies on checkStates having an entry for each index in resources; the load handler
            // adds one State per appended item.
            checkBox.setChecked(activity.checkStates.get(position).isChecked);
        }
    }
}
