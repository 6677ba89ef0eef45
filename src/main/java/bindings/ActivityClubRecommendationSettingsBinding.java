/*
 * Finds the club recommendation screen's views once by id, then lets the screen push state in
 * through setters: setSettings ties each switch to its observable in both directions, while the
 * other setters change a visibility, a text or a stored flag.
 */
package bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubRecommendationSettingsActivity;

/**
 * Binding for R.layout.activity_club_recommendation_settings. Its three switches are bound both
 * ways to the screen's settings observables; the premium link shows to users without premium, the
 * last-updated line only while there is a text.
 */
public class ActivityClubRecommendationSettingsBinding extends SimpleBinding {
    public final ViewGroup mainLayout;
    public final ViewGroup optionsLayout;
    public final TextView accuracyText;
    public final ProgressBar accuracyProgress;
    public final TextView shotsTrackedText;
    public final TextView courseName;
    public final TextView altitudeText;
    public final View longPressTarget;
    public final TextView regulationNotice;
    public final TextView lastUpdatedText;
    public final View premiumLink;
    public final CompoundButton clubRecommendationsSwitch;
    public final CompoundButton windSwitch;
    public final CompoundButton computeClubLengthSwitch;
    /**
     * Only stored by setRegulationMode and setAccuracyGood; nothing in this class reads them to
     * change a view.
     */
    public boolean regulationMode;
    public boolean accuracyGood;

    public ActivityClubRecommendationSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        mainLayout = root.findViewById(R.id.mainLayout);
        optionsLayout = root.findViewById(R.id.optionsLayout);
        accuracyText = root.findViewById(R.id.accuracyText);
        accuracyProgress = root.findViewById(R.id.accuracyProgress);
        shotsTrackedText = root.findViewById(R.id.shotsTrackedText);
        courseName = root.findViewById(R.id.courseName);
        altitudeText = root.findViewById(R.id.altitudeText);
        longPressTarget = root.findViewById(R.id.longPressTarget);
        regulationNotice = root.findViewById(R.id.regulationNotice);
        lastUpdatedText = root.findViewById(R.id.lastUpdatedText);
        premiumLink = root.findViewById(R.id.premiumLink);
        clubRecommendationsSwitch = root.findViewById(R.id.clubRecommendationsSwitch);
        windSwitch = root.findViewById(R.id.windSwitch);
        computeClubLengthSwitch = root.findViewById(R.id.computeClubLengthSwitch);
        setRootTag(root);
    }

    /**
     * Each call adds one more property callback per observable and replaces each switch's check
     * listener, so binding new settings objects again and again leaves the earlier observables
     * still able to flip the switches.
     */
    public void setSettings(ClubRecommendationSettingsActivity.SettingsObservables settings) {
        bindSwitch(clubRecommendationsSwitch, settings.clubRecommendationsEnabled);
        bindSwitch(windSwitch, settings.windEnabled);
        bindSwitch(computeClubLengthSwitch, settings.computeClubLengthEnabled);
    }

    /** The switch shows the value, and a flip of the switch sets it. */
    private static void bindSwitch(CompoundButton view, ObservableField<Boolean> value) {
        // Null counts as off. The check listener is attached only after this, so setting the
        // initial state does not write back into the observable.
        view.setChecked(Boolean.TRUE.equals(value.get()));
        value.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean checked = Boolean.TRUE.equals(value.get());
                // Changing only on a difference keeps view and value from bouncing: setChecked
                // fires the listener below, which then finds an equal value and does nothing.
                if (view.isChecked() != checked) {
                    view.setChecked(checked);
                }
            }
        });
        view.setOnCheckedChangeListener((button, checked) -> {
            // Compares against the boxed value so a null observable is written too; e.g. value
            // null and the user turns the switch off, false does not equal null, so the value
            // becomes false and its callback finds the view already matching.
            if (!Boolean.valueOf(checked).equals(value.get())) {
                value.set(checked);
            }
        });
    }

    public void setPremium(boolean premium) {
        premiumLink.setVisibility(premium ? View.GONE : View.VISIBLE);
    }

    public void setRegulationMode(boolean regulationMode) {
        this.regulationMode = regulationMode;
    }

    public void setAccuracyGood(boolean accuracyGood) {
        this.accuracyGood = accuracyGood;
    }

    public void setLastUpdated(String lastUpdated) {
        lastUpdatedText.setText(lastUpdated);
        // An empty string still counts as a text and keeps the line visible; only null hides it.
        lastUpdatedText.setVisibility(lastUpdated == null ? View.GONE : View.VISIBLE);
    }
}
