/*
 * Binds the shot tracking settings screen. The switch and the two panels are exposed for the
 * activity. The two radio groups stay private and are connected once, in setState, to the state's
 * club dialog mode and tracking configuration through TwoWay.bindChoice.
 */
package bindings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity;
import com.pelsatro.golfpad.setup.Prefs2;

import databinding.TwoWay;

/**
 * Binding for R.layout.activity_shottracking_prefs: the switch and its two panels; the two radio
 * groups show the state's club dialog mode and tracking configuration and set them when checked.
 */
public class ShotTrackingPrefsBinding extends SimpleBinding {
    public final CompoundButton shotTrackingSwitch;
    public final View trackingOptions;
    public final View trackingDetails;
    private final RadioGroup clubDialogGroup;
    /**
     * Private, so only setState connects these groups.
     */
    private final RadioGroup trackingConfGroup;

    public ShotTrackingPrefsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        shotTrackingSwitch = root.findViewById(R.id.shotTrackingSwitch);
        trackingOptions = root.findViewById(R.id.trackingOptions);
        trackingDetails = root.findViewById(R.id.trackingDetails);
        clubDialogGroup = root.findViewById(R.id.clubDialogGroup);
        trackingConfGroup = root.findViewById(R.id.trackingConfGroup);
        setRootTag(root);
    }

    public void setState(ShotTrackingPrefsActivity.ShotTrackingState state) {
        // Radio ids are passed in the order of each enum's values(), two for the club dialog mode
        // and three for the tracking configuration; keep both lists in step when an enum changes.
        TwoWay.bindChoice(clubDialogGroup, state.clubDialogMode, ShotTrackingPrefsActivity.ClubDialogMode.values(),
                R.id.clubDialogShow, R.id.clubDialogNoShow);
        TwoWay.bindChoice(trackingConfGroup, state.trackingConf, Prefs2.TrackingConf.values(),
                R.id.trackingConfNone, R.id.trackingConfFirstOnly, R.id.trackingConfAll);
    }
}
