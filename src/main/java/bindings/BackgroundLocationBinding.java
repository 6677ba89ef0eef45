/*
 * Finds the explanation dialog's allow and later buttons once by id, keeps them as public fields,
 * and tags the root view with this binding.
 */
package bindings;

import android.view.View;

import com.pelsatro.golfpad.R;

/** Binding of background_location_explanation_dialog: allow and later buttons. */
public class BackgroundLocationBinding extends SimpleBinding {
    public final View allowButton;
    public final View laterButton;

    public BackgroundLocationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        allowButton = root.findViewById(R.id.allowButton);
        laterButton = root.findViewById(R.id.laterButton);
        setRootTag(root);
    }
}
