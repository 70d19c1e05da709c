/*
 * Binds the eight view fields of a contact row's holder by id through a ButterKnife Finder, and
 * nulls them in reset. Each lookup goes through findRequiredView with a description naming the
 * field for error reporting. All but the divider are then cast with castView to their widget type.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class Activity_MobilePhoneContact$ViewHolder$$ViewInjector<T extends Activity_MobilePhoneContact$ViewHolder>
		implements Injector<T> {

	@Override
	public void inject(Finder finder, T holder, Object source) {
		holder.avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131689495, "field 'iv_avatar'"),
				2131689495, "field 'iv_avatar'");
		holder.name = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689519, "field 'tv_name'"),
				2131689519, "field 'tv_name'");
		holder.header = (TextView) finder.castView((View) finder.findRequiredView(source, 2131690538, "field 'tv_header'"),
				2131690538, "field 'tv_header'");
		holder.phone = (TextView) finder.castView((View) finder.findRequiredView(source, 2131690052, "field 'tv_phone'"),
				2131690052, "field 'tv_phone'");
		holder.addButton = (Button) finder.castView((View) finder.findRequiredView(source, 2131689804, "field 'btn_add'"),
				2131689804, "field 'btn_add'");
		holder.inviteButton = (Button) finder.castView(
				(View) finder.findRequiredView(source, 2131690633, "field 'btn_invite'"), 2131690633,
				"field 'btn_invite'");
		holder.isFriendButton = (Button) finder.castView(
				(View) finder.findRequiredView(source, 2131690634, "field 'btn_isfriend'"), 2131690634,
				"field 'btn_isfriend'");
		// The divider needs no cast because its field is a plain View; getView shows it whenever
		// the header is hidden.
		holder.divider = (View) finder.findRequiredView(source, 2131690107, "field 'divider'");
	}

	/**
	 * Clears every field that inject set, so the holder no longer references the row's views.
	 */
	public void reset(T holder) {
		holder.avatar = null;
		holder.name = null;
		holder.header = null;
		holder.phone = null;
		holder.addButton = null;
		holder.inviteButton = null;
		holder.isFriendButton = null;
		holder.divider = null;
		
	}

}
