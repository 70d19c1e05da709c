/*
 * Extends GroupInfo with four more values for one group: a user id, a flag string, a list of
 * UserInfo members and a blocked flag, each behind a plain getter and setter.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class QuQunChengYuanLieBiaoInfo extends GroupInfo{
	
	String yongHuId;
	String qunZhuBiaoZhi;
	List<UserInfo> qunChengYuan;
	/**
	 * A primitive, so it reads false until setGetMsgBlocked(true) is called.
	 */
	boolean getMsgBlocked;
	
	
	public String getYongHuId() {
		return yongHuId;
	}
	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}
	public String getQunZhuBiaoZhi() {
		return qunZhuBiaoZhi;
	}
	public void setQunZhuBiaoZhi(String qunZhuBiaoZhi) {
		this.qunZhuBiaoZhi = qunZhuBiaoZhi;
	}
	public List<UserInfo> getQunChengYuan() {
		return qunChengYuan;
	}
	public void setQunChengYuan(List<UserInfo> qunChengYuan) {
		this.qunChengYuan = qunChengYuan;
	}
	public boolean isGetMsgBlocked() {
		return getMsgBlocked;
	}
	public void setGetMsgBlocked(boolean getMsgBlocked) {
		this.getMsgBlocked = getMsgBlocked;
	}
	
	
}
