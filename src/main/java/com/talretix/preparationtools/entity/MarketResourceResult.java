package com.talretix.preparationtools.entity;

/**
 * Reply of a page of market resources.
 */
public class MarketResourceResult extends BaseEntity<MarketResours> {

}
