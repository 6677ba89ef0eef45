/*
 * Carries a deserialized map of tiles and optional Metadata, with per-field serializers kept in a
 * lazily filled array.
 */
package app.club15.map.staticmap.tilesource.network.cache.api;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import metadata.Metadata;

@Serializable
public final class GetTilesResponse {

    public static final GetTilesResponseCompanion Companion = new GetTilesResponseCompanion();
    /**
     * Slots follow field order: tiles gets a map serializer built on first use, and meta's slot is
     * null.
     */
    public static final Lazy[] serializers = new Lazy[] {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MapSerializerProvider(1)), null};
    public final Map tiles;
    public final Metadata meta;

    // Used by the generated serializer; tiles is required, meta is optional.
    public GetTilesResponse(int seen, Map tiles, Metadata meta) {
        // Only bit 0, for tiles, is required: seen 2, with meta but no tiles, throws, while seen 1
        // passes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1,
                  GetTilesResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.tiles = tiles;
            // A clear bit 1 means meta was absent, so the field is set to null instead of the
            // value passed in.
            if ((seen & 2) == 0) {
                this.meta = null;
            } else {
                this.meta = meta;
            }

        }
    }
}
