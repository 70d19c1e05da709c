/*
 * Wraps one list of VideoUrl segments. The setter keeps the caller's list by reference, and the
 * getter returns null until it is set.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A video of a resource, in segments.
 */
public class MyVideo implements Serializable {

    private static final long serialVersionUID = 1L;

    List<VideoUrl> segment;

    public List<VideoUrl> getSegment() {
        return segment;
    }

    public void setSegment(List<VideoUrl> segment) {
        this.segment = segment;
    }
}
