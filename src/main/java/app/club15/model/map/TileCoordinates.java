/*
 * Holds an immutable tile position as x, y and zoom integers, with value equality, a combined hash
 * and a readable text form. Both constructors fill the same final fields. The four-argument one is
 * the deserialization path and first rejects input that lacks any of the three fields. The
 * three-argument one stores its values as given, with no range checks. The annotation routes
 * serialization through TileCoordinatesSerializer.
 */
package app.club15.model.map;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import mapmodel.TileCoordinatesCompanion;
import mapmodel.TileCoordinatesSerializer;

@Serializable(with = TileCoordinatesSerializer.class)
public final class TileCoordinates {

    public static final TileCoordinatesCompanion Companion = new TileCoordinatesCompanion();
    public final int x;
    public final int y;
    public final int zoom;

    // Used by the generated serializer; the bit mask marks which fields were read.
    public TileCoordinates(int seen, int x, int y, int zoom) {
        // All three low bits must be set. For example, seen=5 (binary 101) gives 5 & 7 = 5 and is
        // rejected, while seen=15 passes because bits above the mask are ignored.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, TileCoordinatesSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this line is never reached; it only
            // ends the branch so the final fields stay definitely assigned on the path below.
            throw null;
        }
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public TileCoordinates(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileCoordinates)) {
            return false;
        }
        TileCoordinates tileCoordinates = (TileCoordinates) obj;
        if (this.x != tileCoordinates.x) {
            return false;
        }
        if (this.y != tileCoordinates.y) {
            return false;
        }
        return this.zoom == tileCoordinates.zoom;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this computes (x*31 + y)*31 + zoom; for
        // example x=1, y=2, zoom=3 gives 33*31 + 3 = 1026. Overflow wraps silently, and the hash
        // uses the same three fields that equals compares.
        return Integer.hashCode(this.zoom) + (Integer.hashCode(this.x) * 31 + Integer.hashCode(this.y)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("TileCoordinates(x=");
        sb2.append(this.x);
        sb2.append(", y=");
        sb2.append(this.y);
        sb2.append(", zoom=");
        return sb2.append(this.zoom).append(")").toString();
    }
}
