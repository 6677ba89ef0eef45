/*
 * Wraps a repeated list of courses, readable whole, by index or by count, and convertible to a
 * CourseList.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CourseList;

import java.util.List;

public interface CourseListInterface {

    List<? extends CourseInterface> getCourseList();

    CourseInterface getCourse(int index);

    int getCourseCount();

    CourseList toJavaObject();
}
