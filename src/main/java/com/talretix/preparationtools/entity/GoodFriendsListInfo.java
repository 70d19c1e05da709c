package com.talretix.preparationtools.entity;

/**
 * Reply of the friend list.
 */
public class GoodFriendsListInfo extends BaseEntity<User> {

}
