/*
 * Finds the disabled-location dialog's three step texts and its dismiss and settings buttons once
 * by id. It keeps them as public fields for the dialog's code to fill and wire, and tags the root
 * view with this binding so the binding can be got back from that view.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Binding of background_location_disabled_dialog: three steps, dismiss and settings buttons. */
public class BackgroundLocationDisabledBinding extends SimpleBinding {
    public final TextView firstStep;
    public final TextView secondStep;
    public final TextView thirdStep;
    public final View dismissButton;
    public final View settingsButton;

    public BackgroundLocationDisabledBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        firstStep = root.findViewById(R.id.firstStep);
        secondStep = root.findViewById(R.id.secondStep);
        thirdStep = root.findViewById(R.id.thirdStep);
        dismissButton = root.findViewById(R.id.dismissButton);
        settingsButton = root.findViewById(R.id.settingsButton);
        setRootTag(root);
    }
}
