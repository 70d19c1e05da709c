package com.talretix.preparationtools.entity;

/**
 * Reply of a bounty's detail with its bids.
 */
public class BountyDetail extends BaseEntity<XuanShang> {

}
