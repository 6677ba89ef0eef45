/*
 * Binds the confirmations settings layout: the constructor looks up the confirmation view once and
 * calls setRootTag on the root, after which the view is read from the field.
 */
package settingsbindings;

import android.view.View;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_confirmations_settings: the tag scan confirmation view. */
public class ConfirmationsSettingsBinding extends SimpleBinding {
    public final View confirmationView;

    public ConfirmationsSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        confirmationView = root.findViewById(R.id.confirmationView);
        setRootTag(root);
    }
}
