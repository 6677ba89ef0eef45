/*
 * Shows the holes of one tee set for each course in a passed CourseList, and returns the tee set
 * id when closed. onCreate reads that id, preferring saved state, along with the course list
 * bytes, and finishes if the extras or the courses are missing. Every onResume sets the title and
 * rebuilds one CourseSection per course. Each section looks up the tee set by teeSetId and builds
 * a front nine table and, for 18-hole courses, a back nine table of HoleRows. The tee editor
 * (request 5) may replace teeSetId, which the next resume shows and Back or Save returns.
 */
package com.pelsatro.golfpad.round.tee;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import b.j.g;
import b.j.k;
import b.j.o;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;

import golfpad.util.text.strings.LogMessageBuilder;
import base.BaseActivity;
import golfpad.app.base.course.Course2;
import golfpad.app.base.databinding.ActivityTeeSummaryBinding;
import golfpad.app.base.round.tee.TeeSetRepository;
import helpers.ActivityHelper;

import java.util.List;

public class TeeSummaryActivity extends BaseActivity {
    /**
     * Rows for one nine: a header row, then nine holes starting at zero-based hole 9 * nineIndex.
     * So nineIndex 0 covers holes 0 to 8, labelled 1 to 9, and nineIndex 1 covers holes labelled
     * 10 to 18.
     */
    public class HoleTable {
        public final o<HoleRow> rows = new k<>();

        public HoleTable(Course2 course,
                         CourseTeeSet selectedTeeSet,
                         int nineIndex) {
            rows.add(new HoleRow("Hole",
                    "Par", "Handicap", 0.25, 3));
            for (int hole = 9 * nineIndex; hole < 9 * (nineIndex + 1); hole++) {
                int par = course.getPar(selectedTeeSet, hole);
                // Only the front nine of a nine-hole course passes false for the full-handicap
                // flag; every other table passes true.
                boolean useFullHandicap = !course.isNineHole() ||
                        nineIndex != 0;
                int handicap =
                        course.getHoleHandicap(
                                selectedTeeSet, hole, useFullHandicap);
                rows.add(new HoleRow((hole + 1) + "",
                        par + "", handicap + "", 1.0d / 12, 17));
            }
        }
    }

    /**
     * Immutable row of three text cells plus the weight and maxLength given by HoleTable.
     */
    public class HoleRow {
        public final String holeLabel;
        public final String parLabel;
        public final String handicapLabel;
        public final double weight;
        public final int maxLength;

        public HoleRow(String holeLabel, String parLabel,
                String handicapLabel, double weight, int maxLength) {
            this.holeLabel = holeLabel;
            this.parLabel = parLabel;
            this.handicapLabel = handicapLabel;
            this.weight = weight;
            this.maxLength = maxLength;
        }
    }

    /**
     * Display data for one course of courseList, with the tee set resolved for that course alone.
     */
    public class CourseSection {
        public final int courseIndex;
        public final String title;
        public final String subtitle;
        public HoleTable frontNine;
        public HoleTable backNine;

        public CourseSection(int courseIndex, boolean hasMultipleCourses) {
            this.courseIndex = courseIndex;

            Course2 course =
                    Course2.fromProto(
                            courseList.getCourse(courseIndex));
            CourseTeeSet selectedTeeSet =
                    TeeSetRepository.getInstance(getApplicationContext()).findTeeSet(course, teeSetId);

            // The title is the course name when several courses are shown or when this course
            // lacks the tee. Otherwise it is the tee name with its gender label, since the window
            // title then reads only "Tee summary".
            title = hasMultipleCourses || selectedTeeSet == null ?
                    course.getTitle() :
                    ActivityHelper.teeName(selectedTeeSet) + " " +
                            ActivityHelper.genderLabel(selectedTeeSet.getGender(), true);
            subtitle = selectedTeeSet == null ? null :
                    ActivityHelper.teeRatingText(course, selectedTeeSet);

            // A course without the tee gets no tables, so frontNine and backNine stay null;
            // backNine also stays null for nine-hole courses.
            if (selectedTeeSet != null) {
                frontNine = new HoleTable(course, selectedTeeSet, 0);
                if (!course.isNineHole()) {
                    backNine = new HoleTable(course, selectedTeeSet, 1);
                }
            }
        }

