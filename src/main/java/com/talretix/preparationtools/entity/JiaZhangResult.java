package com.talretix.preparationtools.entity;

/**
 * Reply of the user's profile.
 */
public class JiaZhangResult extends BaseEntity<JiaZhangInfo> {

}
