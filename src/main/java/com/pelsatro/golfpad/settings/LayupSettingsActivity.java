/*
 * Lets the user set three layup slots, each with an on/off flag and a distance slider, bound to
 * the layout through data binding. Each resume builds fresh LayupItem objects from the settings
 * store. Edits are written back only on back press, and only for premium users. The slider works
 * in 5-unit steps above 30. saveSetting and LayupItem apply the two directions of that mapping, so
 * they must stay in step.
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.pelsatro.golfpad.R;

import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.setup.Prefs;
import upgrade.UpgradeTextFormatter;
import base.BaseActivity;
import settingsbindings.LayupSettingsBinding;

public class LayupSettingsActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    public LayupSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layup_settings);
    }

    @Override
    public void onBackPressed() {
        if (isPremium()) {
            // Non-premium users leave the stored values untouched, because nothing is written for
            // them.
            saveSetting(binding.firstItem, HoleLayup.FIRST);
            saveSetting(binding.secondItem, HoleLayup.SECOND);
            saveSetting(binding.thirdItem, HoleLayup.THIRD);
        }

        super.onBackPressed();
    }

    /**
     * Writes two keys per slot, the flag and the distance. Slider step 4 is saved as 4 * 5 + 30 =
     * 50.
     */
    public final void saveSetting(LayupItem layupItem, HoleLayup slot) {
        getSettingsStore().putBoolean(Prefs.getIsEnabledPrefName(slot), layupItem.enabled.get());
        // Seek bar position maps to a stored value of 30 plus 5 per step
        getSettingsStore().putInt(Prefs.getDistancePrefName(slot), layupItem.progress.get() * 5 + 30);
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean premium = isPremium();
        binding.setPremium(premium);
        binding.setUpgradeText(UpgradeTextFormatter.format(this, getUpgradeManager()));

        // Rebuilding the items reloads the stored values, so edits not yet saved by a back press
        // are dropped whenever the screen resumes.
        binding.setFirstItem(new LayupItem(HoleLayup.FIRST));
        binding.setSecondItem(new LayupItem(HoleLayup.SECOND));
        binding.setThirdItem(new LayupItem(HoleLayup.THIRD));
    }

    public void onUpgradeClick(View view) {
        showUpgrade();
    }

    public class LayupItem {
        public final ObservableBoolean enabled;
        public final ObservableField<String> label;
        public final ObservableInt progress;

        public LayupItem(HoleLayup slot) {
            enabled = new ObservableBoolean();
            label = new ObservableField<>();
            progress = new ObservableInt();

            // The flag shows as off for non-premium users whatever is stored.
            boolean enabled = isPremium() && getSettingsStore().isLayupEnabled(slot);
            this.enabled.set(enabled);

            int progress = getSettingsStore().getLayupDistance(slot);
            // The first label shows the raw stored value. A stored 52 reads "52" until the slider
            // moves.
            label.set("" + progress);
            // This is the inverse of saveSetting: 50 becomes (50 - 30) / 5 = 4. Integer division
            // drops values off the grid, so 52 also gives step 4 and is saved back as 50.
            this.progress.set((progress - 30) / 5);
            // Keeps the label in the stored form as the slider moves, so step 4 shows "50".
            this.progress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    label.set("" + (LayupItem.this.progress.get() * 5 + 30));
                }
            });
        }
    }

}
