/*
 * Holds three strings in package-private fields, so same-package code can read them directly as
 * well as through the accessors.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class ShouJiLianXiRenLieBiaoInfo implements Serializable{
	
	/**
	 * A plain String, so no format check is applied to what is stored.
	 */
	String shouJiHaoMa;
	String biaoZhi;
	String yongHuId;
	public String getShouJiHaoMa() {
		return shouJiHaoMa;
	}
	public void setShouJiHaoMa(String shouJiHaoMa) {
		this.shouJiHaoMa = shouJiHaoMa;
	}
	public String getBiaoZhi() {
		return biaoZhi;
	}
	public void setBiaoZhi(String biaoZhi) {
		this.biaoZhi = biaoZhi;
	}
	public String getYongHuId() {
		return yongHuId;
	}
	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}
	
	

}
