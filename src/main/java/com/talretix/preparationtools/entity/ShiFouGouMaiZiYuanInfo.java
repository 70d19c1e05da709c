/*
 * Wraps one purchase flag whose codes are listed beside the field.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class ShiFouGouMaiZiYuanInfo implements Serializable{
	/**
	 * An Integer, so it can be null, which matches none of those codes.
	 */
	Integer shiFouGouMaiBiaoZhi;//shiFouGouMai 0.没购买 1.已购买 2.已分享

	public Integer getShiFouGouMaiBiaoZhi() {
		return shiFouGouMaiBiaoZhi;
	}

	public void setShiFouGouMaiBiaoZhi(Integer shiFouGouMaiBiaoZhi) {
		this.shiFouGouMaiBiaoZhi = shiFouGouMaiBiaoZhi;
	}
	
	
}
