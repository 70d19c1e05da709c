package com.talretix.preparationtools.entity;

/**
 * Reply of whether the user bought a resource.
 */
public class ShiFouGouMaiZiYuanResult extends BaseEntity<ShiFouGouMaiZiYuanInfo> {

}
