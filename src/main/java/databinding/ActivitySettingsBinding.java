/*
 * Holds the elevation settings screen's graph, delta text, lock notice, switches and off-labels,
 * plus three plain flags. Setting premium also sets settingsLocked to its opposite. These setters
 * change no view, so callers apply the flags to the views themselves.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.elevation.ElevationGraphView;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_elevation_settings: the settings are locked unless premium. */
public class ActivitySettingsBinding extends SimpleBinding {
    public final ElevationGraphView elevationGraph;
    public final TextView deltaText;
    public final View lockedNotice;
    public final CompoundButton deltaSwitch;
    public final CompoundButton graphSwitch;
    public final View deltaOffLabel;
    public final View graphOffLabel;
    public boolean premium;
    /**
     * Starts locked, so a screen that never calls setPremium behaves as non-premium.
     */
    public boolean settingsLocked = true;
    public boolean unitsLoaded;

    public ActivitySettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        elevationGraph = root.findViewById(R.id.elevationGraph);
        deltaText = root.findViewById(R.id.deltaText);
        lockedNotice = root.findViewById(R.id.lockedNotice);
        deltaSwitch = root.findViewById(R.id.deltaSwitch);
        graphSwitch = root.findViewById(R.id.graphSwitch);
        deltaOffLabel = root.findViewById(R.id.deltaOffLabel);
        graphOffLabel = root.findViewById(R.id.graphOffLabel);
    }

    /**
     * Example: setPremium(true) leaves premium true and settingsLocked false, and
     * setPremium(false) locks it again.
     */
    public void setPremium(boolean premium) {
        this.premium = premium;
        settingsLocked = !premium;
    }

    public void setUnitsLoaded(boolean unitsLoaded) {
        this.unitsLoaded = unitsLoaded;
    }
}
