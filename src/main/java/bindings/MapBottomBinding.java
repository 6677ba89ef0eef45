/*
 * Gives typed access to the map's bottom panel views: the two control groups, the hole info panel,
 * and its hole number and par texts. It binds no variables and observes nothing, so every
 * ViewDataBinding hook is a no-op.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.map_bottom: the round map's hole panel and its GPS buttons. */
public class MapBottomBinding extends ViewDataBinding {
    public final View bottomControls;
    public final View sideControls;
    public final View holeInfoPanel;
    public final TextView holeNumberText;
    public final TextView parText;

    public MapBottomBinding(Object bindingComponent, View root) {
        // Zero observable local fields, which is why onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        bottomControls = root.findViewById(R.id.bottom_controls);
        sideControls = root.findViewById(R.id.side_controls);
        holeInfoPanel = root.findViewById(R.id.hole_info_panel);
        holeNumberText = root.findViewById(R.id.hole_number_text);
        parText = root.findViewById(R.id.par_text);
    }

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
