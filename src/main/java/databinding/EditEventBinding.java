/*
 * Looks up the event editor's toolbar, name fields and action button, and wraps each of its three
 * list rows in its own ListItemBinding built on the included row view. The editor mode is a plain
 * field, and setting it changes no view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EditEventActivity;

import bindings.SimpleBinding;

/** Views of activity_edit_event and the editor's mode (creating or editing). */
public class EditEventBinding extends SimpleBinding {
    public final Toolbar toolbar;
    public final TextInputLayout eventNameLayout;
    public final EditText eventNameInput;
    public final TextInputLayout ownerNameLayout;
    public final EditText ownerNameInput;
    public final ListItemBinding scoringRow;
    public final ListItemBinding visibilityRow;
    public final ListItemBinding groupTypeRow;
    public final Button actionButton;

    public EditEventBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        eventNameLayout = root.findViewById(R.id.event_name_layout);
        eventNameInput = root.findViewById(R.id.event_name_input);
        ownerNameLayout = root.findViewById(R.id.owner_name_layout);
        ownerNameInput = root.findViewById(R.id.owner_name_input);
        // Each row binding gets this binding's component and the included row's root, so its views
        // are found inside that row only.
        scoringRow = new ListItemBinding(bindingComponent, root.findViewById(R.id.scoring_row));
        visibilityRow = new ListItemBinding(bindingComponent, root.findViewById(R.id.visibility_row));
        groupTypeRow = new ListItemBinding(bindingComponent, root.findViewById(R.id.group_type_row));
        actionButton = root.findViewById(R.id.action_button);
    }

    /**
     * Public, and also set through setMode; either way the value is only stored.
     */
    public EditEventActivity.EventMode mode;

    public void setMode(EditEventActivity.EventMode mode) {
        this.mode = mode;
    }
}
