/*
 * Event object carrying one flag that reports a connected state.
 */
package com.talretix.preparationtools.event;

public class EasemobEvent {
	public boolean connected;

	public EasemobEvent(boolean connected) {
		this.connected = connected;
	}
}
