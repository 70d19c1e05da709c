package com.talretix.preparationtools.entity;

/**
 * Reply of a user's full profile.
 */
public class HuoQuYongHuXiangQingResult2 extends BaseEntity<JiaZhangInfo> {

}
