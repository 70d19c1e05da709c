package com.talretix.preparationtools.entity;

/**
 * Reply of a group list.
 */
public class HuoQuQunLieBiaoResult2 extends BaseEntity<GroupInfo> {

}
