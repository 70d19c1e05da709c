package com.talretix.preparationtools.entity;

/**
 * Reply of a set of user ids.
 */
public class HuQuYongHuIdJiHe extends BaseEntity<String> {

}
