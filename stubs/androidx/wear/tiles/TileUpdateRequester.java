// Stand-in for androidx.wear.tiles.TileUpdateRequester (the tiles library is not served by any registry).
package androidx.wear.tiles;

public interface TileUpdateRequester {
    void requestUpdate(Class<? extends TileService> tileService);
}
