package com.talretix.preparationtools.entity;

/**
 * Reply of the friends' posts: the resources they published.
 */
public class FriendCircleInfo extends BaseEntity<MarketResours> {

}
