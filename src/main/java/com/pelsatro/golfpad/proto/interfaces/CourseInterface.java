/*
 * Getter-only view of a course: name, position, facility id and name, address, moderation notes,
 * deleted flag, new course id and name within facility as single fields with has methods, plus
 * three repeated lists (tee sets, holes and mod-log strings), each readable whole, by index or by
 * count; toJavaObject yields a Course.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Course;

import java.util.List;

public interface CourseInterface {

    String getName();

    boolean hasName();

    List<? extends CourseTeeSetInterface> getTeeSetList();

    CourseTeeSetInterface getTeeSet(int index);

    int getTeeSetCount();

    List<? extends HoleInterface> getHoleList();

    HoleInterface getHole(int index);

    int getHoleCount();

    PositionInterface getPos();

    boolean hasPos();

    String getFacilityId();

    boolean hasFacilityId();

    String getFacilityName();

    boolean hasFacilityName();

    AddressInterface getAddress();

    boolean hasAddress();

    List<String> getModLogList();

    String getModLog(int index);

    int getModLogCount();

    String getModerationNotes();

    boolean hasModerationNotes();

    boolean getDeleted();

    boolean hasDeleted();

    String getNewCourseId();

    boolean hasNewCourseId();

    String getNameWithinFacility();

    boolean hasNameWithinFacility();

    Course toJavaObject();
}
