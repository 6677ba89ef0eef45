/*
 * Builds the scoring settings screen from observable option lists and flags. Each option list is
 * turned into rows of radio buttons that stay in step with each option's selected flag. The teams
 * switch and the teams observable stay in step both ways, and the teams section shows only while
 * teams are on. The tournament and shared score check boxes write their state into public fields,
 * and the caller reads those fields later. Views are updated directly by setters and callbacks, so
 * executeBindings has nothing to do.
 */
package layoutbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.score.ScoringSettingsActivity.OptionItem;

/**
 * Binding for R.layout.activity_scoring_settings: three option lists (handicap, scoring method,
 * team mode; a row's radio button selects it, its info button opens its details), the teams
 * switch with the team count and team modes under it, and the tournament, shared score and
 * handicap-exclusion check boxes. The switch and the tournament / shared score boxes write back.
 */
public class ScoringSettingsBinding extends ViewDataBinding {
    public final CompoundButton teamsSwitch;
    public final LinearLayout teamsSection;
    public final Spinner teamCountSpinner;
    public final LinearLayout handicapOptionsList;
    public final LinearLayout scoringMethodOptionsList;
    public final LinearLayout teamModeOptionsList;
    public final CheckBox tournamentCheckBox;
    public final CheckBox sharedScoreCheckBox;
    public final CheckBox excludedFromHandicapCheckBox;

    /**
     * The three option lists are kept only as given; their rows are built once in the setters, so
     * a later change to a list's contents does not add or remove rows.
     */
    public ObservableArrayList<OptionItem> handicapOptions;
    public ObservableArrayList<OptionItem> scoringMethodOptions;
    public ObservableArrayList<OptionItem> teamModeOptions;
    public ObservableBoolean teamsEnabled;
    public ObservableBoolean scrambleSelected;
    public ObservableBoolean liveLeaderboard;
    /**
     * Written by the tournament check box listener; the caller reads it back when saving.
     */
    public boolean tournament;
    public boolean sharedScore;
    public boolean excludedFromHandicapCalc;

    /**
     * A single callback instance is shared so that setTeamsEnabled can remove it from the old
     * observable before it subscribes to the new one.
     */
    private final Observable.OnPropertyChangedCallback mTeamsChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showTeams();
        }
    };

    public ScoringSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        teamsSwitch = root.findViewById(R.id.teamsSwitch);
        teamsSection = root.findViewById(R.id.teamsSection);
        teamCountSpinner = root.findViewById(R.id.teamCountSpinner);
        handicapOptionsList = root.findViewById(R.id.handicapOptionsList);
        scoringMethodOptionsList = root.findViewById(R.id.scoringMethodOptionsList);
        teamModeOptionsList = root.findViewById(R.id.teamModeOptionsList);
        tournamentCheckBox = root.findViewById(R.id.tournamentCheckBox);
        sharedScoreCheckBox = root.findViewById(R.id.sharedScoreCheckBox);
        excludedFromHandicapCheckBox = root.findViewById(R.id.excludedFromHandicapCheckBox);
        teamsSwitch.setOnCheckedChangeListener((button, checked) -> {
            // The equality check stops a loop: showTeams sets the switch, which fires this
            // listener, which would set the observable again. Before setTeamsEnabled runs, the
            // switch changes nothing.
            if (teamsEnabled != null && teamsEnabled.get() != checked) teamsEnabled.set(checked);
        });
        // These listeners only store the checked state; the box setters below also fire them, so
        // the fields and the boxes stay in step.
        tournamentCheckBox.setOnCheckedChangeListener((button, checked) -> tournament = checked);
        sharedScoreCheckBox.setOnCheckedChangeListener((button, checked) -> sharedScore = checked);
        setRootTag(root);
    }

    public void setHandicapOptions(ObservableArrayList<OptionItem> options) {
        handicapOptions = options;
        showOptions(handicapOptionsList, options);
    }

    public void setScoringMethodOptions(ObservableArrayList<OptionItem> options) {
        scoringMethodOptions = options;
        showOptions(scoringMethodOptionsList, options);
    }

    public void setTeamModeOptions(ObservableArrayList<OptionItem> options) {
        teamModeOptions = options;
        showOptions(teamModeOptionsList, options);
    }

    public void setTeamsEnabled(ObservableBoolean enabled) {
        // Unhooking the old observable stops it from repainting this screen once it is replaced.
        if (teamsEnabled != null) teamsEnabled.removeOnPropertyChangedCallback(mTeamsChanged);
        teamsEnabled = enabled;
        // The new observable must not be null, and showTeams then paints the switch and the
        // section from it right away.
        enabled.addOnPropertyChangedCallback(mTeamsChanged);
        showTeams();
    }

    public void setScrambleSelected(ObservableBoolean selected) {
        scrambleSelected = selected;
    }

    public void setLiveLeaderboard(ObservableBoolean value) {
        liveLeaderboard = value;
    }

    public void setSharedScore(boolean value) {
        sharedScore = value;
        sharedScoreCheckBox.setChecked(value);
    }

    public void setExcludedFromHandicapCalc(boolean value) {
        excludedFromHandicapCalc = value;
        excludedFromHandicapCheckBox.setChecked(value);
    }

    private void showTeams() {
        // Requires teamsEnabled to be set; it runs only from setTeamsEnabled and from the callback
        // on that observable.
        boolean on = teamsEnabled.get();
        if (teamsSwitch.isChecked() != on) teamsSwitch.setChecked(on);
        teamsSection.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** One row per option; the radio button follows the option's selected flag both ways. */
    private static void showOptions(LinearLayout list, ObservableArrayList<OptionItem> options) {
        // Existing rows are cleared first, so calling a setter again rebuilds the list instead of
        // adding duplicates.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (OptionItem option : options) {
            View row = inflater.inflate(R.layout.scoring_option_row, list, false);
            RadioButton radio = row.findViewById(R.id.optionRadio);
            radio.setText(option.title);
            radio.setEnabled(option.enabled);
            radio.setChecked(option.selected.get());
            // A click only sets this option to selected; clearing the other options is left to the
            // option items themselves.
            radio.setOnClickListener(v -> option.selected.set(true));
            // Keeps the radio in step when the flag is changed from elsewhere, for example when
            // another option's selection clears this one.
            option.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    radio.setChecked(option.selected.get());
                }
            });
            ((TextView) row.findViewById(R.id.optionDescription)).setText(option.description);
            // The info button calls the option's onSelected, which is separate from choosing the
            // option with its radio button.
            row.findViewById(R.id.optionInfo).setOnClickListener(v -> option.onSelected());
            list.addView(row);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Left empty because every view is already updated directly when its value changes, so there
     * is nothing to redo.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Empty for the same reason: no binding work is ever deferred, which is also why
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
    }
}
