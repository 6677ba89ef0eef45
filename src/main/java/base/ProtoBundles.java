package base;

import android.net.Uri;
import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.net.URI;

/**
 * Reads protobuf messages that screens pass to each other as byte arrays in intent extras and
 * saved state (written with putExtra(key, message.toByteArray())).
 */
public class ProtoBundles {

    /**
     * Null when the bundle is null, the key is absent, or the bytes are not a valid message. The
     * bytes are merged into the builder, so the caller passes a fresh one.
     */
    public static MessageLite read(String key, Bundle bundle, MessageLite.Builder builder) {
        byte[] data = bundle != null ? bundle.getByteArray(key) : null;
        if (data == null) {
            return null;
        }
        try {
            return builder.mergeFrom(data).build();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public static MessageLite readFromBundle(String key, Bundle bundle, MessageLite.Builder builder) {
        return read(key, bundle, builder);
    }

    public static MessageLite readProto(String key, Bundle bundle, MessageLite.Builder builder) {
        return read(key, bundle, builder);
    }

    public static MessageLite getProto(String key, Bundle bundle, MessageLite.Builder builder) {
        return read(key, bundle, builder);
    }

    public static MessageLite getMessage(String key, Bundle bundle, MessageLite.Builder builder) {
        return read(key, bundle, builder);
    }

    public static MessageLite deserialize_old(String key, Bundle bundle, MessageLite.Builder builder) {
        return read(key, bundle, builder);
    }

    /** Null for a null file URI. */
    public static Uri toUri(URI uri) {
        return uri != null ? Uri.parse(uri.toString()) : null;
    }
}
