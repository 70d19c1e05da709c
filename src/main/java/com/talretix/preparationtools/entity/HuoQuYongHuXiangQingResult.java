package com.talretix.preparationtools.entity;

/**
 * Reply of users' profiles.
 */
public class HuoQuYongHuXiangQingResult extends BaseEntity<UserInfo> {

}
