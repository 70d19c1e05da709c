package com.talretix.preparationtools.entity;

/**
 * Reply of who read one of the user's resources.
 */
public class WoDeZiYuanYiDuJiLuResult extends BaseEntity<WoDeZiYuanYiDuJiLu> {

}
