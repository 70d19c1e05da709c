/*
 * Lists file attachments (FuJianInfo) in item_fujian rows and recycles the rows through
 * FujianAdapter$FujianViewHolder. The constructor copies the given list once. getView resets each
 * row's visibility, picks an icon by LeiXing, and for image extensions loads a Picasso thumbnail
 * in place of the content layout. Clicks reach the shared SimpleTreeAdapter.OnFuJianActionListener
 * through three handlers: OnFujianClickListener on the title, FujianAdapter$1 on the delete button
 * and FujianAdapter$2 on the thumbnail.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.FuJianInfo;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件adapter
 * 
 */
class FujianAdapter extends BaseAdapter {

	/**
	 * Private copy of the constructor's list, so later changes to the caller's list do not show
	 * here.
	 */
	private List<FuJianInfo> items = new ArrayList<FuJianInfo>();
	Context context;

	public FujianAdapter(Context context, SimpleTreeAdapter.OnFuJianActionListener listener,List<FuJianInfo> xueXiDanFuJianLuJingList) {
		this.context = context;
		this.actionListener = listener;
		items.clear();
		// addAll throws NullPointerException if the passed list is null.
		items.addAll(xueXiDanFuJianLuJingList);
	}

	
	/**
	 * The title handler takes this listener when its row is created, so reassigning the field
	 * later does not reach rows already inflated.
	 */
	SimpleTreeAdapter.OnFuJianActionListener actionListener;
	
	@Override
	public int getCount() {
		return items == null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return getInfo(position);
	}
	public  FuJianInfo getInfo(int position){
		// Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,  ViewGroup parent) {
		

		FujianAdapter$FujianViewHolder holder = null;
		
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false applies the parent's layout
			// params without adding the view, and the list adds the view itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fujian,parent,
					false);
			holder = new FujianAdapter$FujianViewHolder();
			holder.tagView = (TextView) convertView.findViewById(R.id.fujian_tag_tv);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.fujian_content_ll);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon_img);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.img_thumbnail);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.ib_delete);
			holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ib_delete_ll);
			// One listener per row view, reused on every later bind of that view.
			holder.clickListener = new FujianAdapter$OnFujianClickListener(actionListener);
			holder.titleView.setOnClickListener(holder.clickListener);
			convertView.setTag(holder);
			
		} else {
			holder = (FujianAdapter$FujianViewHolder) convertView.getTag();
		}
		
		FuJianInfo info = getInfo(position);
		
		// The tag and the delete area are hidden on every bind because a recycled row keeps the
		// previous item's visibility.
		holder.tagView.setVisibility(View.GONE);
		
		holder.titleView.setText(info.getBiaoTi());
		
		holder.deleteLayout.setVisibility(View.GONE);
    	
		// The title listener always gets this row's info, so a recycled row acts on its own file.
		holder.clickListener.info = info;
		// Types 1 to 6 pick an icon; only 2 shows the delete button, and 6 clears the icon. Other
		// values leave the icon unchanged.
		if (info.getLeiXing() != 0) {
			
			if (info.getLeiXing() == 1) {
				holder.iconView.setImageResource(R.drawable.icon_doc);
			} else if (info.getLeiXing() == 2) {
				holder.iconView.setImageResource(R.drawable.icon_mp3);
				holder.deleteLayout.setVisibility(View.VISIBLE);
				// A new listener on each bind, capturing this row's info.
				holder.deleteButton.setOnClickListener(new FujianAdapter$1(this, info));
			} else if (info.getLeiXing() == 3) {
				holder.iconView.setImageResource(R.drawable.icon_pdf);
			} else if (info.getLeiXing() == 4) {
				holder.iconView.setImageResource(R.drawable.icon_mp4);
			} else if (info.getLeiXing() == 5) {
				holder.iconView.setImageResource(R.drawable.icon_xls);
			} else if (info.getLeiXing() == 6) {
				// An image extension below still hides this content layout again.
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.iconView.setImageResource(0);
			}
		}
		
		// Both branches set the visibility of both views, since a recycled row may have been shown
		// either way.
		if (FileUtil.isImageExtension(info.getTuoZhanMing())) {
			
			// The application context keeps Picasso from holding the adapter's context, and the
			// same drawable shows while loading and on failure.
			Picasso.with(context.getApplicationContext())
					.load(URLHelper.getFullUrl(info.getZiYuanLuJing()))
					.placeholder(R.drawable.icon_xuanzeziyuanc)
					.error(R.drawable.icon_xuanzeziyuanc)
					.into(holder.thumbnailView);
			
			holder.thumbnailView.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.GONE);
			
			holder.thumbnailView.setOnClickListener(new FujianAdapter$2(this, info));
			
		} else {
			holder.thumbnailView.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
}
