/*
 * Event with a single loggedOut flag that starts out false.
 */
package com.talretix.preparationtools.event;

public class QqLogOutEvent {
	public boolean    loggedOut=false;
}
