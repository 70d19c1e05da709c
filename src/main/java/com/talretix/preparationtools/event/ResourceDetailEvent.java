/*
 * Event pairing a resource id with a list position, both set at construction.
 */
package com.talretix.preparationtools.event;

public class ResourceDetailEvent {
    public int resourceId;
    public int position;

    public ResourceDetailEvent(int resourceId,int position) {
        this.resourceId = resourceId;
        this.position=position;
    }
}
