/*
 * Links the tag confirmation screen's sound and vibration switches to a view model both ways.
 * LiveData observers push each stored flag into its switch, and the switch listeners send user
 * changes back. setSoundHidden picks whether the embedded sound settings or this screen's own
 * switches show.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.tags.TagsConfirmationSettingsViewModel;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.fragment_tag_confirmation_settings: the sound and vibration switches bound
 * both ways to the view model, the sound settings' container (hidden on request) and the confirm
 * button.
 */
public class FragmentTagConfirmationSettingsBinding extends SimpleBinding {
    public final Button confirmButton;
    private final CompoundButton soundSwitch;
    private final CompoundButton vibrationSwitch;
    private final View soundSettingsContainer;

    public FragmentTagConfirmationSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        confirmButton = root.findViewById(R.id.confirmButton);
        soundSwitch = root.findViewById(R.id.soundSwitch);
        vibrationSwitch = root.findViewById(R.id.vibrationSwitch);
        soundSettingsContainer = root.findViewById(R.id.sound_settings_container);
        setRootTag(root);
    }

    public void setViewModel(TagsConfirmationSettingsViewModel viewModel) {
        // Both observers last only as long as the binding's lifecycle owner.
        LifecycleOwner owner = getLifecycleOwner();
        // A null flag shows as unchecked.
        viewModel.getSoundEnabled().observe(owner, on -> soundSwitch.setChecked(Boolean.TRUE.equals(on)));
        viewModel.getVibrationEnabled().observe(owner, on -> vibrationSwitch.setChecked(Boolean.TRUE.equals(on)));
        soundSwitch.setOnCheckedChangeListener((b, checked) -> {
            // Comparing with the stored value keeps the observer's own setChecked from echoing
            // back. With sound stored as true, turning the switch on makes no call, while a user
            // turning it off passes false, which differs and reaches onSoundEnabledChange. A null
            // stored value differs from both states, so any change is sent.
            if (!Boolean.valueOf(checked).equals(viewModel.getSoundEnabled().getValue())) {
                viewModel.onSoundEnabledChange(checked);
            }
        });
        vibrationSwitch.setOnCheckedChangeListener((b, checked) -> {
            if (!Boolean.valueOf(checked).equals(viewModel.getVibrationEnabled().getValue())) {
                viewModel.onVibrationEnabledChange(checked);
            }
        });
    }

    /** Shown, the sound settings hold the sound and vibration switches: this screen's own pair then hides. */
    public void setSoundHidden(boolean hidden) {
        // With hidden true the container hides and both switches show; false does the reverse, so
        // only one set is visible at a time.
        soundSettingsContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
        soundSwitch.setVisibility(hidden ? View.VISIBLE : View.GONE);
        vibrationSwitch.setVisibility(hidden ? View.VISIBLE : View.GONE);
    }
}
