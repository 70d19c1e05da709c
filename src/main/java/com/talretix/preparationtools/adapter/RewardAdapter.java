/*
 * Binds a list of XuanShang records to reward rows in a RecyclerView built on UltimateViewAdapter.
 * The constructor loads five type icons once. onCreateViewHolder inflates a row and looks up its
 * views. onBindViewHolder turns the adapter position into a list index, skipping a custom header
 * when one is set, then fills the row using Dictionary, DecimalFormatUtil and DateTimeFormatUtil.
 * The three header overrides turn sticky section headers off.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.XuanShang;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import net.wujingchao.android.view.SimpleTagImageView;

import java.util.List;

public class RewardAdapter extends UltimateViewAdapter<RewardAdapter.RewardAdapterViewHolder> {
    /**
     * The caller's list itself is kept, so the count and each bind read whatever the list holds at
     * that moment; a null list counts as empty.
     */
    private List<XuanShang> rewardList;
    private Context context;

    /**
     * Loaded once here and shared by every row, so binding only swaps references instead of
     * loading a drawable per row.
     */
    private Drawable lessonIcon, videoIcon, questionIcon, testPaperIcon, studyListIcon;

    public RewardAdapter(Context context, List<XuanShang> rewardList){
        this.rewardList = rewardList;
        this.context = context;

        // Above API 21 the Context overload loads the icons; at 21 and below the Resources
        // overload loads the same five drawables.
        if(Build.VERSION.SDK_INT > 21){
            lessonIcon = context.getDrawable(R.drawable.ic_jiaoan_cricle);
            videoIcon = context.getDrawable(R.drawable.ic_shiping_cricle);
            questionIcon = context.getDrawable(R.drawable.ic_shiti_cricle);
            testPaperIcon = context.getDrawable(R.drawable.ic_shijuan_cricle);
            studyListIcon = context.getDrawable(R.drawable.ic_xuexidan_cricle);
        }else{
            lessonIcon = context.getResources().getDrawable(R.drawable.ic_jiaoan_cricle);
            videoIcon = context.getResources().getDrawable(R.drawable.ic_shiping_cricle);
            questionIcon = context.getResources().getDrawable(R.drawable.ic_shiti_cricle);
            testPaperIcon = context.getResources().getDrawable(R.drawable.ic_shijuan_cricle);
            studyListIcon = context.getResources().getDrawable(R.drawable.ic_xuexidan_cricle);
        }
    }

    /**
     * Caches a row's views so binding avoids repeated findViewById calls; adapter points back to
     * the owning adapter.
     */
    public static class RewardAdapterViewHolder extends UltimateRecyclerviewViewHolder {
        final RewardAdapter adapter;
        TextView stageGradeText, titleText, categoryText, subjectText, bidCountText,
                averagePriceText, priceRangeText, createDateText, createTimeRawText;
        SimpleTagImageView typeTagImage;

        public RewardAdapterViewHolder(RewardAdapter adapter, View itemView, boolean isItem) {
            super(itemView);
            this.adapter = adapter;

            // Holders made with isItem false keep every view field null, so they must not reach
            // the item branch of onBindViewHolder.
            if(isItem){
                stageGradeText = (TextView) itemView.findViewById(R.id.reward_stage_grade_text);
                titleText = (TextView) itemView.findViewById(R.id.reward_title_text);
                categoryText = (TextView) itemView.findViewById(R.id.reward_category_text);
                subjectText = (TextView) itemView.findViewById(R.id.reward_subject_text);
                bidCountText = (TextView) itemView.findViewById(R.id.reward_bidcount_text);
                averagePriceText = (TextView) itemView.findViewById(R.id.reward_average_price_text);
                priceRangeText = (TextView) itemView.findViewById(R.id.reward_price_range_text);
                createTimeRawText = (TextView) itemView.findViewById(R.id.reward_create_time_raw_text);
                createDateText = (TextView) itemView.findViewById(R.id.reward_create_date_text);
                typeTagImage = (SimpleTagImageView) itemView.findViewById(R.id.reward_type_tag_image);
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return rewardList == null ? 0 : rewardList.size();
    }

    @Override
    public RewardAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_wellchosen_item, parent, false);
        return new RewardAdapterViewHolder(this, view, true);
    }

    @Override
    public RewardAdapterViewHolder getViewHolder(View view) {
        // Used for views that are not reward rows, so the view lookups are skipped.
        return new RewardAdapterViewHolder(this, view, false);
    }

    @Override
    public void onBindViewHolder(RewardAdapterViewHolder holder, int position) {
        //判断下标是否越界  ,数据集合+头+脚步
        if (position < getItemCount()
                && (customHeaderView != null ? position <= rewardList.size() : position < rewardList.size())
                && (customHeaderView != null? position > 0 : true)) {
            // With a header, positions 1 to 3 over a three-item list become indexes 0 to 2 and
            // position 0 is left unbound; without a header, positions 0 to 2 pass through
            // unchanged.
            position = customHeaderView != null ? position - 1 : position;

            String stageGradeText = Dictionary.getStageName(rewardList.get(position).getXueDuan()) + Dictionary.getGradeName(rewardList.get(position).getNianJi());
            // Removes every "全部" from the joined stage and grade names; if both lookups return
            // exactly "全部", the text becomes empty and the view is hidden below.
            stageGradeText = stageGradeText.replaceAll("全部", "");
            holder.stageGradeText.setText(stageGradeText);
            if(TextUtil.isBlank(stageGradeText)){
                holder.stageGradeText.setVisibility(View.GONE);
            } else {
                holder.stageGradeText.setVisibility(View.VISIBLE);
            }

            // The empty branch still sets the text, so a recycled holder never keeps the previous
            // row's title.
            if(!TextUtils.isEmpty(rewardList.get(position).getBiaoTi())){
                holder.titleText.setText(rewardList.get(position).getBiaoTi());
            } else {
                holder.titleText.setText("");
            }

            holder.subjectText.setText(Dictionary.getSubjectName(rewardList.get(position).getXueKe()));
            holder.bidCountText.setText("竞标" + "(" + rewardList.get(position).getJingBiaoRenShuLiang() + ")");
            holder.averagePriceText.setText("平均价格" + "(" + DecimalFormatUtil.format(rewardList.get(position).getPingJunJiaGe()) + ")");
            holder.createTimeRawText.setText(rewardList.get(position).getChuangJianShiJian());
            // Shows "￥" + low + "~" + high, both run through DecimalFormatUtil; formatted values
            // "10" and "50" give "￥10~50".
            holder.priceRangeText.setText("￥" + DecimalFormatUtil.format(rewardList.get(position).getJiaGeQi())+ "~" + DecimalFormatUtil.format(rewardList.get(position).getJiaGeZhi()));
            // The same creation time appears twice: raw in one view and through
            // DateTimeFormatUtil.formatDate in this one.
            holder.createDateText.setText(DateTimeFormatUtil.formatDate(rewardList.get(position).getChuangJianShiJian()));

            // Type values 1 to 5 each pick one preloaded icon and its tag text; any other value
            // sets neither.
            if (rewardList.get(position).getXuanShangLeiXing() == 1) {
                holder.typeTagImage.setImageDrawable(lessonIcon);
                holder.typeTagImage.setTagText("教案");
            } else if (rewardList.get(position).getXuanShangLeiXing() == 2) {
                holder.typeTagImage.setImageDrawable(videoIcon);
                holder.typeTagImage.setTagText("视频");
            } else if (rewardList.get(position).getXuanShangLeiXing() == 3) {
                holder.typeTagImage.setImageDrawable(questionIcon);
                holder.typeTagImage.setTagText("试题");
            } else if (rewardList.get(position).getXuanShangLeiXing() == 4) {
                holder.typeTagImage.setImageDrawable(testPaperIcon);
                holder.typeTagImage.setTagText("试卷");
            } else if (rewardList.get(position).getXuanShangLeiXing() == 5) {
                holder.typeTagImage.setImageDrawable(studyListIcon);
                holder.typeTagImage.setTagText("学习单");
            }
        }
    }

    /** The list has no sticky section headers. */
    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header holder is created, which matches generateHeaderId returning -1.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
