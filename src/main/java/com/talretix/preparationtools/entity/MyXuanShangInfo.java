package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * One of the user's own bounties.
 */
public class MyXuanShangInfo extends XuanShang implements Serializable {

    private static final long serialVersionUID = 1L;

}
