package com.talretix.preparationtools.entity;

/**
 * Reply of the user's groups, as rows of the contact list.
 */
public class HuoQuQunLieBiaoResult extends BaseEntity<User> {

}
