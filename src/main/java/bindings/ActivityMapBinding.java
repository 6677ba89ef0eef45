/*
 * Gives the round map screen direct handles to its views, found once by id in the constructor,
 * plus a nested MapBottomBinding built on the map_bottom view and a Legend holder for the colour
 * scale. Nothing is data-bound: there are no observed fields, setVariable accepts no variable, and
 * executeBindings does nothing, so the screen's code must set every view itself.
 */
package bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.map.round.RoundMapViewModel;

/**
 * Binding for R.layout.activity_map: the round map, the layer over it, the hole panel (map_bottom),
 * the edit controls of the shot and flag views, the elevation panel and its legend.
 */
public class ActivityMapBinding extends ViewDataBinding {
    /** The elevation legend: its colour scale. */
    public static final class Legend {
        public final View gradientView;

        Legend(View root) {
            gradientView = root.findViewById(R.id.gradient_view);
        }
    }

    public final View mRoot;
    public final ViewGroup overlayContainer;
    public final MapBottomBinding mapBottom;
    public final View editControls;
    public final TextView hintText;
    public final View gpsPanel;
    public final Button okButton;
    public final Button secondaryButton;
    public final View elevationView;
    public final ViewGroup adContainer;
    public final View tipsButton;
    public final Legend legend;
    /**
     * Stored only; setViewModel pushes nothing into the views, so a new model changes no view
     * until the screen's code applies it.
     */
    public RoundMapViewModel viewModel;

    public ActivityMapBinding(Object bindingComponent, View root) {
        // Zero local fields, in line with onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        mRoot = root;
        overlayContainer = root.findViewById(R.id.overlay_container);
        // The nested binding receives the same component and the map_bottom subtree as its root.
        mapBottom = new MapBottomBinding(bindingComponent, root.findViewById(R.id.map_bottom));
        editControls = root.findViewById(R.id.edit_controls);
        hintText = root.findViewById(R.id.hint_text);
        gpsPanel = root.findViewById(R.id.gps_panel);
        okButton = root.findViewById(R.id.ok_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
        elevationView = root.findViewById(R.id.elevation_view);
        adContainer = root.findViewById(R.id.ad_container);
        tipsButton = root.findViewById(R.id.tips_button);
        legend = new Legend(root.findViewById(R.id.legend));
        setRootTag(root);
    }

    public void setViewModel(RoundMapViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false because executeBindings has nothing to apply, so pending-binding checks never
     * wait on this binding.
     */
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
