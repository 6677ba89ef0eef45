/*
 * Binding of the layup settings screen. The constructor finds the three layup rows and the upgrade
 * views, and setPremium either enables the rows or shows the upgrade offer. Each setter stores its
 * item and wires its row: the check box and slider write into the item, and the item's label and
 * progress update the row through property callbacks.
 */
package settingsbindings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.LayupSettingsActivity;

import bindings.SimpleBinding;
import databinding.TwoWay;

/**
 * Binding for R.layout.activity_layup_settings: three layup rows (a check box and a distance slider,
 * bound both ways to their item, and the distance label), usable only with premium; the upgrade
 * offer otherwise.
 */
public class LayupSettingsBinding extends SimpleBinding {
    public LayupSettingsActivity.LayupItem firstItem;
    public LayupSettingsActivity.LayupItem secondItem;
    public LayupSettingsActivity.LayupItem thirdItem;
    private final View[] mRows;
    private final TextView upgradeText;
    private final View upgradeButton;

    public LayupSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Array order fixes the row each setter uses: index 0 for the first item, 1 for the
        // second, 2 for the third.
        mRows = new View[] { root.findViewById(R.id.firstLayup), root.findViewById(R.id.secondLayup), root.findViewById(R.id.thirdLayup) };
        upgradeText = root.findViewById(R.id.upgradeText);
        upgradeButton = root.findViewById(R.id.upgradeButton);
        setRootTag(root);
    }

    /**
     * Only each row's check box and slider are enabled or disabled; the distance label is left
     * alone. The upgrade text and button are visible exactly when premium is false.
     */
    public void setPremium(boolean premium) {
        for (View row : mRows) {
            row.findViewById(R.id.layupCheck).setEnabled(premium);
            row.findViewById(R.id.layupSeekBar).setEnabled(premium);
        }
        upgradeText.setVisibility(premium ? View.GONE : View.VISIBLE);
        upgradeButton.setVisibility(premium ? View.GONE : View.VISIBLE);
    }

    public void setUpgradeText(String text) {
        upgradeText.setText(text);
    }

    public void setFirstItem(LayupSettingsActivity.LayupItem item) {
        firstItem = item;
        bindRow(mRows[0], item);
    }

    public void setSecondItem(LayupSettingsActivity.LayupItem item) {
        secondItem = item;
        bindRow(mRows[1], item);
    }

    public void setThirdItem(LayupSettingsActivity.LayupItem item) {
        thirdItem = item;
        bindRow(mRows[2], item);
    }

    /**
     * Each call adds new callbacks to the item's observables; none are removed here.
     */
    private static void bindRow(View row, LayupSettingsActivity.LayupItem item) {
        TwoWay.bindChecked((CompoundButton) row.findViewById(R.id.layupCheck), item.enabled);
        TextView label = row.findViewById(R.id.layupLabel);
        // The label is set once from the item's current value, then kept in step by the callback.
        label.setText(item.label.get());
        item.label.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                label.setText(item.label.get());
            }
        });
        SeekBar seekBar = row.findViewById(R.id.layupSeekBar);
        seekBar.setProgress(item.progress.get());
        item.progress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Progress changes from the item reach the slider, and the slider listener below
                // then sets item.progress to that same value.
                seekBar.setProgress(item.progress.get());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Every progress change is written back, including ones made by setProgress rather
                // than the user, since fromUser is not checked.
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
