package com.talretix.preparationtools.entity;

/**
 * Reply of a resource to show.
 */
public class ShowResource extends BaseEntity<ShowResourceDetail> {

}
