package com.talretix.preparationtools.entity;

/**
 * Reply of the wallet's transactions.
 */
public class JiaoYiJiLuResult extends BaseEntity<JiaoYiJiLuInfo> {

}
