/*
 * Holds a tile map plus an optional update timestamp. The constructor reads a presence mask: bit 0
 * must be set, and bit 1 decides whether updateDate is kept or left null.
 */
package app.club15.map.static_.api.cache;

import time.Timestamp;

import java.util.Map;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

@Serializable
final class GetTilesResponse {

    public final Map tiles;
    public final Timestamp updateDate;

    /**
     * One lazy serializer per property slot, with null in the updateDate slot.
     */
    public static final kotlin.Lazy[] childSerializers = {kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new MapSerializerProvider(0)), null};
    public static final GetTilesResponseCompanion Companion = new GetTilesResponseCompanion();

    // Used by the generated serializer; tiles is required, updateDate is optional.
    public GetTilesResponse(int i, Map map, Timestamp timestamp) {
        // Example: mask 2 fails here before any field is set, while masks 1 and 3 pass.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, GetTilesResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.tiles = map;
        if ((i & 2) == 0) {
            this.updateDate = null;
        } else {
            this.updateDate = timestamp;
        }
    }
}
