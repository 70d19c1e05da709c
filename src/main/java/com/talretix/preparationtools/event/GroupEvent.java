/*
 * Event marking a named group as created, updated or deleted.
 */
package com.talretix.preparationtools.event;

public class GroupEvent {
	public boolean isCreated = false;
	public boolean isUpdated = false;
	public boolean isDeleted = false;
	public String groupName;
}
