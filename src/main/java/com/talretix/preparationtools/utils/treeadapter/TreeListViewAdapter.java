/*
 * Builds a tree from FileBean entries and keeps two flat lists: every node in depth-first order,
 * and the nodes visible now. The visible list backs the adapter's count, items and views. A tap on
 * a node flips its expanded flag, rebuilds the visible list from the full one and refreshes the
 * list view. Subclasses only supply the row view for a node.
 */
package com.talretix.preparationtools.utils.treeadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talretix.preparationtools.utils.treeadapter.bean.FileBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a tree (FileBean entries) in a list: each node under its parent, the nodes above the
 * given level expanded at first; a tap on a node with children folds or unfolds it.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
	protected final Context mContext;
	protected final LayoutInflater mInflater;
	protected final ListView mTree;
	/** Every node, parents before their children. */
	private final List<Node> allNodes = new ArrayList<Node>();
	private final List<Node> visibleNodes = new ArrayList<Node>();

	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalAccessException {
		this.mTree = mTree;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		Map<Integer, Node> byId = new HashMap<Integer, Node>();
		List<Node> nodes = new ArrayList<Node>();
		for (T data : datas) {
			// Every item must be a FileBean, or this cast throws ClassCastException.
			FileBean<?> bean = (FileBean<?>) data;
			Node node = new Node(bean.getId(), bean.getpId(), bean.getName(), bean.getExtra());
			// A duplicate id replaces the earlier node in the map, so children attach to the last
			// node with that id.
			byId.put(node.getId(), node);
			nodes.add(node);
		}
		for (Node node : nodes) {
			// A parent id that matches no node, such as 0, makes this node a root.
			node.parent = byId.get(node.getpId());
			if (node.parent != null) {
				node.parent.children.add(node);
			}
		}
		for (Node node : nodes) {
			if (node.parent == null) {
				addWithChildren(node, defaultExpandLevel);
			}
		}
		refreshVisibleNodes();
		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count the header views, so those are subtracted first; taps on
				// headers or footers fall outside the range and are ignored.
				int index = position - mTree.getHeaderViewsCount();
				if (index >= 0 && index < visibleNodes.size()) {
					Node node = visibleNodes.get(index);
					// Tapping a leaf changes nothing.
					if (!node.children.isEmpty()) {
						node.expanded = !node.expanded;
						refreshVisibleNodes();
						notifyDataSetChanged();
					}
				}
			}
		});
	}

	private void addWithChildren(Node node, int defaultExpandLevel) {
		// With level 1, roots (level 0) start expanded and deeper nodes start folded, so the roots
		// and their children are shown.
		node.expanded = node.getLevel() < defaultExpandLevel;
		allNodes.add(node);
		for (Node child : node.children) {
			addWithChildren(child, defaultExpandLevel);
		}
	}

	private void refreshVisibleNodes() {
		visibleNodes.clear();
		for (Node node : allNodes) {
			if (node.isVisible()) {
				visibleNodes.add(node);
			}
		}
	}

	@Override
	public int getCount() {
		return visibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return visibleNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getConvertView(visibleNodes.get(position), position, convertView, parent);
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
