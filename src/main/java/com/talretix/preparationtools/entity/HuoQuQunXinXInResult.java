package com.talretix.preparationtools.entity;

/**
 * Reply of groups' details.
 */
public class HuoQuQunXinXInResult extends BaseEntity<GroupInfo> {

}
