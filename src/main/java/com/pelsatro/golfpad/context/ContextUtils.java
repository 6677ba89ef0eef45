/*
 * Static helpers that read a protobuf message from Bundle extras and convert between Android Uri
 * and Java URI through their string form.
 */
package com.pelsatro.golfpad.context;

import android.net.Uri;
import android.os.Bundle;

import com.pelsatro.golfpad.utils.Proto;
import com.google.protobuf.MessageLite;

import java.net.URI;

public class ContextUtils
{
    private static final String LOG_TAG = "ContextUtils";

    /**
     * Null extras give null; otherwise the bytes stored under key are passed to Proto.read with
     * the builder.
     */
    public static <T extends MessageLite> T getProtoFromExtras(String key, Bundle extras, MessageLite.Builder mb)
    {
        if (extras == null) {
            return null;
        }
        return Proto.read(extras.getByteArray(key), mb);
    }

    public static Uri URIToUri(URI uri) {
        return uri != null ? Uri.parse(uri.toString()) : null;
    }
    public static URI UriToURI(Uri uri) {
        return uri != null ? URI.create(uri.toString()) : null;
    }
}
