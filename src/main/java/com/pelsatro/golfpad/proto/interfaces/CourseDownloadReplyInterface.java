/*
 * Reply to a course download: a nested course list plus a show-event-suggestion flag, each with a
 * has method, convertible to a CourseDownloadReply.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CourseDownloadReply;

public interface CourseDownloadReplyInterface {

    CourseListInterface getCourse();

    boolean hasCourse();

    boolean getShowEventSuggestion();

    boolean hasShowEventSuggestion();

    CourseDownloadReply toJavaObject();
}
