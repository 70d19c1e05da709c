package com.talretix.preparationtools.entity;

/**
 * Reply of the account totals.
 */
public class AccountResult extends BaseEntity<AccountInfo> {

}
