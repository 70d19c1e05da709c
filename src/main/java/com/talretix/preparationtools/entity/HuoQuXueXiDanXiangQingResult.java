package com.talretix.preparationtools.entity;

/**
 * Reply of a study sheet's detail.
 */
public class HuoQuXueXiDanXiangQingResult extends BaseEntity<XueXiDanXiangQing> {

}
