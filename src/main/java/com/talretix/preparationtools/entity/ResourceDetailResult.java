/*
 * Extends BaseInfo with a list of ResourceDetailListInfo entries, a list of HaoYouYiDuJiLuList
 * records and one id string. All three are package-private and reached through plain accessors
 * that store and return references.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ResourceDetailResult extends BaseInfo {

	List<ResourceDetailListInfo> list;
	List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;
    String shiChangZiYuanId;
	public List<ResourceDetailListInfo> getList() {
		return list;
	}
	public void setList(List<ResourceDetailListInfo> list) {
		this.list = list;
	}
	public List<HaoYouYiDuJiLuList> getHaoYouYiDuJiLuList() {
		return haoYouYiDuJiLuList;
	}
	public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}
	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}
	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}
    
}
