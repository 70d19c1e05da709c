package com.talretix.preparationtools.base;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talretix.preparationtools.R;

/**
 * A screen with a tool bar above its layout: the title, the left (navigation) icon and the right
 * icon or text come from the subclass as resource ids, 0 for none. The left icon goes back; with
 * 0 it is the usual up arrow.
 */
public abstract class BaseToolBarActivity extends BaseActivity {
	protected Toolbar toolbar;

	protected abstract int getTitleText();

	protected abstract int getLeftIcon();

	protected abstract int getRightIcon();

	protected abstract int getRightText();

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		toolbar = new Toolbar(this);
		toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		toolbar.setTitleTextColor(0xffffffff);
		root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.toolbar_height_ui)));
		root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(root);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (getLeftIcon() != 0) {
			toolbar.setNavigationIcon(getLeftIcon());
		}
		if (getTitleText() != 0) {
			getSupportActionBar().setTitle(getTitleText());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (getRightIcon() != 0 || getRightText() != 0) {
			MenuItem item = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE,
					getRightText() != 0 ? getString(getRightText()) : "");
			if (getRightIcon() != 0) {
				item.setIcon(getRightIcon());
			}
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(menu);
	}
}
