package bindings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity;
import com.pelsatro.golfpad.setup.Prefs2;

/**
 * Binding for R.layout.activity_shottracking_prefs: the switch and its two panels; the two radio
 * groups show the state's club dialog mode and tracking configuration and set them when checked.
 */
public class ShotTrackingPrefsBinding extends SimpleBinding {
    public final CompoundButton shotTrackingSwitch;
    public final View trackingOptions;
    public final View trackingDetails;
    private final RadioGroup clubDialogGroup;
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
        bindChoice(clubDialogGroup, state.clubDialogMode, ShotTrackingPrefsActivity.ClubDialogMode.values(),
                R.id.clubDialogShow, R.id.clubDialogNoShow);
        bindChoice(trackingConfGroup, state.trackingConf, Prefs2.TrackingConf.values(),
                R.id.trackingConfNone, R.id.trackingConfFirstOnly, R.id.trackingConfAll);
    }

    /** Button ids[i] stands for values[i]. */
    private static <T> void bindChoice(RadioGroup group, ObservableField<T> field, T[] values, int... ids) {
        Runnable toView = () -> {
            for (int i = 0; i < ids.length; i++) {
                if (values[i] == field.get()) group.check(ids[i]);
            }
        };
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                toView.run();
            }
        });
        group.setOnCheckedChangeListener((g, checkedId) -> {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == checkedId) field.set(values[i]);
            }
        });
        toView.run();
    }
}
