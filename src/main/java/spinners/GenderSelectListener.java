/*
 * Applies the gender picked in the tee editor's spinner to the activity's tee-set builder, and
 * marks the edit as unsaved when it differs from the tee's starting gender.
 */
package spinners;

import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.tee.EditTeeSettingsActivity;

import java.util.function.BiConsumer;

/** The tee editor's gender spinner: row n is the gender numbered n (row 0 chooses none). */
public final class GenderSelectListener implements BiConsumer<Integer, Object> {
    private final EditTeeSettingsActivity mActivity;
    private final Gender mInitial;

    public GenderSelectListener(EditTeeSettingsActivity activity, Gender initial) {
        mActivity = activity;
        mInitial = initial;
    }

    @Override
    public void accept(Integer position, Object label) {
        Gender gender = Gender.forNumber(position);
        // Row 0 is skipped whatever forNumber(0) returns, and a row with no matching gender (null)
        // leaves the builder unchanged.
        if (position == 0 || gender == null) return;
        mActivity.teeSetBuilder.setGender(gender);
        if (gender != mInitial) mActivity.hasUnsavedChanges = true;
    }
}
