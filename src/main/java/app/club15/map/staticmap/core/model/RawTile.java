/*
 * Pairs a tile's TileId with its raw bytes and Metadata as a serializable model.
 */
package app.club15.map.staticmap.core.model;

import app.club15.model.map.TileId;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import metadata.Metadata;

import rawtile.RawTileCompanion;
import rawtile.RawTileSerializer;

@Serializable
public final class RawTile {

    public static final RawTileCompanion Companion = new RawTileCompanion();
    public final TileId tileId;
    public final byte[] bytes;
    public final Metadata meta;

    // Used by the generated serializer; each bit of seen marks a field present in the input.
    public RawTile(int seen, TileId tileId, byte[] bytes, Metadata meta) {
        // All three fields are required, so the low three bits must all be set: seen 7 passes,
        // seen 5 (bit 1, bytes, clear) throws, with the descriptor naming the absent field.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7,
                  RawTileSerializer.INSTANCE.getDescriptor());
            // Not reached because the helper throws; it keeps the final fields definitely assigned
            // here.
            throw null;
        } else {
            this.tileId = tileId;
            this.bytes = bytes;
            this.meta = meta;
        }
    }

    /**
     * Direct constructor with no presence check, for code that already has all three values.
     */
    public RawTile(TileId tileId, byte[] bytes, Metadata meta) {
        this.tileId = tileId;
        this.bytes = bytes;
        this.meta = meta;
    }

}
