/*
 * Holds one url string through its accessors, the same shape as ResourceUrlInfo; the fixed
 * serialVersionUID keeps serialized copies readable.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A segment of a video.
 */
public class VideoUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
