/*
 * Opens the detail page of a recommended resource. A tap with no logged-in user starts
 * LoginActivity. Otherwise it starts Activity_ResourceDetail_New with a "rid" extra taken from the
 * resource at the stored position in the fragment's excellentResourceList.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.application.MyApplication;

class FragmentFistMain$IncludeLeftClickListener implements View.OnClickListener{
	
		FragmentFistMain fragment;
		FragmentFistMain$MyHolder holder;
		Context context;
		int position;
		
		public FragmentFistMain$IncludeLeftClickListener(FragmentFistMain fragment,FragmentFistMain$MyHolder holder, Context context) {
			this.fragment = fragment;
			this.holder = holder;
			this.context = context;
		}
		
		/**
		 * Must be set before each click; onClick uses this value as the index into
		 * excellentResourceList.
		 */
		public void setPosition(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			
			if(MyApplication.getInstance().getUser_2()==null){
				fragment.startActivity(new Intent(context,LoginActivity.class));
			}else{
				fragment.startActivity(new Intent(context,Activity_ResourceDetail_New.class).putExtra("rid",fragment.excellentResourceList.get(position).getShiChangZiYuanId()));
			}
		}
	}
