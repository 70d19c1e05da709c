/*
 * Event carrying a finished flag, default false, and an optional message string.
 */
package com.talretix.preparationtools.event;

public class FinishEvent {
	public boolean finished = false;
	public String message;

	public FinishEvent(boolean finished) {
		this.finished = finished;
	}

	public FinishEvent() {
	}
}
