/*
 * Called with a zero-based hole index, it appends one TableRow for that hole to the section,
 * reading par and stroke indexes for the given tee from the course.
 */
package teedata;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.tee.TeeSummaryActivity;

import java.util.function.IntConsumer;

/**
 * Adds a hole's row to a tee summary table: hole number, par, stroke index and, where the tee has
 * them, the second (fine) stroke index.
 */
public final class HoleRowBuilder implements IntConsumer {
    private final TeeSummaryActivity.TableSection mSection;
    private final CourseContainer mCourse;
    private final CourseTeeSet mTeeSet;
    private final boolean mShow18;
    private final double mRatio;
    private final float mTextSize;

    public HoleRowBuilder(TeeSummaryActivity.TableSection section, CourseContainer course, CourseTeeSet teeSet,
                          boolean show18, double ratio, float textSize) {
        mSection = section;
        mCourse = course;
        mTeeSet = teeSet;
        mShow18 = show18;
        mRatio = ratio;
        mTextSize = textSize;
    }

    @Override
    public void accept(int hole) {
        // An index at or past the hole count adds nothing, so walking 0 to 17 on a nine-hole
        // course gives nine rows.
        if (hole >= mCourse.getHoleCount()) return;
        int fine = mCourse.getTeeHoleSecondaryHandicap(hole, mTeeSet, mShow18);
        // Hole 0 is labelled "1". A second index of 0 or less shows blank and gives the row 3
        // columns instead of 4.
        mSection.rows.add(new TeeSummaryActivity.TableRow(String.valueOf(hole + 1),
                String.valueOf(mCourse.getTeeHolePar(hole, mTeeSet)),
                String.valueOf(mCourse.getTeeHoleHandicap(hole, mTeeSet, mShow18)),
                fine > 0 ? String.valueOf(fine) : "", mRatio, fine > 0 ? 4 : 3, mTextSize));
    }
}
