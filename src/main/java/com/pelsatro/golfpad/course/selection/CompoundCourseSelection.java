/*
 * Lets the user choose which course plays as the front and which as the back of a compound round.
 * Each course becomes a CourseItem with two observable flags, and the first item starts selected
 * for both. Each flag's callback clears the same flag on the other items, so setting one course
 * for a side unmarks the rest. On Play the marked front and back courses are returned as a
 * two-entry list, and the full list, sorted, is saved through the course manager.
 */
package com.pelsatro.golfpad.course.selection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.ArrayList;
import java.util.Collections;

import databinding.CompoundCourseSelectionBinding;

import util.CourseOrdering;

/**
 * Lets the user pick the front and the back course of a compound round.
 */
public class CompoundCourseSelection extends BaseActivity2 {

    public CompoundCourseSelectionBinding binding;

    /**
     * Holds the courses sorted by CourseOrdering.CourseComparator; it is used only for saving,
     * while the list shows them in received order.
     */
    public CourseList sortedCourses = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_compound_course_selection);

        CourseList courses = (CourseList) ProtoBundles.read("courses_list", getIntent().getExtras(),
                CourseList.newBuilder());
        // A compound round needs at least two courses, so fewer, or no readable list, closes the
        // activity.
        if (courses == null || courses.getCourseCount() < 2) {
            finish();
            return;
        }
        ArrayList<Course> sorted = new ArrayList<>(courses.getCourseList());
        Collections.sort(sorted, new CourseOrdering.CourseComparator());
        sortedCourses = CourseList.newBuilder().addAllCourse(sorted).build();

        // The title comes from the first course as received, before sorting.
        setTitle(courses.getCourse(0).getFacilityName());
        ObservableArrayList<CourseItem> items = new ObservableArrayList<>();
        binding.setCourses(items);
        for (Course course : courses.getCourseList()) {
            items.add(new CourseItem(items, course));
        }
    }

    /**
     * Informs caller of the selected courses.
     */
    public void onPlayBtnClick(View view) {
        Course front = null;
        Course back = null;
        // If a flag is set on more than one item, the last such item in list order wins.
        for (CourseItem item : binding.courses) {
            if (item.frontSelected.get()) {
                front = item.course;
            }
            if (item.backSelected.get()) {
                back = item.course;
            }
        }
        getCourseManager().saveCourses(sortedCourses);
        Intent result = new Intent();
        // Front is written before back, so index 0 is the front course and index 1 the back.
        result.putExtra("courses_list",
                CourseList.newBuilder()
                        .addCourse(front)
                        .addCourse(back)
                        .build().toByteArray());
        setResult(RESULT_OK, result);
        finish();
    }

    public static final class CourseItem {
        public final ObservableList<CourseItem> group;
        public final Course course;
        public String name;
        public ObservableBoolean frontSelected = new ObservableBoolean();
        public ObservableBoolean backSelected = new ObservableBoolean();

        public CourseItem(ObservableList<CourseItem> group, Course course) {
            this.group = group;
            this.course = course;
            name = course.getNameWithinFacility();
            // Only the first item added finds the group empty, so it starts as both front and
            // back.
            frontSelected.set(group.isEmpty());
            backSelected.set(group.isEmpty());
            frontSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    // Setting the other items' flags to false re-enters their callbacks, which
                    // then do nothing because the flag is false.
                    if (CourseItem.this.frontSelected.get()) {
                        for (CourseItem item : CourseItem.this.group) {
                            if (item != CourseItem.this) {
                                item.frontSelected.set(false);
                            }
                        }
                    }
                }
            });
            backSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (CourseItem.this.backSelected.get()) {
                        for (CourseItem item : CourseItem.this.group) {
                            if (item != CourseItem.this) {
                                item.backSelected.set(false);
                            }
                        }
                    }
                }
            });
        }
    }
}
