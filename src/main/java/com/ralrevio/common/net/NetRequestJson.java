/*
 * Sends a JSON object, built up through chained add and set calls, as the PUT or POST body, and
 * parses the reply in memory as JSON text.
 */
package com.ralrevio.common.net;

import com.ralrevio.common.io.JsonHelper;

import json.JsonObjectValue;

/**
 * REST call using JSON.
 */
public class NetRequestJson extends NetRequest {

    private JsonObjectValue mRequestJson = new JsonObjectValue();

    public NetRequestJson(NetRequestMethod method, String url) {
        super(method, url, NetRequestType.REQ_JSON_STR);
    }

    /**
     * Groups values under a nested object at key, creating it on first use; add("user","name","x")
     * then add("user","age",3) gives {"user":{"name":"x","age":3}}.
     */
    public NetRequestJson add(String key, String id, Object value) {
        JsonObjectValue object = mRequestJson.optJsonObject(key);
        if (object == null) {
            object = new JsonObjectValue();
            JsonHelper.put(mRequestJson, key, object);
        }
        JsonHelper.put(object, id, value);
        return this;
    }

    /**
     * Keeps the passed object itself, so later changes to it appear in the sent body.
     */
    public NetRequestJson set(JsonObjectValue request) {
        mRequestJson = request;
        return this;
    }

    public NetRequestJson set(String id, JsonObjectValue value) {
        JsonHelper.put(mRequestJson, id, value);
        return this;
    }

    public NetRequestJson add(String id, Object value) {
        JsonHelper.put(mRequestJson, id, value);
        return this;
    }

    @Override
    public String getRequestContent() {
        return mRequestJson.toString();
    }
}
