/*
 * Opens a teacher's profile when a list row is clicked. With no logged-in user it starts
 * LoginActivity instead. Otherwise it copies the fields of the teacher at the stored position in
 * the fragment's excellentTeacherList into a Bundle and starts Activity_PersonalAffairs with it.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_PersonalAffairs;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.application.MyApplication;

class FragmentFistMain$ConvertViewClickListener implements View.OnClickListener{
		
		FragmentFistMain fragment;
		FragmentFistMain$MyHolder holder;
		Context context;
		int position;
		
		public FragmentFistMain$ConvertViewClickListener(FragmentFistMain fragment,FragmentFistMain$MyHolder holder, Context context) {
			this.fragment = fragment;
			this.holder = holder;
			this.context = context;
		}
		
		/**
		 * Callers must set the row position before a click, because onClick indexes
		 * excellentTeacherList by it; a listener that is reused keeps its last value.
		 */
		public void setPosition(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			if(MyApplication.getInstance().getUser_2()==null){
				fragment.startActivity(new Intent(context,LoginActivity.class));
			}else{
				// Each value is read from the list at click time, so the Bundle reflects the list
				// as it is now, not as it was when the row was bound.
				Bundle bundle = new Bundle();
				bundle.putString("userid",fragment.excellentTeacherList.get(position).getYongHuId() );
				bundle.putString("username", fragment.excellentTeacherList.get(position).getYongHuMing());
				bundle.putString("NiCheng", fragment.excellentTeacherList.get(position).getNiCheng());
				bundle.putString("signature", fragment.excellentTeacherList.get(position).getZiWoJieShao());
				bundle.putString("avatar", fragment.excellentTeacherList.get(position).getTouXiang());
				Intent intent = new Intent(context,Activity_PersonalAffairs.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
			}
		}
}
