/*
 * Empty event type; its arrival is the whole message it carries.
 */
package com.talretix.preparationtools.event;

public class TagEvent {
}
