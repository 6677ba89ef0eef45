/*
 * Looks up every field of the tee editor once at construction and exposes them for the screen to
 * read and fill. Only three setters touch views: customName toggles the name field's visibility,
 * and units and holes set their label texts. The constructor calls setCustomName(false), so a new
 * binding starts with the name field hidden.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_edit_tee_settings: gender and colour spinners, the name field
 * (shown for a tee without a standard colour), length in the user's units with the course's hole
 * count, rating, slope and SSS fields and the CONGU rating switch.
 */
public class EditTeeSettingsBinding extends SimpleBinding {
    public final Spinner spinnerGender;
    public final Spinner spinnerColor;
    public final TextInputLayout nameLayout;
    public final EditText editName;
    public final TextInputLayout lengthLayout;
    public final EditText editLength;
    public final TextView unitsText;
    public final TextView holesText;
    public final CompoundButton ratingSwitch;
    public final View ratingSwitchLabel;
    public final TextInputLayout ratingLayout;
    public final EditText editRating;
    public final TextInputLayout slopeLayout;
    public final EditText editSlope;
    public final TextInputLayout sssLayout;
    public final EditText editSss;
    public final TextView sssNote;
    /**
     * Mirrors the name field's visibility; change it through setCustomName so the flag and the
     * view stay in step.
     */
    public boolean customName;

    public EditTeeSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        spinnerGender = root.findViewById(R.id.spinnerGender);
        spinnerColor = root.findViewById(R.id.spinnerColor);
        nameLayout = root.findViewById(R.id.nameLayout);
        editName = root.findViewById(R.id.editName);
        lengthLayout = root.findViewById(R.id.lengthLayout);
        editLength = root.findViewById(R.id.editLength);
        unitsText = root.findViewById(R.id.unitsText);
        holesText = root.findViewById(R.id.holesText);
        ratingSwitch = root.findViewById(R.id.ratingSwitch);
        ratingSwitchLabel = root.findViewById(R.id.ratingSwitchLabel);
        ratingLayout = root.findViewById(R.id.ratingLayout);
        editRating = root.findViewById(R.id.editRating);
        slopeLayout = root.findViewById(R.id.slopeLayout);
        editSlope = root.findViewById(R.id.editSlope);
        sssLayout = root.findViewById(R.id.sssLayout);
        editSss = root.findViewById(R.id.editSss);
        sssNote = root.findViewById(R.id.sssNote);
        // Hides the name field at the start; a tee that needs its own name must call
        // setCustomName(true).
        setCustomName(false);
    }

    /**
     * true shows nameLayout; false sets it to GONE, so it takes no space in the layout.
     */
    public void setCustomName(boolean customName) {
        this.customName = customName;
        nameLayout.setVisibility(customName ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is set as given, so callers format the units themselves.
     */
    public void setUnits(String units) {
        unitsText.setText(units);
    }

    /**
     * Shows the hole count string exactly as passed.
     */
    public void setHoles(String holes) {
        holesText.setText(holes);
    }
}
