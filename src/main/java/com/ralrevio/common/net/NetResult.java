/*
 * Holds the outcome of one request: a result type, optional content, and the HTTP status code and
 * message when a response was received. All fields are final, which lets the shared constants be
 * reused across requests. The JSON accessors check the content's runtime type and unwrap or wrap
 * it into the requested JSON form. They return null when the content is anything else, such as a
 * File. NetResultCallback supplies no-op hooks that NetRequest.async calls.
 */
package com.ralrevio.common.net;

import com.ralrevio.common.io.JsonArray;
import com.ralrevio.common.io.JsonObject;
import com.ralrevio.common.io.JsonObjectOrArray;

import java.net.HttpURLConnection;

import json.JsonArrayValue;
import json.JsonObjectValue;

public class NetResult {

    /**
     * A class, not an interface, so callers override only the hook they need. Through
     * NetRequest.async, onPreComplete runs on the worker thread and onComplete on the main thread.
     */
    public static class NetResultCallback {
        public void onPreComplete(NetResult result) {
        }

        public void onComplete(NetResult result) {
        }
    }

    public enum NetResultType {
        SUCCESS,
        NOT_LOGGED_IN,
        MALFORMED_URL,
        PROTOCOL_ERROR,
        IO_ERROR,
        INVALID_RSP_CODE,
        INVALID_JSON,
        NETWORK_UNAVAILABLE, CANCELLED;

        public boolean success() {
            return this == SUCCESS;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // MARK:   SHARED RESULTS
    ///////////////////////////////////////////////////////////////////////////

    public static final NetResult SUCCESS = new NetResult(NetResultType.SUCCESS, new JsonObjectOrArray(new JsonObject(new JsonObjectValue())), null, null);
    /**
     * These carry no content, so success() is false for each; the SUCCESS constant above holds an
     * empty JSON object, so its success() is true.
     */
    public static final NetResult NOT_LOGGED_IN = new NetResult(NetResultType.NOT_LOGGED_IN, null, null, null);
    public static final NetResult INVALID_JSON = new NetResult(NetResultType.INVALID_JSON, null, null, null);
    public static final NetResult NETWORK_UNAVAILABLE = new NetResult(NetResultType.NETWORK_UNAVAILABLE, null, null, null);

    ///////////////////////////////////////////////////////////////////////////
    // MARK:   INSTANCE
    ///////////////////////////////////////////////////////////////////////////

    private final NetResultType mResultType;

    /**
     * NetRequest stores a JsonObjectOrArray for REQ_JSON_STR, a File for the file types, or null
     * when no body was read.
     */
    private final Object mContent; // e.g. JsonObjectOrArray or File

    /**
     * Null when no HTTP response was obtained, as for the error results NetRequest builds from
     * caught exceptions.
     */
    private final Integer mHttpRspCode;

    private final String mHttpRspMsg;

    public NetResult(NetResultType type, Object content, Integer httpRspCode, String httpRspMsg) {
        mResultType = type;
        mContent = content;
        mHttpRspCode = httpRspCode;
        mHttpRspMsg = httpRspMsg;
    }

    public Integer getHttpRspCode() {
        return mHttpRspCode;
    }

    /**
     * E.g. getHttpRspCode(-1) on an IO_ERROR result returns -1, which avoids unboxing a null
     * Integer.
     */
    public int getHttpRspCode(int otherwise) {
        Integer rspCode = getHttpRspCode();
        return rspCode != null ? rspCode : otherwise;
    }

    public JsonArrayValue getJSONArray() {
        if (mContent instanceof JsonObjectOrArray) {
            return ((JsonObjectOrArray) mContent).getJSONArray();
        } else if (mContent instanceof JsonArray) {
            return ((JsonArray) mContent).getRaw();
        } else if (mContent instanceof JsonArrayValue) {
            return (JsonArrayValue) mContent;
        }
        return null;
    }

    public JsonObjectValue getJSONObject() {
        if (mContent instanceof JsonObjectOrArray) {
            return ((JsonObjectOrArray) mContent).getJSONObject();
        } else if (mContent instanceof JsonObject) {
            return ((JsonObject) mContent).getRaw();
        } else if (mContent instanceof JsonObjectValue) {
            return (JsonObjectValue) mContent;
        }
        return null;
    }

    /**
     * A raw JsonArrayValue is wrapped in a new JsonArray on each call.
     */
    public JsonArray getJsonArray() {
        if (mContent instanceof JsonObjectOrArray) {
            return ((JsonObjectOrArray) mContent).getJsonArray();
        } else if (mContent instanceof JsonArray) {
            return (JsonArray) mContent;
        } else if (mContent instanceof JsonArrayValue) {
            return new JsonArray((JsonArrayValue) mContent);
        }
        return null;
    }

    public JsonObject getJsonObject() {
        if (mContent instanceof JsonObjectOrArray) {
            return ((JsonObjectOrArray) mContent).getJsonObject();
        } else if (mContent instanceof JsonObject) {
            return (JsonObject) mContent;
        } else if (mContent instanceof JsonObjectValue) {
            return new JsonObject((JsonObjectValue) mContent);
        }
        return null;
    }

    public String getHttpRspMsg() {
        return mHttpRspMsg;
    }

    public NetResultType getResultType() {
        return mResultType;
    }

    /**
     * The null check comes first because comparing a null Integer with an int would throw
     * NullPointerException on unboxing.
     */
    public boolean isUnauthorized401() {
        return mResultType == NetResultType.INVALID_RSP_CODE &&
                mHttpRspCode != null &&
                mHttpRspCode == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    /**
     * Content is required too, so a 200 response with no body read, as for DELETE, is not counted
     * as success here.
     */
    public boolean success() {
        return mResultType.success() && mContent != null;
    }

    @Override
    public String toString() {
        return "NetResult [" +
                mResultType +
                " " +
                mHttpRspCode +
                " " +
                mHttpRspMsg +
                "]";
    }


}
