/*
 * Binds one NFC checklist row whose layout root is itself the checkbox. setViewModel mirrors the
 * view model's ignore value into the box and writes user taps back through setIgnore. The
 * boundViewModel check lets a row reused for another item ignore updates still arriving for the
 * item it showed before.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelsatro.golfpad.R;

import com.pelsatro.golfpad.settings.tags.nfc.powerbutton.PowerButtonSettingsItemViewModel;

/**
 * Binding for R.layout.layout_nfc_ignore_item inside an NFC checklist row: the checkbox that
 * follows the view model's ignore flag and sets it when ticked.
 */
public class PowerButtonSettingsItemBinding extends SimpleBinding {
    public final CheckBox ignore;

    private PowerButtonSettingsItemViewModel boundViewModel;

    public PowerButtonSettingsItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The layout's root is the CheckBox, so this cast fails if the layout ever wraps it in
        // another view.
        ignore = (CheckBox) root;
        setRootTag(root);
    }

    public static PowerButtonSettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached, then added by hand only
        // when asked.
        View root = inflater.inflate(R.layout.layout_nfc_ignore_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PowerButtonSettingsItemBinding(null, root);
    }

    public void setViewModel(PowerButtonSettingsItemViewModel viewModel) {
        boundViewModel = viewModel;
        // Detached first, so the observer's setChecked for the new value does not call setIgnore
        // on the previously bound view model.
        ignore.setOnCheckedChangeListener(null);
        viewModel.getIgnore().observe(getLifecycleOwner(), value -> {
            if (boundViewModel == viewModel) {
                ignore.setChecked(Boolean.TRUE.equals(value));
            }
        });
        ignore.setOnCheckedChangeListener((button, checked) -> viewModel.setIgnore(checked));
    }
}
