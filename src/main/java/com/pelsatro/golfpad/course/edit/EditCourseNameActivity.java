/*
 * Lets the user rename a course: the current display name fills a text field, and leaving with the
 * back button either closes quietly or asks to confirm the new name. The original name is kept in
 * the saved state, so after recreation the comparison is still against the name shown when editing
 * began, not against the edited text.
 */
package com.pelsatro.golfpad.course.edit;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;

import dialog.CancelListener;

import base.BaseActivity2;
import base.ProtoBundles;

import courseedit.ImportRoundListener;

import util.NameUtils;

/**
 * Edits the name of a course.
 */
public class EditCourseNameActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAGS = 0;
    public Course course;
    public TextView nameView;
    public String originalName;

    /**
     * Uses the short name within the facility only when both it and a facility id are set;
     * otherwise falls back to the full course name.
     */
    public final String getDisplayName() {
        if (course.hasNameWithinFacility()
                && course.hasFacilityId()) {
            return course.getNameWithinFacility();
        }
        return course.getName();
    }

    @Override
    public final void onBackPressed() {
        String name = NameUtils.normalize(nameView.getText().toString()).trim();
        // A blank entry, after normalizing and trimming, discards the edit instead of clearing the
        // name.
        if (name.isEmpty()) {
            finish();
            return;
        }
        // Only update course name if it changed.
        if (originalName.equals(name)) {
            finish();
            return;
        }

        // OK hands the new name to ImportRoundListener; CANCEL leaves the activity open so the
        // user can keep editing.
        new AlertDialog.Builder(this)
                .setTitle("Course name")
                .setMessage("Please confirm course name change from '" + originalName + "'" +
                        " to '" + name + "'")
                .setPositiveButton("OK", new ImportRoundListener(this, name, 0))
                .setNegativeButton("CANCEL", CancelListener.instance)
                .show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_course_name);

        Bundle savedState = savedInstanceState == null
                ? getIntent().getExtras() : savedInstanceState;
        course = (Course) ProtoBundles.read("course", savedState, Course.newBuilder());
        if (course == null) {
            finish();
            return;
        }
        originalName = savedState.getString("original_name");
        if (originalName == null) {
            originalName = getDisplayName();
        }
        nameView = findViewById(R.id.courseName);
        nameView.setText(getDisplayName());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putByteArray("course", course.toByteArray());
        outState.putString("original_name", originalName);
    }
}
