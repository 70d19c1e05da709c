package com.talretix.preparationtools.entity;

/**
 * Reply of the user's bank cards.
 */
public class HuoQuYongHuYingHangKa extends BaseEntity<HuoQuYongHuYingHangKaInfo> {

}
