/*
 * Opens the events preferences screen from the settings list's events row, starting it from the
 * settings activity held since construction.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.events.preferences.EventsPreferencesSettings;

/** The events row of the settings list: opens the events preferences. */
public final class EventsClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;

    public EventsClickListener(PreferencesActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent is explicit, so only that screen of this app opens.
        mActivity.startActivity(new Intent(mActivity, EventsPreferencesSettings.class));
    }
}
