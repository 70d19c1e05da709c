package com.talretix.preparationtools.request;

import in.srain.cube.request.DefaultRequestProxy;

/**
 * The request proxy MyApplication installs in cube's RequestManager: it sends each request on
 * cube's worker pool and hands the reply back to the request on the main thread.
 */
public class MRequestProxy extends DefaultRequestProxy {

    private static MRequestProxy instance;

    public static synchronized MRequestProxy getInstance() {
        if (instance == null) {
            instance = new MRequestProxy();
        }
        return instance;
    }
}
