/*
 * Holds teacher summary figures and a comment list. Every figure, incomes and scores included, is
 * kept as a String, so any arithmetic or comparison needs parsing first. The class does not itself
 * implement Serializable.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TeacherDetailInfo {

	 //本周收入
	private String benZhouShouRu;
	
	//总收入
	private String zongShouRu;
	
	//家长数
	private String jiaZhangShu;
	
	//内容丰富度评分
	private String neiRongFengFuPingFen;
	
	//其他资源数量
	private String qiTaZiYuanShu;
	
	//学习单数
	private String xueXiDanShu;
	
	//学习单总评分
	private String xueXiDanZongPingFen;
	
	//易理解评分
	private String yiLiJiePingFen;
	
	//结构清晰评分
	private String jieGouQingXiPingFen;

	//评论列表
	private List<TeacherPingLunList> pingLunList;
	
//本月收入
	private String benYueShouRu;
	
	public String getBenZhouShouRu() {
		return benZhouShouRu;
	}

	public void setBenZhouShouRu(String benZhouShouRu) {
		this.benZhouShouRu = benZhouShouRu;
	}

	public String getZongShouRu() {
		return zongShouRu;
	}

	public void setZongShouRu(String zongShouRu) {
		this.zongShouRu = zongShouRu;
	}

	public String getJiaZhangShu() {
		return jiaZhangShu;
	}

	public void setJiaZhangShu(String jiaZhangShu) {
		this.jiaZhangShu = jiaZhangShu;
	}

	/**
	 * Scores are text, so "4.5" and "4.50" compare unequal as strings unless parsed.
	 */
	public String getNeiRongFengFuPingFen() {
		return neiRongFengFuPingFen;
	}

	public void setNeiRongFengFuPingFen(String neiRongFengFuPingFen) {
		this.neiRongFengFuPingFen = neiRongFengFuPingFen;
	}

	public String getQiTaZiYuanShu() {
		return qiTaZiYuanShu;
	}

	public void setQiTaZiYuanShu(String qiTaZiYuanShu) {
		this.qiTaZiYuanShu = qiTaZiYuanShu;
	}

	public String getXueXiDanShu() {
		return xueXiDanShu;
	}

	public void setXueXiDanShu(String xueXiDanShu) {
		this.xueXiDanShu = xueXiDanShu;
	}

	public String getXueXiDanZongPingFen() {
		return xueXiDanZongPingFen;
	}

	public void setXueXiDanZongPingFen(String xueXiDanZongPingFen) {
		this.xueXiDanZongPingFen = xueXiDanZongPingFen;
	}

	public String getYiLiJiePingFen() {
		return yiLiJiePingFen;
	}

	public void setYiLiJiePingFen(String yiLiJiePingFen) {
		this.yiLiJiePingFen = yiLiJiePingFen;
	}

	public String getJieGouQingXiPingFen() {
		return jieGouQingXiPingFen;
	}

	public void setJieGouQingXiPingFen(String jieGouQingXiPingFen) {
		this.jieGouQingXiPingFen = jieGouQingXiPingFen;
	}

	/**
	 * The monthly figure is a separate field from the weekly and total ones, and nothing in this
	 * class keeps them consistent.
	 */
	public String getBenYueShouRu() {
		return benYueShouRu;
	}

	public void setBenYueShouRu(String benYueShouRu) {
		this.benYueShouRu = benYueShouRu;
	}

	/**
	 * Returns the list reference held by the object, so changes a caller makes to it show through
	 * later calls.
	 */
	public List<TeacherPingLunList> getPingLunList() {
		return pingLunList;
	}

	/**
	 * Stores the given list reference without copying it. Passing null makes getPingLunList return
	 * null.
	 */
	public void setPingLunList(List<TeacherPingLunList> pingLunList) {
		this.pingLunList = pingLunList;
	}
}
