package com.talretix.preparationtools.entity;

/**
 * Reply of the user's own resources.
 */
public class HuoQuWoDeZiYuanResult extends BaseEntity<MyResc> {

}
