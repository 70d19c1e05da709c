package com.talretix.database;

/**
 * The base of the app's constants (com.talretix.preparationtools.model.Constants).
 */
public abstract class Constant {
}
