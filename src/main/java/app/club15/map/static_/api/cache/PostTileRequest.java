/*
 * Request body carrying one tile map. It is built either directly from a LinkedHashMap or by the
 * serializer from a presence mask whose bit 0 must be set.
 */
package app.club15.map.static_.api.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

@Serializable
final class PostTileRequest {

    public final Map tiles;

    public static final kotlin.Lazy[] childSerializers = {kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new MapSerializerProvider(1))};
    public static final PostTileRequestCompanion Companion = new PostTileRequestCompanion();

    // Used by the generated serializer; tiles is required.
    public PostTileRequest(int i, Map map) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, PostTileRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.tiles = map;
    }

    /**
     * Stores the caller's map reference as is, so later changes to that map show in the request.
     */
    public PostTileRequest(LinkedHashMap tiles) {
        this.tiles = tiles;
    }
}
