package actions;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.location.LocationManager;

import java.util.function.Consumer;

/** A location signal asked for by the settings list: the location row shows the new state. */
public final class LocationUpdateListener implements Consumer<LocationManager.LocationSignal> {
    private final PreferencesActivity mActivity;
    private final Consumer<PreferencesActivity> mUpdater;

    public LocationUpdateListener(PreferencesActivity activity, Consumer<PreferencesActivity> updater, int id) {
        mActivity = activity;
        mUpdater = updater;
    }

    @Override
    public void accept(LocationManager.LocationSignal signal) {
        mUpdater.accept(mActivity);
    }
}
