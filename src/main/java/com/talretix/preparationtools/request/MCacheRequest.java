package com.talretix.preparationtools.request;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;

import in.srain.cube.request.CacheAbleRequest;
import in.srain.cube.request.JsonData;

/**
 * A cube request that handles its own reply: a subclass parses the server's JSON in
 * processOriginDataFromServer (on the worker thread) and gets the parsed value in onRequestSuccess,
 * or the failure in onRequestFail (both on the main thread), the callbacks the library calls.
 */
public class MCacheRequest<T> extends CacheAbleRequest<T> {

    /** A request whose subclass does not parse the reply gets its envelope (code, message, list). */
    @Override
    @SuppressWarnings("unchecked")
    public T processOriginDataFromServer(JsonData data) {
        return (T) JSON.parseObject(data.toString(), BaseEntity.class);
    }

    /** Data read back from the request cache is parsed like the server's. */
    @Override
    public T processRawDataFromCache(JsonData data) {
        return processOriginDataFromServer(data);
    }
}
