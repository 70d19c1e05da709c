package com.talretix.preparationtools.adapter;

import android.content.Context;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.User;

import java.util.List;

/** The friends list: contacts in the app's contact row. */
public class MyContactAdapter extends ContactAdapter {

	public MyContactAdapter(Context context, List<User> users) {
		super(context, R.layout.row_contact_ui, users);
	}
}
