/*
 * Holds one url string through its accessors; the fixed serialVersionUID lets serialized copies
 * still read after compatible field changes.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A file of a resource.
 */
public class ResourceUrlInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
