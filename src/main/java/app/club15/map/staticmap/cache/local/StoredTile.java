/*
 * Holds a tile's raw bytes together with its Metadata as a serializable record.
 */
package app.club15.map.staticmap.cache.local;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import metadata.Metadata;

@Serializable
final class StoredTile {

    public static final StoredTileCompanion Companion = new StoredTileCompanion();
    public final byte[]
bytes;
    public final Metadata meta;

    // Used by the generated serializer; each bit of seen marks a field present in the input.
    public StoredTile(int seen, byte[] bytes, Metadata meta) {
        // Both fields are required: seen 3 (bits 0 and 1) passes, while seen 1, with meta absent,
        // throws a missing field exception.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3,
                  StoredTileSerializer.INSTANCE.getDescriptor());
            // Not reached because the helper throws; it keeps the final fields definitely assigned
            // on this branch.
            throw null;
        } else {
            this.bytes = bytes;
            this.meta = meta;
        }
    }

    /**
     * Direct constructor for callers that already hold both values; no presence check applies.
     */
    public StoredTile(byte[] bytes, Metadata meta) {
        this.bytes = bytes;
        this.meta = meta;
    }
}
