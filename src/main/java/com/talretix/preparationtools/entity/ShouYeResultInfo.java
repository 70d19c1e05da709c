package com.talretix.preparationtools.entity;

/**
 * Reply of the home page's featured teachers and resources.
 */
public class ShouYeResultInfo extends BaseEntity<ShouYeInfo> {

}
