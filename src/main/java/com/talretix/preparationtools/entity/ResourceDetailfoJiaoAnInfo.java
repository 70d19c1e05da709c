/*
 * Holds one resource entry as built by ResourceDetailfoJiaoAnResult.parseObject through fastjson's
 * JSON.parseArray. That call fills each instance through its setters, so JSON keys are matched to
 * setter property names, such as woDeZiYuanId for setWoDeZiYuanId. Renaming an accessor pair
 * therefore changes which key it reads. Integer fields stay null when nothing sets them, while the
 * primitive shiFouXiaJia stays 0. Unlike ResourceDetailListInfo, the address is a single String
 * with separate swf and pdf paths, and the entry adds shiJuanDaSanZhuangTai and shiTiNeiRong.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class ResourceDetailfoJiaoAnInfo implements Serializable{
	private String woDeZiYuanId;
	private String biaoTi;
	private String daXiao;
	private String ziYuanLaiYuan;
	private String tuoZhanMing;// 扩展名
	/**
	 * A single String, where ResourceDetailListInfo keeps a list of ResourceUrlInfo.
	 */
	private String url;// 资源URL第一个值
	private String swfUrl;// SWF路径
	private String pdfUrl;//pdf路径
	/**
	 * The only field without private, so same-package code can read it directly. Its setter keeps
	 * the given list reference.
	 */
	List<BiaoQianInfo> suoShuBiaoQianList;// 属于标签列表
	private Integer nianJi;// 年级
	private Integer xueDuan;// 学段
	private Integer zhuangTai;// 状态
	private Integer jiaGe;// 价格
	private Integer faSongRenShu;
	private Integer liuLanRenShu;
	private Integer leiXing;// /1.作业、2.试卷、3.教案、4.课件、5.素材、6视频
	/**
	 * Integer like the other numeric fields, so it is null until set, and unboxing it then throws
	 * NullPointerException.
	 */
	private Integer shiJuanDaSanZhuangTai;
	private String ziYuanTuPian;// 资源图片地址
	private String chuangJianShiJian;// 创建时间
	private Integer xueKe;
	private String miaoShu;// 备注
	/**
	 * Set from a matching key in the list JSON when present. The question blocks that parseObject
	 * builds go into the result's ShiJuanTiMuList, not into this field.
	 */
	private String shiTiNeiRong;
	
	
	/**
	 * Private and primitive, so when nothing sets it, it stays 0, and it can never be null.
	 */
	private int shiFouXiaJia;
	
	
	public Integer getShiJuanDaSanZhuangTai() {
		return shiJuanDaSanZhuangTai;
	}
	public void setShiJuanDaSanZhuangTai(Integer shiJuanDaSanZhuangTai) {
		this.shiJuanDaSanZhuangTai = shiJuanDaSanZhuangTai;
	}
	public String getPdfUrl() {
		return pdfUrl;
	}
	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTuoZhanMing() {
		return tuoZhanMing;
	}
	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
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
	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}
	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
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
	public String getSwfUrl() {
		return swfUrl;
	}
	public void setSwfUrl(String swfUrl) {
		this.swfUrl = swfUrl;
	}
	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}
	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}
	
	public List<BiaoQianInfo> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}
	public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}
	public String getShiTiNeiRong() {
		return shiTiNeiRong;
	}
	public void setShiTiNeiRong(String shiTiNeiRong) {
		this.shiTiNeiRong = shiTiNeiRong;
	}
	public int getShiFouXiaJia() {
		return shiFouXiaJia;
	}
	public void setShiFouXiaJia(int shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}	
	
	
	
}
