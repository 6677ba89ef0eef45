/*
 * Maps each radio button in the group to a HandicapSystem through the button's String tag. It
 * keeps the checked button and the holder's ObservableField in step both ways: a user check writes
 * the system to the field, and a field change rechecks the matching button or clears the group.
 */
package databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.settings.HandicapSystemSettingsActivity;
import com.pelsatro.golfpad.utils.Utils;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_handicap_system_settings: one radio button per handicap system
 * (its tag names the system), bound both ways to the model's state; the round setup note.
 */
public class ActivityHandicapSystemSettingsBinding extends SimpleBinding {
    public final RadioGroup systemGroup;
    public final TextView roundSetupNote;
    private HandicapSystemSettingsActivity.HandicapSystemHolder mModel;

    public ActivityHandicapSystemSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        systemGroup = root.findViewById(R.id.systemGroup);
        roundSetupNote = root.findViewById(R.id.roundSetupNote);
        // Every child has to be a RadioButton whose tag is the exact name of a HandicapSystem
        // constant; otherwise the cast or valueOf throws here.
        for (int i = 0; i < systemGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) systemGroup.getChildAt(i);
            button.setText(Utils.getHandicapSystemName(systemOf(button), true));
        }
        setRootTag(root);
    }

    public void setModel(HandicapSystemSettingsActivity.HandicapSystemHolder model) {
        mModel = model;
        model.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showState();
            }
        });
        // clearCheck reports NO_ID to this listener. Skipping it keeps a cleared group from
        // writing anything to the model.
        systemGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != View.NO_ID) {
                mModel.state.set(systemOf(group.findViewById(checkedId)));
            }
        });
        // Shows the current value right away, before any change arrives.
        showState();
    }

    private void showState() {
        for (int i = 0; i < systemGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) systemGroup.getChildAt(i);
            // Only unchecked buttons are checked, which avoids a redundant change. When the
            // listener does fire, it writes the value the field already holds. ObservableField
            // only notifies when the value changes, so the round trip stops there.
            if (systemOf(button) == mModel.state.get() && !button.isChecked()) {
                button.setChecked(true);
            }
        }
        // Null or NONE leaves no button checked, even if a button is tagged NONE and was just
        // checked above.
        if (mModel.state.get() == null || mModel.state.get() == HandicapSystem.NONE) {
            systemGroup.clearCheck();
        }
    }

    private static HandicapSystem systemOf(View button) {
        return HandicapSystem.valueOf((String) button.getTag());
    }
}
