/*
 * Binds the auto-advance switch to an ObservableBoolean through TwoWay.bindChecked. The generic
 * data-binding hooks are left empty because all the wiring happens in setState.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_autoadvance_prefs: the switch shows the state and sets it when toggled. */
public class ActivityAutoadvancePrefsBinding extends ViewDataBinding {
    public final CompoundButton autoAdvanceSwitch;

    public ActivityAutoadvancePrefsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        autoAdvanceSwitch = root.findViewById(R.id.autoAdvanceSwitch);
        setRootTag(root);
    }

    public void setState(ObservableBoolean state) {
        TwoWay.bindChecked(autoAdvanceSwitch, state);
    }

    /**
     * Returns false for every id, since no layout variable is set by id; pass the state through
     * setState instead.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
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
