/*
 * Click listener that forwards a tap to one of the two include views of a
 * FragmentFistMain$MyHolder, so that view's own click listener runs.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.content.Context;
import android.view.View;

class FragmentFistMain$AvatarClickListener implements View.OnClickListener{
		FragmentFistMain fragment;
		FragmentFistMain$MyHolder holder;
		Context context;
		int position;
		
		public FragmentFistMain$AvatarClickListener(FragmentFistMain fragment,FragmentFistMain$MyHolder holder, Context context) {
			this.fragment = fragment;
			this.holder = holder;
			this.context = context;
		}
		
		public void setPosition(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Position 0 picks includeLeft and any other value picks includeRight; position stays
			// 0 until setPosition is called.
			if(position==0){
				holder.includeLeft.performClick();//模拟执行子View的点击监听器
			}else{
				holder.includeRight.performClick();
			}
		}
}
