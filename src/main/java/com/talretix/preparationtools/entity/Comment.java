package com.talretix.preparationtools.entity;

/**
 * Reply of a resource's comments.
 */
public class Comment extends BaseEntity<CommentList> {

}
