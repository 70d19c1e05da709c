/*
 * Event whose four flags, all default false, mark which data kinds changed.
 */
package com.talretix.preparationtools.event;

public class PrepatationEvent {
	public boolean questionChanged = false;
	public boolean resourceChanged = false;
	public boolean tagChanged = false;
	public boolean rewardChanged = false;
}
