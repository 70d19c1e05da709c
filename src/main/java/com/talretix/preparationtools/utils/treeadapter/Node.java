package com.talretix.preparationtools.utils.treeadapter;

import java.util.ArrayList;
import java.util.List;

/** A node of the tree a TreeListViewAdapter shows. */
public class Node {
	private final int id;
	private final int pId;
	private final String name;
	private final Object extra;
	Node parent;
	final List<Node> children = new ArrayList<Node>();
	boolean expanded;

	Node(int id, int pId, String name, Object extra) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.extra = extra;
	}

	public int getId() {
		return id;
	}

	public int getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public Object getExtra() {
		return extra;
	}

	/** 0 for a root, 1 for its children and so on. */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	/** Shown when every node above it is expanded. */
	boolean isVisible() {
		return parent == null || (parent.expanded && parent.isVisible());
	}
}
