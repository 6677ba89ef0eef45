/*
 * Wraps a map of entries as a serializable object, with the map's serializer created lazily.
 */
package app.club15.map.staticmap.tilesource.network.cache.api;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
final class PostTileRequest {

    public static final PostTileRequestCompanion Companion = new PostTileRequestCompanion();
    /**
     * One slot because the class has a single field; the Lazy defers building the map serializer
     * until it is first needed.
     */
    public static final Lazy[] serializers = new Lazy[] {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MapSerializerProvider(0))};
    public final Map entries;

    // Used by the generated serializer; each bit of seen marks a field present in the input.
    public PostTileRequest(int seen, Map entries) {
        // entries is required: seen 1 passes, while seen 0 throws a missing field exception.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1,
                  PostTileRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.entries = entries;
        }
    }

    /**
     * Direct constructor with no presence check.
     */
    public PostTileRequest(Map entries) {
        this.entries = entries;
    }
}
