/*
 * Moves numbers between editor text fields and values, and clears a text-input layout's error once
 * its field is edited. Getters trim the text and read any parse failure as 0; setters write an
 * empty string for 0.
 */
package utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Number fields of the editor screens: an empty or unreadable field reads as 0, a 0 value shows empty. */
public final class FieldUtils {
    private FieldUtils() {
    }

    public static float getFloat(EditText field) {
        // Blank or unreadable text makes the parse throw NumberFormatException, caught below, so a
        // typed 0 and an empty field both give 0.
        try {
            return Float.parseFloat(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getInt(EditText field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setValue(EditText field, float value) {
        // A whole float drops its fraction through the int cast, so 3.0 shows as 3, while 2.5
        // keeps String.valueOf's form.
        field.setText(value == 0 ? "" : (value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value)));
    }

    public static void setValue(EditText field, int value) {
        field.setText(value == 0 ? "" : String.valueOf(value));
    }

    /** A field's error message goes away once the field is typed in. */
    public static void setupLayout(TextInputLayout layout) {
        EditText field = layout.getEditText();
        if (field == null) return;
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                layout.setError(null);
            }
        });
    }
}
