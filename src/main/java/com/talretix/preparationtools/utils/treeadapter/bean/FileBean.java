package com.talretix.preparationtools.utils.treeadapter.bean;

/** One entry of a tree: its id, its parent's id (0 for a root), its name and the data it stands for. */
public class FileBean<E> {
	final int id;
	final int pId;
	final String name;
	final E extra;

	public FileBean(int id, int pId, String name, E extra) {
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

	public E getExtra() {
		return extra;
	}
}
