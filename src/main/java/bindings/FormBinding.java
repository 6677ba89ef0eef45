/*
 * Keeps an EditText and an ObservableField of text in step both ways. The field's value is copied
 * into the view at once and on each change, and each edit is written back into the field.
 */
package bindings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

/** Two-way link of an EditText and an ObservableField, as a generated binding keeps them. */
final class FormBinding {
    private FormBinding() {
    }

    static void bindText(EditText edit, ObservableField<String> field) {
        // With no view, nothing is bound and the field gets no callback.
        if (edit == null) return;
        Runnable toView = () -> {
            String value = field.get() == null ? "" : field.get();
            // Null is shown as empty text, and setText runs only when the text differs. Without
            // that check, an edit written into the field would fire the callback, call setText
            // with the same text and repeat endlessly.
            if (!value.equals(edit.getText().toString())) edit.setText(value);
        };
        toView.run();
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                toView.run();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                field.set(s.toString());
            }
        });
    }
}
