/*
 * A single shared instance logs, under the MapConfig tag, which renderer the maps SDK reports once
 * it has initialised.
 */
package mapmodel;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

import com.pelsatro.golfpad.setup.Log;

/** Told which renderer the maps SDK started with. */
public final class MapConfig implements OnMapsSdkInitializedCallback {
    public static final MapConfig INSTANCE = new MapConfig();

    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private MapConfig() {
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        Log.d("MapConfig", "maps renderer " + renderer);
    }
}
