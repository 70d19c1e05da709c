/*
 * Response entity that keeps its list of AreaInfo in areaList and exposes it through the
 * BaseEntity getList and setList accessors.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.entity.BaseEntity;

import java.util.List;

public class AreaResult extends BaseEntity<AreaInfo> {
	List<AreaInfo> areaList;

	@Override
	public List<AreaInfo> getList() {
		return areaList;
	}
	@Override
	public void setList(List<AreaInfo> list) {
		this.areaList=list;
	}

}
