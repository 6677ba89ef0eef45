package spinners;

import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.tee.EditTeeSettingsActivity;

import java.util.function.BiConsumer;

/**
 * The tee editor's colour spinner: row n is the colour numbered n - 1 (row 0 chooses none). A tee
 * without a standard colour (UNDEFINED) is named instead, so its name field shows.
 */
public final class ColorSelectListener implements BiConsumer<Integer, Object> {
    private final EditTeeSettingsActivity mActivity;
    private final CourseTeeSet.CommonColor mInitial;

    public ColorSelectListener(EditTeeSettingsActivity activity, CourseTeeSet.CommonColor initial) {
        mActivity = activity;
        mInitial = initial;
    }

    @Override
    public void accept(Integer position, Object label) {
        CourseTeeSet.CommonColor color = position == 0 ? null : CourseTeeSet.CommonColor.forNumber(position - 1);
        if (color == null) return;
        mActivity.teeSetBuilder.setColor(color);
        if (color != mInitial) mActivity.hasUnsavedChanges = true;
        mActivity.binding.setCustomName(color == CourseTeeSet.CommonColor.UNDEFINED);
    }
}
