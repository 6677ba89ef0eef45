package core;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import properties.PropertyRef;

/** Keeps one value of a dialog fragment in its arguments, so it survives recreation. */
public final class PickerHelper {
    public void setValue(Fragment owner, PropertyRef<Object> property, Object value) {
        Bundle args = owner.getArguments() != null ? owner.getArguments() : new Bundle();
        if (value instanceof Integer) {
            args.putInt(property.name, (Integer) value);
        } else if (value instanceof Boolean) {
            args.putBoolean(property.name, (Boolean) value);
        } else {
            args.putString(property.name, String.valueOf(value));
        }
        owner.setArguments(args);
    }
}
