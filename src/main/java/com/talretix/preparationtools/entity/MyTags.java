package com.talretix.preparationtools.entity;

/**
 * Reply of the user's tags.
 */
public class MyTags extends BaseEntity<MyTagsInfo> {

}
