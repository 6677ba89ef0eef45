package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mutable holder of tee-time options for an event. Boxed fields use null to mean unset. Getters
 * hide this by returning 0 or null, so use the matching has method to tell an explicit 0 from a
 * missing value. Setters return this so calls can be chained.
 */
public class EventTeeTimeSettings implements Serializable {

    /**
     * Private, so instances come only from newInstance.
     */
    private EventTeeTimeSettings() {
    }

    public static EventTeeTimeSettings newInstance() {
        return new EventTeeTimeSettings();
    }


    /**
     * field startTime
     */
    public static final int START_TIME_FIELD_NUMBER = 1;
    private Long startTime;

    /**
     * get startTime
     * <p>
     * Event start time
     */
    public long getStartTime() {
        // The has check guards the unboxing. Without it, an unset field would throw
        // NullPointerException here instead of reading as 0.
        return hasStartTime() ? this.startTime : 0l;
    }

    /**
     * set startTime
     * <p>
     * Event start time
     */
    public EventTeeTimeSettings setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * check if startTime is set
     */
    public boolean hasStartTime() {
        return this.startTime != null;
    }

    /*
     * clear startTime
     * <p>
     * Event start time
     */
    public EventTeeTimeSettings clearStartTime() {
        this.startTime = null;
        return this;
    }

    /**
     * field startTimeUTC
     */
    public static final int START_TIME_GMT_FIELD_NUMBER = 2;
    private Long startTimeUTC;

    /**
     * get startTimeUTC
     * <p>
     * Event start time
     */
    public long getStartTimeGmt() {
        return hasStartTimeGmt() ? this.startTimeUTC : 0l;
    }

    /**
     * @see #getStartTimeGmt
     */
    @Deprecated
    public long getStartTimeUTC() {
        // Deprecated alias that reads the same value as getStartTimeGmt.
        return getStartTimeGmt();
    }

    /**
     * set startTimeUTC
     * <p>
     * Event start time
     */
    public EventTeeTimeSettings setStartTimeGmt(long startTimeGmt) {
        // The Gmt setter writes the startTimeUTC field, so both getGmt and getUTC see this value.
        this.startTimeUTC = startTimeGmt;
        return this;
    }

    /**
     * check if startTimeUTC is set
     */
    public boolean hasStartTimeGmt() {
        return this.startTimeUTC != null;
    }

    /*
     * clear startTimeUTC
     * <p>
     * Event start time
     */
    public EventTeeTimeSettings clearStartTimeGmt() {
        this.startTimeUTC = null;
        return this;
    }





    /**
     * field mode
     */
    public static final int MODE_FIELD_NUMBER = 3;
    private String mode;

    /**
     * get mode
     */
    public String getMode() {
        return hasMode() ? this.mode : null;
    }

    /**
     * set mode
     */
    public EventTeeTimeSettings setMode(String mode) {
        // Passing null here has the same effect as clearMode.
        this.mode = mode;
        return this;
    }

    /**
     * check if mode is set
     */
    public boolean hasMode() {
        return this.mode != null;
    }

    /*
     * clear mode
     */
    public EventTeeTimeSettings clearMode() {
        this.mode = null;
        return this;
    }





    /**
     * field interval
     */
    public static final int INTERVAL_FIELD_NUMBER = 4;
    private Integer interval;

    /**
     * get interval (teetimes interval for automatically generated)
     */
    public int getInterval() {
        // Unset reads as 0, the same as an explicit interval of 0; check hasInterval when the
        // difference matters.
        return hasInterval() ? this.interval : 0;
    }

    /**
     * set interval (teetimes interval for automatically generated)
     */
    public EventTeeTimeSettings setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * check if interval is set
     */
    public boolean hasInterval() {
        return this.interval != null;
    }

    /*
     * clear interval (teetimes interval for automatically generated)
     */
    public EventTeeTimeSettings clearInterval() {
        this.interval = null;
        return this;
    }





    /**
     * field golfersPerGroup
     */
    public static final int GOLFERS_PER_GROUP_FIELD_NUMBER = 5;
    private Integer golfersPerGroup;

    /**
     * get golfersPerGroup (max number of golfers per group)
     */
    public int getGolfersPerGroup() {
        return hasGolfersPerGroup() ? this.golfersPerGroup : 0;
    }

    /**
     * set golfersPerGroup (max number of golfers per group)
     */
    public EventTeeTimeSettings setGolfersPerGroup(int golfersPerGroup) {
        this.golfersPerGroup = golfersPerGroup;
        return this;
    }