        /**
         * Opens the tee editor for this course with request code 5. Its result can replace
         * teeSetId.
         */
        public void openTeeEditor() {
            Intent editTee = new Intent(TeeSummaryActivity.this,
                    EditTeeSettingsActivity.class);
            editTee.putExtra("tee_set_id", teeSetId);
            editTee.putExtra("extra_courses", courseList.toByteArray());
            editTee.putExtra("extra_selected_course", courseIndex);
            startActivityForResult(editTee, 5);
        }

        /**
         * Opens the handicap override screen for this one course without waiting for a result.
         */
        public void openHandicapOverride() {
            Intent intent =
                    new Intent(TeeSummaryActivity.this, HandicapOverrideActivity.class);
            intent.putExtra("extra_course",
                    courseList.getCourse(courseIndex).toByteArray());
            intent.putExtra("tee_set_id", teeSetId);
            startActivity(intent);
        }
    }

    public CourseList courseList;

    public String teeSetId;

    public boolean multipleCourses;

    public ActivityTeeSummaryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityTeeSummaryBinding) g.a(this, R.layout.activity_tee_summary);

        Bundle data = getIntent().getExtras();
        if (data == null) {
            finish();
            return;
        }

        // A saved id wins over the intent's, so an id changed by the tee editor survives
        // recreation.
        teeSetId = savedInstanceState != null
                ? savedInstanceState.getString("tee_set_id")
                : data.getString("tee_set_id");
        courseList =
                (CourseList) ActivityHelper.readProto(
                "course_list", data, CourseList.newBuilder());

        // Finishes when the list cannot be read or is empty, because the later code reads course
        // 0.
        if (courseList == null || courseList.getCourseCount() == 0) {
            finish();
            return;
        }

        multipleCourses = courseList.getCourseCount() > 1;

        binding.setItems(new k());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem addButton = menu.add(/* groupId */0, /* itemId */1,
                /* order */0, "Save");
        addButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        addButton.setIcon(R.drawable.ic_done_white);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Item id 1 is the Save action added above, and it ends the screen the same way Back does.
        if (menuItem.getItemId() == 1) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        // With several courses, the title joins the tee name and gender label with the first
        // course's name using " - ". It uses findTeeSetOrDefault, whereas the sections use
        // findTeeSet and show no tables when it finds nothing.
        if (multipleCourses) {
            Course2 course =
                    Course2.fromProto(
                            courseList.getCourse(0));
            CourseTeeSet selectedTeeSet =
                    TeeSetRepository.getInstance(
                            getApplicationContext()).findTeeSetOrDefault(course, teeSetId, true);

            setTitle(LogMessageBuilder.newBuilder(
                    ActivityHelper.teeName(selectedTeeSet) + " " +
                            ActivityHelper.genderLabel(selectedTeeSet.getGender(), true),
                    " - ").append(course.getName()).toString());
        } else {
            setTitle("Tee summary");
        }

        // Sections are rebuilt on every resume, so a teeSetId changed by the editor takes effect.
        List content = binding.courses;
        content.clear();
        for (int courseIndex = 0;
             courseIndex < courseList.getCourseCount();
             courseIndex++) {
            content.add(new CourseSection(
                            courseIndex, multipleCourses));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful tee editor result (request 5) with extras replaces teeSetId.
        // Bundle.getString gives null when the extra is absent.
        if (resultCode == RESULT_OK &&
                requestCode == 5) {
            Bundle extras = data.getExtras();
            if (extras == null) return;
            teeSetId = extras.getString("tee_set_id");
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the Save item both return RESULT_OK with the current id, which
        // TeeSelectionActivity reads under request 9.
        Intent intent = new Intent();
        intent.putExtra("tee_set_id", teeSetId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tee_set_id", teeSetId);
    }
}
