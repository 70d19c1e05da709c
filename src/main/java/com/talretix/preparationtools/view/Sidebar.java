/*
 * Draws 27 index letters in equal rows down the view's height and maps a touch's y to one row. The
 * letter is matched against the sections of the list's adapter, which is unwrapped from a header
 * wrapper when needed. The list then jumps to that section's first position.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The letter index beside a contact list: touching a letter scrolls the list to the first entry
 * of that letter's section (the list's adapter is a SectionIndexer).
 */
public class Sidebar extends View {
	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits a quarter row above the row's bottom: with a height of 540 px each
			// row is 20 px, so "A" is drawn at y 15.
			canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// The touch's share of the height picks a row: y 270 of 540 gives 13, which is "N";
			// the clamp keeps drags above or below the view on "A" or "#".
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			scrollToLetter(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void scrollToLetter(String letter) {
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionIndexer)) {
			return;
		}
		SectionIndexer indexer = (SectionIndexer) adapter;
		Object[] sections = indexer.getSections();
		// Sections are searched from the end, so with repeated names the last one wins; a letter
		// with no section leaves the list where it is.
		for (int i = sections.length - 1; i >= 0; i--) {
			if (letter.equals(String.valueOf(sections[i]))) {
				// Header views come before the adapter's rows, so their count is added to the
				// section's position.
				listView.setSelection(indexer.getPositionForSection(i) + listView.getHeaderViewsCount());
				return;
			}
		}
	}
}
