/*
 * Builds a sectioned home list from the fragment's excellentTeacherList and excellentResourceList,
 * read afresh on every call, so the fragment changes those lists and then calls
 * notifyDataSetChanged, as FragmentFistMain$XHandlder does. Row positions come from teacherRows
 * and getCount, getItemViewType picks a title, teacher or paired-resource row, and getView
 * inflates each type's layout once, keeps its views and click listeners in a
 * FragmentFistMain$MyHolder tag, and on every bind points the listeners at the row's list index.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ExcellentResourceInfo;
import com.talretix.preparationtools.entity.ExcellentTeacherInfo;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

/**
 * The home list: a title row and one row per excellent teacher, then a title row and rows of two
 * excellent resources each. A teacher row opens the teacher's page, a resource its detail.
 */
class FragmentFistMain$MyAdapter extends BaseAdapter {
	/**
	 * The three values must stay distinct and within 0 to getViewTypeCount() minus 1, since
	 * ListView uses them to hand each row a recycled view of its own type.
	 */
	private static final int TYPE_TITLE = 0;
	private static final int TYPE_TEACHER = 1;
	private static final int TYPE_RESOURCES = 2;

	FragmentFistMain fragment;
	Context context;
	LayoutInflater inflater;

	public FragmentFistMain$MyAdapter(FragmentFistMain fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private int teacherCount() {
		return fragment.excellentTeacherList == null ? 0 : fragment.excellentTeacherList.size();
	}

	private int resourceCount() {
		return fragment.excellentResourceList == null ? 0 : fragment.excellentResourceList.size();
	}

	/** Rows of the teacher part: its title and one row a teacher. */
	private int teacherRows() {
		// Example: 3 teachers give 4 rows, a title at 0 and teachers at 1 to 3; no teachers give 0
		// rows, so the resource title moves to position 0.
		return teacherCount() == 0 ? 0 : teacherCount() + 1;
	}

	@Override
	public int getCount() {
		// Two resources share a row, so the rows are the count halved rounding up, plus a title: 5
		// resources give (5+1)/2+1 = 4 rows.
		int resourceRows = resourceCount() == 0 ? 0 : (resourceCount() + 1) / 2 + 1;
		return teacherRows() + resourceRows;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// With no teachers teacherRows() is 0, so both tests hit position 0, and every later
		// position falls to TYPE_RESOURCES.
		if (position == 0 || position == teacherRows()) {
			return TYPE_TITLE;
		}
		return position < teacherRows() ? TYPE_TEACHER : TYPE_RESOURCES;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		FragmentFistMain$MyHolder holder;
		// A view is built only when ListView has none to reuse; a reused one came from a row of
		// the same type, so its tag holds the views that type needs.
		if (convertView == null) {
			holder = new FragmentFistMain$MyHolder();
			if (type == TYPE_TITLE) {
				convertView = inflater.inflate(R.layout.item_home_title_market, parent, false);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_home_title_icon);
				holder.title = (TextView) convertView.findViewById(R.id.tv_home_title);
			} else if (type == TYPE_TEACHER) {
				convertView = inflater.inflate(R.layout.item_home_teacher_market, parent, false);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_home_teacher_avatar);
				holder.title = (TextView) convertView.findViewById(R.id.tv_home_teacher_name);
				holder.intro = (TextView) convertView.findViewById(R.id.tv_home_teacher_intro);
				// Listeners are made once per inflated view and kept in the holder, so a rebind
				// only updates their position.
				holder.teacherListener = new FragmentFistMain$ConvertViewClickListener(fragment, holder, context);
				convertView.setOnClickListener(holder.teacherListener);
			} else {
				convertView = inflater.inflate(R.layout.item_home_resources_market, parent, false);
				holder.includeLeft = convertView.findViewById(R.id.include_home_left);
				holder.includeRight = convertView.findViewById(R.id.include_home_right);
				holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_home_res_left);
				holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_home_res_right);
				holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_home_res_title_left);
				holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_home_res_title_right);
				holder.leftPrice = (TextView) convertView.findViewById(R.id.tv_home_res_price_left);
				holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_home_res_price_right);
				holder.leftListener = new FragmentFistMain$IncludeLeftClickListener(fragment, holder, context);
				holder.rightListener = new FragmentFistMain$IncludeRightClickListener(fragment, holder, context);
				holder.leftImageListener = new FragmentFistMain$AvatarClickListener(fragment, holder, context);
				holder.rightImageListener = new FragmentFistMain$AvatarClickListener(fragment, holder, context);
				holder.leftImageListener.setPosition(0);
				holder.rightImageListener.setPosition(1);
				holder.includeLeft.setOnClickListener(holder.leftListener);
				holder.includeRight.setOnClickListener(holder.rightListener);
				holder.leftImage.setOnClickListener(holder.leftImageListener);
				holder.rightImage.setOnClickListener(holder.rightImageListener);
			}
			convertView.setTag(holder);
		} else {
			holder = (FragmentFistMain$MyHolder) convertView.getTag();
		}

		if (type == TYPE_TITLE) {
			// The title at position 0 names the teacher section only when teachers exist;
			// otherwise, and at position teacherRows(), it is the resource title.
			boolean teachers = position == 0 && teacherRows() > 0;
			holder.title.setText(teachers ? "优秀教师" : "优秀资源");
			holder.icon.setImageDrawable(teachers ? fragment.iconFour : fragment.iconFive);
		} else if (type == TYPE_TEACHER) {
			int index = position - 1;
			ExcellentTeacherInfo teacher = fragment.excellentTeacherList.get(index);
			holder.teacherListener.setPosition(index);
			holder.title.setText(teacher.getNiCheng());
			holder.intro.setText(teacher.getZiWoJieShao());
			// Only the first three teachers get a rank icon; null clears any icon a reused view
			// still shows from an earlier row.
			Drawable rank = index == 0 ? fragment.iconOne : index == 1 ? fragment.iconTwo : index == 2 ? fragment.iconThree : null;
			holder.title.setCompoundDrawablesWithIntrinsicBounds(rank, null, null, null);
			loadImage(teacher.getTouXiang(), holder.icon);
		} else {
			// Example with 3 teachers and 5 resources: positions 5, 6 and 7 give left indexes 0, 2
			// and 4, and at 4 the right index 5 is past the end.
			int left = (position - teacherRows() - 1) * 2;
			holder.leftListener.setPosition(left);
			bindResource(fragment.excellentResourceList.get(left), holder.leftImage, holder.leftTitle, holder.leftPrice);
			if (left + 1 < resourceCount()) {
				holder.includeRight.setVisibility(View.VISIBLE);
				holder.rightListener.setPosition(left + 1);
				bindResource(fragment.excellentResourceList.get(left + 1), holder.rightImage, holder.rightTitle, holder.rightPrice);
			} else {
				// INVISIBLE keeps the right half's space, so a lone last resource keeps the left
				// half's width; a reused row is made VISIBLE again above.
				holder.includeRight.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	private void bindResource(ExcellentResourceInfo resource, ImageView image, TextView title, TextView price) {
		title.setText(resource.getZiYuanBiaoTi());
		Number jiaGe = resource.getJiaGe();
		// A null, zero or negative price shows a fixed text in place of a formatted amount.
		price.setText(jiaGe == null || jiaGe.floatValue() <= 0 ? "免费" : "￥" + DecimalFormatUtil.format(jiaGe.floatValue()));
		loadImage(resource.getZiYuanTuPian(), image);
	}

	private void loadImage(String url, ImageView image) {
		// The stub is set first so a reused view never shows the previous row's picture, and an
		// empty url leaves only the stub.
		image.setImageResource(R.drawable.ic_stub1);
		if (!TextUtil.isEmpty(url)) {
			Picasso.with(context).load(URLHelper.getFullUrl(url)).placeholder(R.drawable.ic_stub1)
					.error(R.drawable.ic_stub1).into(image);
		}
	}
}
