package clubsupport;

import android.widget.AutoCompleteTextView;

import com.pelsatro.golfpad.clubs.EditClubActivity;

/** When a field's suggestions close, the cursor goes after the text picked or typed. */
public final class DropDownDismissListener implements AutoCompleteTextView.OnDismissListener {
    private final EditClubActivity.ClubTextField mField;

    public DropDownDismissListener(EditClubActivity.ClubTextField field) {
        mField = field;
    }

    @Override
    public void onDismiss() {
        mField.editText.setSelection(mField.editText.length());
    }
}
