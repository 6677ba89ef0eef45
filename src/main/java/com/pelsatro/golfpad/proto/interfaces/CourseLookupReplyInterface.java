/*
 * Reply to a course lookup, carrying one course list with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CourseLookupReply;

public interface CourseLookupReplyInterface {

    CourseListInterface getCourse();

    boolean hasCourse();

    CourseLookupReply toJavaObject();
}
