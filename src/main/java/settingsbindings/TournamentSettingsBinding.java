/*
 * Binds the tournament settings layout, which has no data variables. The constructor looks up the
 * switch and tags the root, and every binding hook does nothing, so no binding is ever pending or
 * set.
 */
package settingsbindings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_tournament_settings: the Tournament Edition switch, no variables. */
public class TournamentSettingsBinding extends ViewDataBinding {
    public final CompoundButton tournamentSwitch;

    public TournamentSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tournamentSwitch = root.findViewById(R.id.tournamentSwitch);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted, so callers always get false.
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
