package com.talretix.preparationtools.entity;

/**
 * Reply of a group with its members.
 */
public class HuoQuQunChengYuanLieBiaoResult extends BaseEntity<QuQunChengYuanLieBiaoInfo> {

}
