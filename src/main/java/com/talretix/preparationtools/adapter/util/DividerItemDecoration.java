/*
 * Draws a divider drawable between the rows of a vertical RecyclerView. getItemOffsets reserves
 * the drawable's height under each row except the adapter's last. onDraw then paints the drawable
 * into that gap, spanning the list's width minus its padding.
 */
package com.talretix.preparationtools.adapter.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A vertical list's divider: the drawable drawn under every row but the last. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private final Drawable divider;

	public DividerItemDecoration(Drawable divider) {
		this.divider = divider;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// With 4 items, rows 0 to 2 get a bottom gap and row 3 gets none.
		if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		}
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		// Only laid-out children are visited, and the last visible child gets no divider.
		for (int i = 0; i < parent.getChildCount() - 1; i++) {
			View child = parent.getChildAt(i);
			// The divider starts below the row's bottom margin, so it does not overlap the margin.
			int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
			divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
			divider.draw(canvas);
		}
	}
}
