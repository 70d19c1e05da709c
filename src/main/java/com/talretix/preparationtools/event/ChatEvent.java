/*
 * Event object carrying one flag telling whether chat is enabled.
 */
package com.talretix.preparationtools.event;

public class ChatEvent {
	public boolean enabled;

	public ChatEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
