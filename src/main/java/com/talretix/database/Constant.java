package com.talretix.database;

/**
 * The base of the app's constants (com.talretix.preparationtools.model.Constants).
 */
public abstract class Constant {
    /** The customer-service account (在线客服): the gateway seed's user kefu. */
    public static String extraValue1 = "4";
}
