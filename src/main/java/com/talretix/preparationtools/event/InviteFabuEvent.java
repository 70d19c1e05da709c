/*
 * Event carrying one flag, set through the constructor, named invited.
 */
package com.talretix.preparationtools.event;

public class InviteFabuEvent {
	public InviteFabuEvent(boolean invited) {
		this.invited = invited;
	}

	public boolean invited;
}
