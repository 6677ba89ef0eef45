package com.pelsatro.golfpad.course.edit;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.List;

import courseedit.HoleMapper;
import courseedit.HoleRowBinder;

import databinding.EditCourseHolesBinding;

import recycler.HandicapAdapter;

import stream.StreamUtils;

/**
 * Lists the holes of a course.
 */
public class EditCourseHolesActivity extends BaseActivity2 {
    /**
     * Passed as flags by callers; zero means no extra behaviour is requested.
     */
    public static final int DEFAULT_FLAGS = 0;

    public Course course;
    public HandicapAdapter holeAdapter;

    /**
     * Rebuilds every row from course's holes in their stored order and replaces the adapter's
     * items wholesale.
     */
    public final void updateHoleList() {
        holeAdapter.setItems((List) StreamUtils.wrap(Collection$_EL.stream(course.getHoleList()))
                .map(StreamUtils.adapt(new HoleMapper(this)))

                .collect(Collectors.toList()));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code, since a child screen may have saved the course; the
        // reloaded copy is what later gets saved to the bundle.
        course = getCourseManager().reload(course);
        updateHoleList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditCourseHolesBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_edit_course_details);
        // Saved state wins over the intent so a reloaded course survives recreation.
        course = (Course) ProtoBundles.read("course", savedInstanceState == null
                ? getIntent().getExtras() : savedInstanceState, Course.newBuilder());
        if (course == null) {
            // Stops before the adapter is built; nothing below may run without a course.
            finish();
            return;
        }

        binding.holeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false));
        binding.holeList.setAdapter(holeAdapter = new HandicapAdapter(getRecycler(),
                new HoleRowBinder(this)));
        updateHoleList();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putByteArray("course", course.toByteArray());
    }
}
