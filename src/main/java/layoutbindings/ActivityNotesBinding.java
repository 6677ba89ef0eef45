/*
 * Finds the notes EditText once and declares no variables, so setVariable refuses every id and
 * invalidateAll and executeBindings do nothing.
 */
package layoutbindings;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_notes: the notes editor, no variables. */
public class ActivityNotesBinding extends ViewDataBinding {
    public final EditText notesEditText;

    public ActivityNotesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        notesEditText = root.findViewById(R.id.notesEditText);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the data binding library that this layout does not declare the
        // given variable id.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
