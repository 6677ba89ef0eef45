package handicapdata;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.CourseTeeSet;

import java.util.EnumSet;
import java.util.Set;

/**
 * One round of the handicap details list, as the index's calculator saw it for the contact: the
 * round's tee, par and finished holes, why it does not count (the issues), and its texts. The
 * leading text is the date, the trailing text the calculator's note on the round, shown apart
 * only when the round does not count.
 */
public class HandicapDetail {

    /** Why a round does not count, as the calculator recorded it. */
    public enum Issue {
        EXCLUDED,
        TEE_NOT_SELECTED,
        NOT_ENOUGH_HOLES,
        INVALID_TEE,
    }

    /** The contact's tee, the par of the holes played from it, and the holes finished. */
    public static class Course {
        private final CourseTeeSet mTee;
        private final int mPar;
        private final int mHoleCount;

        Course(PlayerCursor cursor) {
            mTee = cursor.getTee();
            mPar = cursor.getTotalPar(HoleRange.ALL);
            mHoleCount = cursor.getFinishedHolesCountAll();
        }

        public CourseTeeSet getTee() {
            return mTee;
        }

        public int getPar() {
            return mPar;
        }

        public int getHoleCount() {
            return mHoleCount;
        }
    }

    private final HandicapRoundItem mItem;
    private final Course mCourse;
    private final Set<Issue> mIssues = EnumSet.noneOf(Issue.class);
    private boolean mDisplayed;

    public HandicapDetail(HandicapRoundItem item) {
        mItem = item;
        mCourse = new Course(item.getPlayerCursor());
        for (HandicapRoundItem.InvalidationReason reason : item.getInvalidationReasons()) {
            mIssues.add(Issue.valueOf(reason.name()));
        }
    }

    public Course getCourse() {
        return mCourse;
    }

    public Set<Issue> getIssues() {
        return mIssues;
    }

    public String getTitle() {
        return mItem.getTitle();
    }

    public String getLeadingText() {
        return mItem.getDate() + ",<br>";
    }

    public String getTrailingText() {
        return mItem.getSubtitle();
    }

    /** Whether the calculator found the round correct; the row of one that is not is greyed, its note in the error colour. */
    public boolean isCorrect() {
        return mItem.isCorrect();
    }

    public boolean isExcluded() {
        return mItem.isExcluded();
    }

    /** The mark of a round the index rests on; none for the others. */
    public int getDrawableRes() {
        return mItem.isUsedForHandicapCalc() ? R.drawable.ic_checkmark : 0;
    }

    public void markDisplayed() {
        mDisplayed = true;
    }
}
