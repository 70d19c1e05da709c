package com.talretix.preparationtools.entity;

/**
 * Reply of which phone numbers are users and friends.
 */
public class ShouJiLianXiRenLieBiaoResultInfo extends BaseEntity<ShouJiLianXiRenLieBiaoInfo> {

}
