/*
 * Binds a list of users to rows with an avatar, nickname and checkbox, and records each row's
 * checked state in a parallel states list at the same position. The caller owns both lists; states
 * needs at least as many entries as users, and selections are read back through the State objects
 * the caller passed in. refresh only calls notifyDataSetChanged, for use after the caller changes
 * either list.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 可勾选的用户列表 adapter
 * 
 *
 */
class InviteFabuAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<User> users;
	ArrayList<State> states;

	public InviteFabuAdapter(Context context, ArrayList<User> users, ArrayList<State> states) {
		this.context = context;
		this.users = users;
	     this.states =states;
	}


	public Object getItem(int i) {
		return getUser(i);
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public int getCount() {
		// Zero when ListUtil.isListEmpty reports users empty, otherwise its size.
		return ListUtil.isListEmpty(users) ? 0 : users.size();
	}

	public User getUser(int position) {
		
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 
	 * ClassName: ViewHolder 
	 * @Description:布局文件 item_blacklist_listview
	 */
	static class ViewHolder {
		RoundedImageView avatarView;
		TextView nameView;
		CheckBox checkBox;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are recycled; a new row is inflated and its views cached in a ViewHolder tag only
		// when no row is offered for reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.item_blacklist_listview, null);
			viewHolder.avatarView = (RoundedImageView) convertView.findViewById(R.id.avatarView);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameText);
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.checkBox);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(getUser(position).getNiCheng());
		// Loads the avatar with Picasso from the full URL of the stored path, resized to 100x100,
		// showing the app placeholder while loading and on error.
		Picasso.with(context.getApplicationContext()).load(URLHelper.getFullUrl(getUser(position).getTouXiang())).placeholder(MyApplication.getInstance().getAvatarPlaceHolder()).error(MyApplication.getInstance().getAvatarPlaceHolder()).resize(100, 100).into(viewHolder.avatarView);
		// The listener is replaced before setChecked: on a recycled row the old listener still
		// holds the previous position, so setting the box first would write into that other user's
		// state. With the new listener in place, setChecked just writes the same value back to
		// states.get(position).
		viewHolder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked == true){
					 states.get(position).isChecked =true;
				}
				else{
					states.get(position).isChecked =false;
				}
				
			}
		});
		// Restores the saved state so a recycled checkbox does not keep the tick of the user it
		// showed before.
		viewHolder.checkBox.setChecked(states.get(position).isChecked);
		return convertView;
	}

}
