/*
 * Keeps five radio buttons in step with a MutableLiveData<Integer> cursor in both directions.
 * Checking a button writes its index to the cursor, and executeBindings checks the button at the
 * cursor's index. The cursor itself is not observed, so a later change shows only when setCursor
 * or invalidateAll runs executeBindings again.
 */
package layoutbindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelsatro.golfpad.R;

/**
 * Binding for R.layout.activity_link_button_settings: one radio button per LINK button action
 * (0 turn off, 1 mark flag, 2 mark sand, 3 add penalty, 4 penalty or flag), checked from the
 * cursor and setting it when chosen.
 */
public class ActivityLinkButtonSettingsBinding extends ViewDataBinding {
    public final ViewGroup layoutFrame;
    public final RadioButton[] actionButtons;
    private MutableLiveData<Integer> mCursor;

    public ActivityLinkButtonSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        layoutFrame = root.findViewById(R.id.layoutFrame);
        // Array order sets the action numbers: indices 0 to 4 follow these ids, so reordering them
        // changes what each stored value means.
        actionButtons = new RadioButton[] {root.findViewById(R.id.actionTurnOff), root.findViewById(R.id.actionMarkFlag),
                root.findViewById(R.id.actionMarkSand), root.findViewById(R.id.actionAddPenalty),
                root.findViewById(R.id.actionAutoPenSand)};
        for (int i = 0; i < actionButtons.length; i++) {
            final int action = i;
            actionButtons[i].setOnCheckedChangeListener((button, checked) -> {
                // Only a newly checked button writes, and only when the cursor holds a different
                // value, so the check made by executeBindings for the current value causes no
                // second write.
                if (checked && mCursor != null && !Integer.valueOf(action).equals(mCursor.getValue())) {
                    mCursor.setValue(action);
                }
            });
        }
        setRootTag(root);
    }

    public MutableLiveData<Integer> getCursor() {
        return mCursor;
    }

    public void setCursor(MutableLiveData<Integer> cursor) {
        mCursor = cursor;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        Integer action = mCursor != null ? mCursor.getValue() : null;
        // A null or out-of-range value, such as 7 or -1, leaves every button as it is.
        if (action != null && action >= 0 && action < actionButtons.length) {
            actionButtons[action].setChecked(true);
        }
    }
}
