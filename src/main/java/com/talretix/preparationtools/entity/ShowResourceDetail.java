package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A resource to show; url holds the JSON list of its videos.
 */
public class ShowResourceDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
