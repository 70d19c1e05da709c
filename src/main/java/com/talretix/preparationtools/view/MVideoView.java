package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A video view that fills the space its parent gives it, whatever the video's own size. */
public class MVideoView extends VideoView {

	public MVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