    /**
     * check if golfersPerGroup is set
     */
    public boolean hasGolfersPerGroup() {
        return this.golfersPerGroup != null;
    }

    /*
     * clear golfersPerGroup (max number of golfers per group)
     */
    public EventTeeTimeSettings clearGolfersPerGroup() {
        this.golfersPerGroup = null;
        return this;
    }





    /**
     * field startingHolesType
     */
    public static final int STARTING_HOLES_TYPE_FIELD_NUMBER = 6;
    private String startingHolesType;

    /**
     * get startingHolesType
     * <p>
     * holes types: <b>group</b> is grouped 1,2,3 or 10,11,12, <b>separated</b>
     * is separated 1,10 or 2,11,
     */
    public String getStartingHolesType() {
        return hasStartingHolesType() ? this.startingHolesType : null;
    }

    /**
     * set startingHolesType
     * <p>
     * holes types: <b>group</b> is grouped 1,2,3 or 10,11,12, <b>separated</b>
     * is separated 1,10 or 2,11,
     */
    public EventTeeTimeSettings setStartingHolesType(String startingHolesType) {
        this.startingHolesType = startingHolesType;
        return this;
    }

    /**
     * check if startingHolesType is set
     * <p>
     * (holes types: <b>group</b> is grouped 1,2,3 or 10,11,12, <b>separated</b>
     * is separated 1,10 or 2,11,)
     */
    public boolean hasStartingHolesType() {
        return this.startingHolesType != null;
    }

    /*
     * clear startingHolesType
     * <p>
     * holes types: <b>group</b> is grouped 1,2,3 or 10,11,12, <b>separated</b>
     * is separated 1,10 or 2,11,
     */
    public EventTeeTimeSettings clearStartingHolesType() {
        this.startingHolesType = null;
        return this;
    }





    /**
     * field startingHoles
     */
    public static final int STARTING_HOLES_FIELD_NUMBER = 7;
    /**
     * Never null. It starts empty and clearStartingHoles empties it rather than dropping it, so
     * there is no has method and an empty list is the unset state.
     */
    private List<Integer> startingHoles = new ArrayList<Integer>();

    /**
     * get startingHoles (holes are specified explicitly)
     */
    public List<Integer> getStartingHolesList() {
        // Returns a copy, so adding to or removing from the result leaves this object unchanged.
        return new ArrayList<Integer>(this.startingHoles);
    }

    /**
     * @see #getStartingHolesList
     */
    @Deprecated
    public List<Integer> getStartingHoles() {
        return getStartingHolesList();
    }

    /**
     * get startingHoles subitem count
     */
    public int getStartingHolesCount() {
        return this.startingHoles.size();
    }

    /**
     * get startingHoles subitem (holes are specified explicitly)
     */
    public int getStartingHoles(int index) {
        // Throws IndexOutOfBoundsException outside 0..count-1. Throws NullPointerException if a
        // null element came in through addAllStartingHoles, since the element is unboxed to int.
        return this.startingHoles.get(index);
    }

    /**
     * set startingHoles subitem (holes are specified explicitly)
     */
    public EventTeeTimeSettings setStartingHoles(int index, int value) {
        // Replaces an existing position only; index must be below getStartingHolesCount.
        this.startingHoles.set(index, value);
        return this;
    }

    /**
     * add startingHoles subitem (holes are specified explicitly)
     */
    public EventTeeTimeSettings addStartingHoles(int index, int value) {
        // Inserts and shifts later holes right; index may equal the count, which appends.
        this.startingHoles.add(index, value);
        return this;
    }

    /**
     * add startingHoles subitem (holes are specified explicitly)
     */
    public EventTeeTimeSettings addStartingHoles(int value) {
        this.startingHoles.add(value);
        return this;
    }

    /**
     * add all startingHoles items (values)
     */
    public EventTeeTimeSettings addAllStartingHoles(Collection<Integer> values) {
        // Appends in the collection's iteration order; a null collection throws
        // NullPointerException.
        this.startingHoles.addAll(values);
        return this;
    }

    /*
     * clear startingHoles (holes are specified explicitly)
     */
    public EventTeeTimeSettings clearStartingHoles() {
        this.startingHoles.clear();
        return this;
    }

    /*
     * remove startingHoles subitem (holes are specified explicitly)
     */
    public EventTeeTimeSettings removeStartingHoles(int index) {
        // Removes by position, not by hole number. With holes [1, 10], removeStartingHoles(1)
        // drops 10, while removeStartingHoles(10) throws IndexOutOfBoundsException.
        this.startingHoles.remove(index);
        return this;
    }
}
