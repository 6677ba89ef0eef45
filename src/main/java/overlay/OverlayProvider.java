/*
 * Adapts the fly-over overlay to the Maps tile provider; each request is drawn as PNG bytes for a
 * square tile of TILE_SIZE.
 */
package overlay;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import mapview.FlyOverlay;

/** Hands the map the tiles of the fly-over's way. */
public final class OverlayProvider implements TileProvider {
    private final FlyOverlay mOverlay;

    public OverlayProvider(FlyOverlay overlay) {
        mOverlay = overlay;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        byte[] png = mOverlay.drawTile(x, y, zoom);
        // A null drawing becomes NO_TILE, telling the map nothing is drawn there.
        return png == null ? TileProvider.NO_TILE : new Tile(FlyOverlay.TILE_SIZE, FlyOverlay.TILE_SIZE, png);
    }
}
