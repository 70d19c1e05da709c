package com.talretix.preparationtools.entity;

/**
 * Reply of a resource token.
 */
public class TokenResult extends BaseEntity<TokenInfo> {

}
