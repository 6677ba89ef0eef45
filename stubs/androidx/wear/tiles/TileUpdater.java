// Stand-in for androidx.wear.tiles:tiles (not served by any registry): asks the tile host to fetch a fresh tile.
package androidx.wear.tiles;

public interface TileUpdater {
    void requestUpdate(Class<? extends TileService> tileService);
}
