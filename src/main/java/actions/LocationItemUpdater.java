package actions;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.R;

import java.util.function.Consumer;

import uihelpers.Recycler;

/**
 * Shows the state of the phone's location (permission, switched on, background) as the subtitle
 * of the location row at position.
 */
public final class LocationItemUpdater implements Consumer<PreferencesActivity> {
    private final Recycler.Item mItem;
    private final int mPosition;

    public LocationItemUpdater(Recycler.Item item, int position) {
        mItem = item;
        mPosition = position;
    }

    @Override
    public void accept(PreferencesActivity activity) {
        int title;
        switch (activity.getContextHelper().getDeviceLocationProvider().getLocationSettingsState()) {
            case FULLY_AVAILABLE:
                title = R.string.location_state_title_enabled;
                break;
            case NO_BACKGROUND:
                title = R.string.location_state_title_no_background;
                break;
            case DISABLED:
                title = R.string.location_state_title_disabled;
                break;
            case ONLY_APPROXIMATE:
                title = R.string.location_state_title_only_approximate;
                break;
            default:
                title = R.string.location_state_title_no_permission;
        }
        mItem.subtitle = activity.getString(title);
        // The first fill runs before the row is in the list.
        if (activity.itemAdapter != null && mPosition < activity.itemAdapter.getItemCount()) {
            activity.itemAdapter.notifyItemChanged(mPosition);
        }
    }
}
