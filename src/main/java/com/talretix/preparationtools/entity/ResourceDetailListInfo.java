/*
 * Holds one resource entry as a plain bean in which every getter and setter returns or stores its
 * field with no checks or conversion. The numeric attributes are Integer, so an unset value stays
 * null and unboxing it into an int throws NullPointerException. The primitive int shiFouXiaJia
 * reads 0 until it is set. The class implements Serializable, so writing an instance out also
 * needs the ResourceUrlInfo and BiaoQianInfo elements in its lists to be serializable.
 * ResourceDetailResult carries a list of these entries.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class ResourceDetailListInfo implements Serializable{
	private String woDeZiYuanId;
	private String biaoTi;
	/**
	 * Size is kept as a String, so any sorting or summing must parse it first.
	 */
	private String daXiao;
	private String ziYuanLaiYuan;
	private String tuoZhanMing;// 扩展名
	/**
	 * Package-private like suoShuBiaoQianList and shiFouXiaJia, so classes in this package can
	 * reach it without the accessors. setUrl keeps the caller's list reference rather than a copy.
	 */
	List<ResourceUrlInfo> url;// 资源URL列表
	List<BiaoQianInfo> suoShuBiaoQianList;// 属于标签列表
	private Integer nianJi;// 年级
	private Integer xueDuan;// 学段
	private Integer zhuangTai;// 状态
	private Integer jiaGe;// 价格
	private Integer faSongRenShu;
	private Integer liuLanRenShu;
	private Integer leiXing;// /1.作业、2.试卷、3.教案、4.课件、5.素材、6视频
	private String ziYuanTuPian;// 资源图片地址
	/**
	 * Stored as text, so no date parsing or time zone handling happens in this class.
	 */
	private String chuangJianShiJian;// 创建时间
	private Integer xueKe;
	private String miaoShu;// 备注
	
	/**
	 * Unlike the Integer fields it cannot be null, so an unset value and an explicit 0 look the
	 * same.
	 */
	int shiFouXiaJia;
	
	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}
	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}
	public Integer getXueKe() {
		return xueKe;
	}
	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}
	public Integer getJiaGe() {
		return jiaGe;
	}
	public void setJiaGe(Integer jiaGe) {
		this.jiaGe = jiaGe;
	}
	public Integer getZhuangTai() {
		return zhuangTai;
	}
	public void setZhuangTai(Integer zhuangTai) {
		this.zhuangTai = zhuangTai;
	}
	public Integer getFaSongRenShu() {
		return faSongRenShu;
	}
	public void setFaSongRenShu(Integer faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
	}
	public Integer getXueDuan() {
		return xueDuan;
	}
	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}
	
	public Integer getNianJi() {
		return nianJi;
	}
	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}
	public Integer getLiuLanRenShu() {
		return liuLanRenShu;
	}
	public void setLiuLanRenShu(Integer liuLanRenShu) {
		this.liuLanRenShu = liuLanRenShu;
	}
	public Integer getLeiXing() {
		return leiXing;
	}
	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}
	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}
	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}
	
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
	public String getMiaoShu() {
		return miaoShu;
	}
	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}
	
	public String getBiaoTi() {
		return biaoTi;
	}
	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}
	public String getDaXiao() {
		return daXiao;
	}
	public void setDaXiao(String daXiao) {
		this.daXiao = daXiao;
	}
	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}
	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}
	public String getTuoZhanMing() {
		return tuoZhanMing;
	}
	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}
	
	public List<ResourceUrlInfo> getUrl() {
		return url;
	}
	public void setUrl(List<ResourceUrlInfo> url) {
		this.url = url;
	}
	
	public List<BiaoQianInfo> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}
	public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}
	
	public int getShiFouXiaJia() {
		return shiFouXiaJia;
	}
	public void setShiFouXiaJia(int shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}
}
