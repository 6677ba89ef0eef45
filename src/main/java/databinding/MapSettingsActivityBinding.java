/*
 * Finds the map settings views once and links each of the three layup rows to an ElevationRow: its
 * check box goes through TwoWay, and its label and slider go through property callbacks, with the
 * slider writing progress back. setPremium sets settingsLocked and the enabled state of the delta
 * box and row controls, and shows the upgrade button only without premium. setUnits and
 * setMapTilesAvailable fill in the remaining views.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.elevation.ElevationGraphView;
import com.pelsatro.golfpad.settings.MapSettingsActivity;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.map_settings_activity: the display mode choice, the elevation sample with its
 * delta and graph check boxes, and three layup rows (check box and distance slider bound both ways
 * to their row, and the distance label); all but the display mode are usable only with premium.
 */
public class MapSettingsActivityBinding extends SimpleBinding {
    public final ElevationGraphView elevationChart;
    public final TextView elevationDelta;
    public final RadioGroup displayModeGroup;
    public final View lockedNotice;
    public final CheckBox deltaCheckBox;
    public final CheckBox graphCheckBox;
    public final View deltaDisabledOverlay;
    public final View graphDisabledOverlay;
    /**
     * Starts true, so the screen reads as locked until setPremium(true) is called.
     */
    public boolean settingsLocked = true;
    public MapSettingsActivity.ElevationRow firstRow;
    public MapSettingsActivity.ElevationRow secondRow;
    public MapSettingsActivity.ElevationRow thirdRow;
    private final View[] mRows;
    private final TextView unitsText;
    private final View mapTilesText;
    private final View upgradeButton;

    public MapSettingsActivityBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        elevationChart = root.findViewById(R.id.elevationChart);
        elevationDelta = root.findViewById(R.id.elevationDelta);
        displayModeGroup = root.findViewById(R.id.displayModeGroup);
        lockedNotice = root.findViewById(R.id.lockedNotice);
        deltaCheckBox = root.findViewById(R.id.deltaCheckBox);
        graphCheckBox = root.findViewById(R.id.graphCheckBox);
        deltaDisabledOverlay = root.findViewById(R.id.deltaDisabledOverlay);
        graphDisabledOverlay = root.findViewById(R.id.graphDisabledOverlay);
        // Order matters: indexes 0, 1 and 2 are the views that setFirstRow, setSecondRow and
        // setThirdRow bind.
        mRows = new View[] { root.findViewById(R.id.firstRow), root.findViewById(R.id.secondRow), root.findViewById(R.id.thirdRow) };
        unitsText = root.findViewById(R.id.unitsText);
        mapTilesText = root.findViewById(R.id.mapTilesText);
        upgradeButton = root.findViewById(R.id.upgradeButton);
        setRootTag(root);
    }

    public void setPremium(boolean premium) {
        // For example, setPremium(false) sets settingsLocked, disables the delta box and each
        // row's check box and slider, and shows the upgrade button; setPremium(true) reverses each
        // of these.
        settingsLocked = !premium;
        deltaCheckBox.setEnabled(premium);
        // Each row view must contain layupCheck and layupSeekBar, since both are found inside it
        // and used without a null check.
        for (View row : mRows) {
            row.findViewById(R.id.layupCheck).setEnabled(premium);
            row.findViewById(R.id.layupSeekBar).setEnabled(premium);
        }
        upgradeButton.setVisibility(premium ? View.GONE : View.VISIBLE);
    }

    public void setUnits(String units) {
        unitsText.setText(units);
    }

    public void setMapTilesAvailable(boolean available) {
        mapTilesText.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    public void setFirstRow(MapSettingsActivity.ElevationRow row) {
        firstRow = row;
        // Each setter keeps the row in its public field and binds it to the matching view in
        // mRows. Calling a setter twice adds a second set of callbacks to the same properties.
        bindRow(mRows[0], row);
    }

    public void setSecondRow(MapSettingsActivity.ElevationRow row) {
        secondRow = row;
        bindRow(mRows[1], row);
    }

    public void setThirdRow(MapSettingsActivity.ElevationRow row) {
        thirdRow = row;
        bindRow(mRows[2], row);
    }

    private static void bindRow(View row, MapSettingsActivity.ElevationRow item) {
        // TwoWay pushes the current enabled flag into the box at once, then writes user ticks
        // back.
        TwoWay.bindChecked((CheckBox) row.findViewById(R.id.layupCheck), item.enabled);
        TextView label = row.findViewById(R.id.layupLabel);
        // The label shows its current value now and follows later changes through the callback.
        label.setText(item.label.get());
        item.label.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                label.setText(item.label.get());
            }
        });
        SeekBar seekBar = row.findViewById(R.id.layupSeekBar);
        // The slider takes the stored progress before its listener is set, so this first
        // setProgress writes nothing back.
        seekBar.setProgress(item.progress.get());
        item.progress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                seekBar.setProgress(item.progress.get());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is not checked, so progress that the callback above pushes from the
                // field also passes back through here, carrying the value the field already holds.
                item.progress.set(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
