/*
 * Base adapter over a replaceable list of T, with getView left to subclasses. setList stores the
 * given reference and notifies observers. A null list counts as empty in getCount, but getItem
 * then throws.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected Context context;

	public ListItemAdapter(Context context) {
		super();
		this.context = context;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
