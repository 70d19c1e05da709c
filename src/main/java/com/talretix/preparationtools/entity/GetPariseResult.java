package com.talretix.preparationtools.entity;

/**
 * Reply of who liked a resource.
 */
public class GetPariseResult extends BaseEntity<PraiseList> {

}
