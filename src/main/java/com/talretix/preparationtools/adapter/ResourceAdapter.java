/*
 * Binds a list of MarketResours entries to rows of an UltimateViewAdapter-based RecyclerView.
 * onCreateViewHolder inflates item_list_resource and looks up the row views, getViewHolder wraps a
 * given view without lookups, and onBindViewHolder casts to ResourceAdapterViewHolder and
 * delegates to bindViewHolder. Binding fills a price or free badge, stage, grade and subject
 * labels, counts, creation time and a typed thumbnail loaded with Picasso. When a custom header
 * exists, adapter positions are shifted down by one to index the data list.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import net.wujingchao.android.view.SimpleTagImageView;

import java.util.List;

public class ResourceAdapter extends UltimateViewAdapter {
	private List<MarketResours> resources;
	private Context context;
	/**
	 * Loaded once in the constructor and reused as the badge background for every bound row.
	 */
	Drawable priceBackground;
	Drawable freeBackground;

	//这里onBind返回的就是createViewHolder的ViewHolder,必须转型才行
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Both creation paths produce ResourceAdapterViewHolder, the type bindViewHolder requires.
		bindViewHolder((ResourceAdapterViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View v) {
		// Uses isItem false, so none of the row fields are looked up and they stay null.
		return wrapViewHolder(v);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateViewHolder(parent);
	}

	public ResourceAdapter(Context context,List<MarketResours> resources) {
		this.resources = resources;
		this.context = context;
		// Context.getDrawable is only available from API 21; the other branch uses the older
		// Resources lookup.
		if (Build.VERSION.SDK_INT > 21) {
			priceBackground = context.getDrawable(R.drawable.file_price_background);
			freeBackground = context.getDrawable(R.drawable.file_is_free_background);
		} else {
			priceBackground = context.getResources().getDrawable(R.drawable.file_price_background);
			freeBackground = context.getResources().getDrawable(R.drawable.file_is_free_background);
		}
	}

	public ResourceAdapterViewHolder wrapViewHolder(View view) {
		ResourceAdapterViewHolder holder = new ResourceAdapterViewHolder(view,false);
		return holder;
	}

	public ResourceAdapterViewHolder inflateViewHolder(ViewGroup parent){
		// Inflates against parent without attaching, so the row gets the list's layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_resource, parent, false);
		ResourceAdapterViewHolder holder = new ResourceAdapterViewHolder(view,true);
		return holder;
	}

	//任意继承的subViewHolder，名字任意，必须继承一个UltimateRecyclerviewViewHolder或者他的子类
	public class ResourceAdapterViewHolder extends UltimateRecyclerviewViewHolder {
		TextView priceText;
		TextView stageText;
		TextView gradeText;
		TextView subjectText;
		TextView commentCountText;
		TextView titleText;
		TextView downloadCountText;
		TextView createTimeText;
		TextView praiseText;
		SimpleTagImageView tagImage;
		public ResourceAdapterViewHolder(View itemView,boolean isItem) {
			super(itemView);
			// Only inflated rows have these child views to look up.
			if (isItem) {
				tagImage = (SimpleTagImageView) itemView.findViewById(R.id.tagImage);
				gradeText = (TextView) itemView.findViewById(R.id.tv_grade_resource);
				createTimeText = (TextView) itemView.findViewById(R.id.tv_time);
				stageText = (TextView) itemView.findViewById(R.id.tv_stage_resource);
				subjectText = (TextView) itemView.findViewById(R.id.tv_subject_resource);
				priceText = (TextView) itemView.findViewById(R.id.tv_priceText);
				commentCountText = (TextView) itemView.findViewById(R.id.tv_commentCount);
				titleText = (TextView) itemView.findViewById(R.id.tv_title);
				downloadCountText = (TextView) itemView.findViewById(R.id.tv_downloadCount);
				praiseText = (TextView) itemView.findViewById(R.id.tv_praiseText);
			}
		}
	}

    /**
     * Example: with a header and three resources, positions 1 to 3 map to indexes 0 to 2, while 0
     * (the header) and 4 return early; without a header, positions 0 to 2 are used directly and 3
     * returns.
     */
    public void bindViewHolder(ResourceAdapterViewHolder holder, int position) {

			//判断对应view是否纯在
			if(position >= getItemCount())
				return;
			//根据有无header和position来判断
			if (customHeaderView != null ? position > resources.size() : position >= resources.size()) {
				return;
			} else if (customHeaderView != null && position <= 0) {
				return;
			}
			// 有header时数据下标比position小1
			if (customHeaderView != null) {
				position--;
			}

			// A price above zero shows "￥" plus the formatted value on the price badge; zero or
			// less shows the free label on the free badge.
			if (resources.get(position).getJiaGe().floatValue() > 0.0) {

				holder.priceText.setText("￥"+DecimalFormatUtil.format(resources.get(position).getJiaGe().floatValue()));
				// View.setBackground exists from API 16; older devices use setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= 16) {
					holder.priceText.setBackground(priceBackground);
				} else {
					holder.priceText.setBackgroundDrawable(priceBackground);
				}
			} else {
				holder.priceText.setText("免费");
				if (Build.VERSION.SDK_INT >= 16) {
					holder.priceText.setBackground(freeBackground);
				} else {
					holder.priceText.setBackgroundDrawable(freeBackground);
				}
			}



			String stg = Dictionary.stageNameFromIndex(resources.get(position).getXueDuan());
			// Removes the 全部 text from the grade name so that value adds nothing to the combined
			// text; if stage and grade both come out blank, the view is hidden.
			String gr = Dictionary.gradeNameFromIndex(resources.get(position).getNianJi()).replaceAll("全部", "");

			String temp = stg + gr;

			holder.stageText.setText(temp);
			if (TextUtil.isBlank(temp)) {
				holder.stageText.setVisibility(View.GONE);
			} else {
				holder.stageText.setVisibility(View.VISIBLE);
			}
			// Unlike the combined stage text, this shows the grade name unchanged.
			holder.gradeText.setText(Dictionary.gradeNameFromIndex(resources.get(position).getNianJi()) + "");
			String subject = Dictionary.getSubjectNames(resources.get(position).getXueKe() + "");
			holder.subjectText.setText(subject + "");
			holder.commentCountText.setText("评论(" + resources.get(position).getPingLunShu() + ")");

			// An empty title clears the view's text.
			if (!TextUtils.isEmpty(resources.get(position).getZiYuanBiaoTi())) {
				holder.titleText.setText(resources.get(position).getZiYuanBiaoTi() + "");
			} else {
				holder.titleText.setText("");
			}

			holder.downloadCountText.setText("下载(" + resources.get(position).getXiaZaiShu() + ")");
			holder.createTimeText.setText(DateTimeFormatUtil.formatDateTime(resources.get(position).getChuangJianShiJian()));
			holder.praiseText.setText("赞(" + resources.get(position).getZanShu() + ")");
			// Types other than 1 to 5 keep id 0 and clear the tag text.
			int resouId = 0;
			if (resources.get(position).getZiYuanLeiXing() == 1) {
				holder.tagImage.setTagText("教案");
				resouId = R.drawable.file_icon_teaching;
			} else if (resources.get(position).getZiYuanLeiXing() == 2) {
				holder.tagImage.setTagText("视频");
				resouId = R.drawable.file_icon_video;
			} else if (resources.get(position).getZiYuanLeiXing() == 3) {
				holder.tagImage.setTagText("试题");
				resouId = R.drawable.file_icon_test;
			} else if (resources.get(position).getZiYuanLeiXing() == 4) {
				holder.tagImage.setTagText("试卷");
				resouId = R.drawable.file_icon_doc;
			} else if (resources.get(position).getZiYuanLeiXing() == 5) {
				holder.tagImage.setTagText("学习单");
				resouId = R.drawable.file_icon_learn;
			} else {
				holder.tagImage.setTagText("");
			}

			// With an image path, the full URL is loaded resized to 100 by 100, using the type
			// icon as placeholder and error image only when one was chosen.
			if (resources.get(position).getZiYuanTuPian() != null) {
				RequestCreator request = Picasso.with(context.getApplicationContext()).load(URLHelper.getFullUrl(resources.get(position).getZiYuanTuPian()))
						.resize(100, 100);
				if (resouId != 0) {
					request.error(resouId).placeholder(resouId);
				}
				request.into(holder.tagImage);
			} else {
				// Cancels any pending load for this reused view so an earlier image cannot arrive
				// after the type icon is set.
				Picasso.with(context.getApplicationContext()).cancelRequest(holder.tagImage);
				holder.tagImage.setImageResource(resouId);
			}

	}

	@Override
	public int getAdapterItemCount() {
		// Counts data items only; a null list gives zero.
		return resources == null ? 0 : resources.size();
	}


	/** The list has no sticky section headers. */
	@Override
	public long generateHeaderId(int position) {
		return -1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		// No header holder is created, and the matching bind method below does nothing.
		return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
	}
}
