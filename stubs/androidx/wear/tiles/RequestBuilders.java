// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses.
package androidx.wear.tiles;

public final class RequestBuilders {
    private RequestBuilders() {
    }

    public static final class TileRequest {
        public static final class Builder {
            public TileRequest build() {
                return new TileRequest();
            }
        }
    }

    public static final class ResourcesRequest {
        public static final class Builder {
            public ResourcesRequest build() {
                return new ResourcesRequest();
            }
        }
    }
}
