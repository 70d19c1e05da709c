package com.talretix.preparationtools.entity;

/**
 * Reply of a user search.
 */
public class SouSuoYongHuResult extends BaseEntity<UserInfo> {

}
