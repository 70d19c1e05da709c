/*
 * Holds one block of a paper, as built by ResourceDetailfoJiaoAnResult.parseObject: its position,
 * its name and the questions it contains.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class ShiJuanTiMuListDetail implements Serializable{
	/**
	 * parseObject sets this to a zero-based position string, "0" for the first block.
	 */
	private String index;
	private String paperBlocksName;
	private List<ShiJuanTiMuInfo> xuanXiang;
	
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getPaperBlocksName() {
		return paperBlocksName;
	}
	public void setPaperBlocksName(String paperBlocksName) {
		this.paperBlocksName = paperBlocksName;
	}
	public List<ShiJuanTiMuInfo> getXuanXiang() {
		return xuanXiang;
	}
	public void setXuanXiang(List<ShiJuanTiMuInfo> xuanXiang) {
		this.xuanXiang = xuanXiang;
	}
	
}
