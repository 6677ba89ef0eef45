/*
 * Shows hole-by-hole tables for one tee across each course of a serialized course list, and
 * returns the tee key with RESULT_OK on back or Save. onCreate reads the key and the list and
 * finishes when extras or courses are missing. onResume sets the title and rebuilds one CourseCard
 * per course. Each card finds the tee in its course and builds a front-nine TableSection, plus a
 * back-nine one for 18-hole courses. A section holds TableRow values: a headline row, then the
 * rows made for each hole by HoleRowBuilder.
 */
package com.pelsatro.golfpad.tee;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import bindings.ActivityTeeSummaryBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.utils.Utils;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.List;

import teedata.HoleRowBuilder;

/** Shows a summary table of the selected tee for each course */
public class TeeSummaryActivity extends BaseActivity2 {

    /**
     * Tee key shown; saved state wins over the intent, and onBackPressed sends it back.
     */
    public String selectedTee;

    public CourseList courseList;
    /**
     * With more than one course the tee name moves into the activity title and each card is titled
     * with its course name.
     */
    public boolean multipleCourses;
    public ActivityTeeSummaryBinding binding;

    private static final int SAVE = 1;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, SAVE, 0, "Save");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_done_white);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Save runs the back path, which sets the result and finishes.
        if (item.getItemId() == SAVE) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for this request code replaces the tee key, which the cards pick up
        // on the following resume.
        if (resultCode == RESULT_OK && requestCode == 5) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                selectedTee = extras.getString("");
            }
        }
    }

    @Override
    public final void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("", selectedTee);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityTeeSummaryBinding) DataBindingUtil.setContentView(this, R.layout.activity_tee_summary);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }

        // read intent extras
        selectedTee = savedInstanceState != null ? savedInstanceState.getString(
                "") : extras.getString("");

        // Courses arrive as a serialized CourseList proto under "course_list"; a missing or empty
        // list ends the activity.
        courseList = (CourseList) ProtoBundles.read("course_list", extras,
                CourseList.newBuilder());
        if (courseList == null || courseList.getCourseCount() == 0) {
            finish();
            return;
        }

        multipleCourses = courseList.getCourseCount() > 1;

        binding.setCards(new ObservableArrayList<CourseCard>());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("", selectedTee);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // With several courses the title is built from the first course's tee name, gender and
        // course name; otherwise it is fixed, because each card names the tee itself.
        if (multipleCourses) {
            CourseContainer course = CourseContainer.regular(courseList.getCourse(0));
            CourseTeeSet teeSet = getTeeManager().getTeeSetByUniqueId(course, selectedTee, true);

            String title = TeeUtils.getTeeDisplayName(teeSet) + " " + Utils.getGenderName(teeSet
                    .getGender(), true) + " " + course.getName();
            setTitle(title);
        } else {
            setTitle("Tee summary");
        }

        // Cards are rebuilt on every resume, so a changed selectedTee is reflected.
        List courseCards = binding.courseCards;
        courseCards.clear();

        for (int i = 0; i < courseList.getCourseCount(); i++)
            courseCards.add(new CourseCard(i, multipleCourses));
    }

    public final class CourseCard {

        public final int courseIndex;
        public final String title;
        public final String subtitle;

        public TableSection frontTable;
        public TableSection backTable;

        /**
         * When the course has no tee with the key, the title is empty, the subtitle null and both
         * tables stay null. Nine-hole courses get only the front table.
         */
        public CourseCard(int courseIndex, boolean multipleCourses) {
            this.courseIndex = courseIndex;
            CourseContainer course = CourseContainer.regular(courseList.getCourse(courseIndex));
            CourseTeeSet teeSet =
                    getTeeManager().getTeeSetByUniqueId(course, selectedTee, false);

            if (teeSet != null) {
                title = multipleCourses ? course
                        .getName() : TeeUtils.getTeeDisplayName(teeSet) + " " +
                        Utils.getGenderName(teeSet
                                .getGender(), true);

                subtitle = getContactHelper().getCourseRatingString(course, teeSet);

                frontTable = new TableSection(course, teeSet, HoleRange.OUT);
                if (!course.isNineHole()) backTable = new TableSection(course,
                        teeSet, HoleRange.IN);
            } else {
                subtitle = null;
                title = "";
            }
        }
    }

    public final class TableSection {

        public final ObservableArrayList<TableRow> rows = new ObservableArrayList<>();

        /**
         * show18 is false only for the front range of a nine-hole course. A positive secondary
         * handicap on the first hole selects the denser layout: headline ratio 0.2 and hole ratio
         * 1/12 with 10dp values, against 0.25 and 0.1 with 14dp.
         */
        public TableSection(CourseContainer course, CourseTeeSet teeSet, HoleRange range) {
            boolean isNineHoles = course.isNineHole();
            boolean isFrontNine = range == HoleRange.OUT;
            boolean show18 = !isNineHoles || !isFrontNine;
            int holeCount = course.getTeeHoleSecondaryHandicap(0, teeSet, show18);
            boolean showFineStrokeIndex = holeCount > 0;
            double ratio1 =
                    showFineStrokeIndex ? .2 : .25;
            double ratio2 =
                    showFineStrokeIndex ? (double) 1 / 12
                            : .1;

            final float headlineTextSize = getResources()
                    .getDimension(R.dimen.text_size_14dp);
            final float rowValueTextSize = showFineStrokeIndex
                    ? getResources().getDimension(R.dimen.text_size_10dp)
                    : getResources().getDimension(R.dimen.text_size_14dp);

            // headline
            rows.add(new TableRow("Hole", "", "Handicap", "", ratio1, 3,
                    headlineTextSize));
            // HoleRowBuilder is applied to each hole of the range with this section, after the
            // three-column headline row.
            range.forEach(new HoleRowBuilder(this, course, teeSet,
                    show18, ratio2,
                    rowValueTextSize));
        }
    }

    /**
     * Immutable description of one table row: labels, values, ratio, column count and text size.
     */
    public static final class TableRow {

        public final int columns;
        public final String leftLabel;
        public final String leftValue;
        public final String rightLabel;
        public final String rightValue;
        public final double ratio;
        public final float textSize;

        public TableRow(String leftLabel, String leftValue,
                        String rightLabel, String rightValue, double ratio, int columns,
                        float textSize) {
            this.leftLabel = leftLabel;
            this.leftValue = leftValue;
            this.rightLabel = rightLabel;
            this.rightValue = rightValue;
            this.ratio = ratio;
            this.columns = columns;
            this.textSize = textSize;
        }
    }
}
