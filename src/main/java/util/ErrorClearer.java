/*
 * Resets a TextInputLayout's error whenever its field's text changes. attach is the only way to
 * create one, and it hooks a new watcher onto the layout's EditText.
 */
package util;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** Clears a text field's error as soon as its text changes. */
public final class ErrorClearer implements TextWatcher {
    private final TextInputLayout mLayout;

    private ErrorClearer(TextInputLayout layout) {
        mLayout = layout;
    }

    public static void attach(TextInputLayout layout) {
        layout.getEditText().addTextChangedListener(new ErrorClearer(layout));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, even when no error is shown.
        mLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
