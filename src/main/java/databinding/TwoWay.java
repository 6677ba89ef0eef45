/*
 * Links views and observable fields both ways. onChange registers a property callback that pushes
 * the field into the view and also runs it once immediately. Each bind method then adds the view
 * listener that writes user changes back.
 */
package databinding;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/** Two-way links of views and observable fields, as generated bindings keep them. */
public final class TwoWay {
    private TwoWay() {
    }

    private static void onChange(Observable field, Runnable toView) {
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                toView.run();
            }
        });
        toView.run();
    }

    public static void bindChecked(CompoundButton button, ObservableBoolean field) {
        onChange(field, () -> button.setChecked(field.get()));
        // The listener is set after the first push, so that push writes nothing back.
        button.setOnCheckedChangeListener((b, checked) -> field.set(checked));
    }

    /** A null value shows as unchecked. */
    public static void bindChecked(CompoundButton button, ObservableField<Boolean> field) {
        onChange(field, () -> button.setChecked(Boolean.TRUE.equals(field.get())));
        button.setOnCheckedChangeListener((b, checked) -> field.set(checked));
    }

    /** Button ids[i] stands for values[i]. */
    @SafeVarargs
    public static <T> void bindChoice(RadioGroup group, ObservableField<T> field, T[] values, int... ids) {
        onChange(field, () -> {
            for (int i = 0; i < ids.length; i++) {
                // Values are matched by identity (==), which suits enum constants. For example,
                // with values {A, B} and ids {r1, r2}, a field holding B checks r2, and a value
                // matching none of them leaves the group unchanged.
                if (values[i] == field.get()) group.check(ids[i]);
            }
        });
        group.setOnCheckedChangeListener((g, checkedId) -> {
            for (int i = 0; i < ids.length; i++) {
                // A cleared group reports -1, which matches no view id, so the field keeps its
                // value.
                if (ids[i] == checkedId) field.set(values[i]);
            }
        });
    }
}
