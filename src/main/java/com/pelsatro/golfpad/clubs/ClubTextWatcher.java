/*
 * Links a parent club field to a dependent ClubTextField. After every change to the parent's text,
 * the dependent field is enabled only if the parent is non-empty, its suggestions are reloaded
 * from the ItemsSource, and its text is cleared. Only afterTextChanged does any work.
 */
package com.pelsatro.golfpad.clubs;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClubTextWatcher implements TextWatcher {

    public final EditClubActivity.ClubTextField textField;
    public final EditClubActivity.ItemsSource itemsSource;

    public ClubTextWatcher(EditClubActivity.ClubTextField textField, EditClubActivity.ItemsSource itemsSource) {
        this.textField = textField;
        this.itemsSource = itemsSource;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // True when the parent was just emptied. For example, deleting the last character of the
        // make disables the model field.
        boolean newValue = s.length() == 0;
        textField.enabled = !newValue;
        textField.updateEnabledState();
        textField.setDropDownItems(itemsSource.getData());
        // The dependent value is wiped on every parent edit, even a one-character change, so a
        // model never stays paired with a different make.
        textField.editText.setText("");
    }
}
