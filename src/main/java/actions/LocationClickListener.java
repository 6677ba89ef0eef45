package actions;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.location.DeviceLocationProvider;

import java.util.function.Consumer;

/**
 * The location row of the settings list: asks for the location permission when it is missing,
 * opens the system location settings when location is switched off, then shows the state again.
 */
public final class LocationClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;
    private final Consumer<PreferencesActivity> mUpdater;

    public LocationClickListener(PreferencesActivity activity, Consumer<PreferencesActivity> updater, int id) {
        mActivity = activity;
        mUpdater = updater;
    }

    @Override
    public void onClick(View view) {
        DeviceLocationProvider provider = mActivity.getContextHelper().getDeviceLocationProvider();
        // True with the permission granted means location is switched off.
        if (provider.requestAccess() && provider.checkSelfPermission()) {
            mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        mUpdater.accept(mActivity);
    }
}
