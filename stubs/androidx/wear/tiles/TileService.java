// Stand-in for androidx.wear.tiles:tiles (not served by any registry): only the builders and getters the
// watch tile uses. The host asks the service for its tile and resources; here the calls are plain methods.
package androidx.wear.tiles;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class TileService extends Service {
    protected abstract ListenableFuture<TileBuilders.Tile> onTileRequest(RequestBuilders.TileRequest requestParams);

    protected abstract ListenableFuture<ResourceBuilders.Resources> onResourcesRequest(RequestBuilders.ResourcesRequest requestParams);

    /** No tile host runs on this machine, so an update request has no one to ask for the tile again. */
    public static TileUpdateRequester getUpdater(Context context) {
        return tileService -> { };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
