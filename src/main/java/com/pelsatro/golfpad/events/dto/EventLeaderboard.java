/*
 * Gathers a leaderboard's data: a token, a name, handicap-system and source strings, a course, a
 * scoring format, a list of tees, an integer allowance and a list of golfers. Scalar and object
 * fields are null until set and read through has/get/set/clear methods, with getAllowance()
 * falling back to 0. The tee and golfer lists start empty, are returned as copies and changed in
 * place by index or by appending. Setters return this, so a leaderboard is assembled by chaining
 * calls from newInstance().
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventLeaderboard implements Serializable {

    /**
     * Constants 1 to 9 match the field declaration order below, one per field.
     */
    public static final int TOKEN_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int HANDICAP_SYSTEM_FIELD_NUMBER = 3;
    public static final int SOURCE_FIELD_NUMBER = 4;
    public static final int COURSE_FIELD_NUMBER = 5;
    public static final int SCORING_FORMAT_FIELD_NUMBER = 6;
    public static final int TEES_FIELD_NUMBER = 7;
    public static final int ALLOWANCE_FIELD_NUMBER = 8;
    public static final int GOLFERS_FIELD_NUMBER = 9;

    private String token;
    private String name;
    private String handicapSystem;
    private String source;
    /**
     * course and scoringFormat hold references to other objects, so changes made to them after
     * setCourse or setScoringFormat show up through this leaderboard too.
     */
    private EventCourse course;
    private EventScoringFormat scoringFormat;
    private List<EventTee> tees = new ArrayList<>();
    /**
     * A boxed Integer, so null can mean no allowance was set, which getAllowance() reports as 0.
     */
    private Integer allowance;
    private List<EventContact> golfers = new ArrayList<>();

    private EventLeaderboard(){}

    public static EventLeaderboard newInstance() {
        return new EventLeaderboard();
    }

    public boolean hasToken() {
        return token != null;
    }

    public String getToken() {
        return hasToken() ? token : null;
    }

    public EventLeaderboard setToken(String token) {
        this.token = token;
        return this;
    }

    public EventLeaderboard clearToken() {
        this.token = null;
        return this;
    }

    public boolean hasName() {
        return name != null;
    }

    public String getName() {
        return hasName() ? name : null;
    }

    public EventLeaderboard setName(String name) {
        this.name = name;
        return this;
    }

    public EventLeaderboard clearName() {
        this.name = null;
        return this;
    }

    public boolean hasHandicapSystem() {
        return handicapSystem != null;
    }

    public String getHandicapSystem() {
        return hasHandicapSystem() ? handicapSystem : null;
    }

    public EventLeaderboard setHandicapSystem(String handicapSystem) {
        this.handicapSystem = handicapSystem;
        return this;
    }

    public EventLeaderboard clearHandicapSystem() {
        this.handicapSystem = null;
        return this;
    }

    public boolean hasSource() {
        return source != null;
    }

    public String getSource() {
        return hasSource() ? source : null;
    }

    public EventLeaderboard setSource(String source) {
        this.source = source;
        return this;
    }

    public EventLeaderboard clearSource() {
        this.source = null;
        return this;
    }

    public boolean hasCourse() {
        return course != null;
    }

    public EventCourse getCourse() {
        return hasCourse() ? course : null;
    }

    public EventLeaderboard setCourse(EventCourse course) {
        this.course = course;
        return this;
    }

    public EventLeaderboard clearCourse() {
        this.course = null;
        return this;
    }

    public boolean hasScoringFormat() {
        return scoringFormat != null;
    }

    public EventScoringFormat getScoringFormat() {
        return hasScoringFormat() ? scoringFormat : null;
    }

    public EventLeaderboard setScoringFormat(EventScoringFormat scoringFormat) {
        this.scoringFormat = scoringFormat;
        return this;
    }

    public EventLeaderboard clearScoringFormat() {
        this.scoringFormat = null;
        return this;
    }

    /**
     * A shallow copy: reordering or removing from the result does not touch tees, but the EventTee
     * objects are shared.
     */
    public List<EventTee> getTeesList() {
        return new ArrayList<>(tees);
    }

    @Deprecated
    public List<EventTee> getTees() {
        return getTeesList();
    }

    public int getTeesCount() {
        return tees.size();
    }

    public EventTee getTees(int index) {
        return tees.get(index);
    }

    /**
     * Overwrites the tee at index; with two tees, index 2 throws IndexOutOfBoundsException, since
     * set never appends.
     */
    public EventLeaderboard setTees(int index, EventTee value) {
        this.tees.set(index, value);
        return this;
    }

    /**
     * Inserts and shifts later entries right; with tees [A, B], addTees(1, C) gives [A, C, B].
     */
    public EventLeaderboard addTees(int index, EventTee value) {
        this.tees.add(index, value);
        return this;
    }

    public EventLeaderboard addTees(EventTee value) {
        this.tees.add(value);
        return this;
    }

    public EventLeaderboard addAllTees(Collection<EventTee> values) {
        this.tees.addAll(values);
        return this;
    }

    public EventLeaderboard clearTees() {
        this.tees.clear();
        return this;
    }

    public EventLeaderboard removeTees(int index) {
        this.tees.remove(index);
        return this;
    }

    public boolean hasAllowance() {
        return allowance != null;
    }

    /**
     * Unboxes the stored value; 0 comes back both when unset and when 0 was set, so hasAllowance()
     * separates them.
     */
    public int getAllowance() {
        return hasAllowance() ? allowance : 0;
    }

    public EventLeaderboard setAllowance(int allowance) {
        this.allowance = allowance;
        return this;
    }

    /**
     * Returns allowance to unset, the only way to do so since setAllowance takes a primitive int.
     */
    public EventLeaderboard clearAllowance() {
        this.allowance = null;
        return this;
    }

    /**
     * Same copy rule as getTeesList(): a new list over the same EventContact objects.
     */
    public List<EventContact> getGolfersList() {
        return new ArrayList<>(golfers);
    }

    @Deprecated
    public List<EventContact> getGolfers() {
        return getGolfersList();
    }

    public int getGolfersCount() {
        return golfers.size();
    }

    public EventContact getGolfers(int index) {
        return golfers.get(index);
    }

    public EventLeaderboard setGolfers(int index, EventContact value) {
        this.golfers.set(index, value);
        return this;
    }

    public EventLeaderboard addGolfers(int index, EventContact value) {
        this.golfers.add(index, value);
        return this;
    }

    public EventLeaderboard addGolfers(EventContact value) {
        this.golfers.add(value);
        return this;
    }

    /**
     * Appends the values in the iteration order of the given collection, after any golfers already
     * present.
     */
    public EventLeaderboard addAllGolfers(Collection<EventContact> values) {
        this.golfers.addAll(values);
        return this;
    }

    public EventLeaderboard clearGolfers() {
        this.golfers.clear();
        return this;
    }

    /**
     * Removes by position, as the int argument selects List.remove(int); later golfers move down
     * one index.
     */
    public EventLeaderboard removeGolfers(int index) {
        this.golfers.remove(index);
        return this;
    }

}
