/*
 * Describes an event's course as a mutable, chainable record: identifier, name, facility id and
 * name, optional in and out courses of the same type, and a list of further EventCourse entries,
 * so one course can nest others to any depth. Scalar fields use null for unset with
 * has/get/set/clear methods, and the list is read through copies or by index and changed in place.
 * Mutators return this so calls chain from newInstance().
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventCourse implements Serializable {

    public static final int UID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int FACILITY_ID_FIELD_NUMBER = 3;
    public static final int FACILITY_NAME_FIELD_NUMBER = 4;
    public static final int IN_COURSE_FIELD_NUMBER = 5;
    public static final int OUT_COURSE_FIELD_NUMBER = 6;
    public static final int COURSES_FIELD_NUMBER = 7;

    /**
     * id, name and facilityName start as empty strings rather than null, so a new instance reports
     * hasUid(), hasName() and hasFacilityName() as true, while facilityId starts null and
     * hasFacilityId() reports false.
     */
    private String id = "";
    private String name = "";
    private String facilityId;
    private String facilityName = "";
    /**
     * inCourse and outCourse hold references to whole EventCourse objects, so setting one shares
     * that object rather than copying it.
     */
    private EventCourse inCourse;
    private EventCourse outCourse;
    private List<EventCourse> courses = new ArrayList<>();

    private EventCourse(){}

    public static EventCourse newInstance() {
        return new EventCourse();
    }

    public boolean hasUid() {
        return id != null;
    }

    public String getUid() {
        return hasUid() ? id : null;
    }

    public EventCourse setUid(String uid) {
        this.id = uid;
        return this;
    }

    /**
     * After this call hasUid() turns false and getUid() returns null, unlike a new instance, whose
     * id starts as an empty string.
     */
    public EventCourse clearUid() {
        this.id = null;
        return this;
    }

    @Deprecated
    public String getId() {
        return getUid();
    }

    public boolean hasName() {
        return name != null;
    }

    public String getName() {
        return hasName() ? name : null;
    }

    public EventCourse setName(String name) {
        this.name = name;
        return this;
    }

    public EventCourse clearName() {
        this.name = null;
        return this;
    }

    public boolean hasFacilityId() {
        return facilityId != null;
    }

    public String getFacilityId() {
        return hasFacilityId() ? facilityId : null;
    }

    public EventCourse setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public EventCourse clearFacilityId() {
        facilityId = null;
        return this;
    }

    public boolean hasFacilityName() {
        return facilityName != null;
    }

    public String getFacilityName() {
        return hasFacilityName() ? facilityName : null;
    }

    public EventCourse setFacilityName(String facilityName) {
        this.facilityName = facilityName;
        return this;
    }

    public EventCourse clearFacilityName() {
        this.facilityName = null;
        return this;
    }

    public boolean hasInCourse() {
        return inCourse != null;
    }

    public EventCourse getInCourse() {
        return hasInCourse() ? inCourse : null;
    }

    public EventCourse setInCourse(EventCourse inCourse) {
        this.inCourse = inCourse;
        return this;
    }

    public EventCourse clearInCourse() {
        this.inCourse = null;
        return this;
    }

    public boolean hasOutCourse() {
        return outCourse != null;
    }

    public EventCourse getOutCourse() {
        return hasOutCourse() ? outCourse : null;
    }

    public EventCourse setOutCourse(EventCourse outCourse) {
        this.outCourse = outCourse;
        return this;
    }

    public EventCourse clearOutCourse() {
        this.outCourse = null;
        return this;
    }

    /**
     * Returns a new ArrayList over the same EventCourse references; reshaping the result leaves
     * courses as it was, but edits to a nested course show through both.
     */
    public List<EventCourse> getCoursesList() {
        return new ArrayList<>(courses);
    }

    @Deprecated
    public List<EventCourse> getCourses() {
        return getCoursesList();
    }

    public int getCoursesCount() {
        return courses.size();
    }

    public EventCourse getCourses(int index) {
        return courses.get(index);
    }

    /**
     * Replaces the entry at index and throws IndexOutOfBoundsException if index is not below
     * getCoursesCount(); it never grows the list.
     */
    public EventCourse setCourses(int index, EventCourse value) {
        this.courses.set(index, value);
        return this;
    }

    public EventCourse addCourses(int index, EventCourse value) {
        this.courses.add(index, value);
        return this;
    }

    public EventCourse addCourses(EventCourse value) {
        this.courses.add(value);
        return this;
    }

    public EventCourse addAllCourses(Collection<EventCourse> values) {
        this.courses.addAll(values);
        return this;
    }

    public EventCourse clearCourses() {
        this.courses.clear();
        return this;
    }

    public EventCourse removeCourses(int index) {
        this.courses.remove(index);
        return this;
    }

}
