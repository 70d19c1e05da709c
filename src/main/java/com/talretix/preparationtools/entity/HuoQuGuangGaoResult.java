package com.talretix.preparationtools.entity;

/**
 * Reply of the home page's banner.
 */
public class HuoQuGuangGaoResult extends BaseEntity<HuoQuGuangGaoInfo> {

}
