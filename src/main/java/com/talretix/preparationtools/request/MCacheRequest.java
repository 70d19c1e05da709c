package com.talretix.preparationtools.request;

import in.srain.cube.request.CacheAbleRequest;
import in.srain.cube.request.JsonData;

/**
 * A cube request that handles its own reply: a subclass parses the server's JSON in
 * processOriginDataFromServer (on the worker thread) and gets the parsed value in onRequestSuccess,
 * or the failure in onRequestFail (both on the main thread), the callbacks the library calls.
 */
public abstract class MCacheRequest<T> extends CacheAbleRequest<T> {

    @Override
    public abstract T processOriginDataFromServer(JsonData data);

    /** Data read back from the request cache is parsed like the server's. */
    @Override
    public T processRawDataFromCache(JsonData data) {
        return processOriginDataFromServer(data);
    }
}
