/*
 * Describes a scoring setup for one identifier: two optional strings, format and mode, plus two
 * ordered integer lists, handicaps and mstablefordPoints. The strings are unset while null and
 * read back as null, while the lists start empty and are never null. Every mutator returns this,
 * so a whole setup can be built in one chain from newInstance, and list getters return copies so
 * outside code cannot edit the stored lists. Nothing here relates the lists to each other or
 * checks the format or mode values.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventScoringFormat implements Serializable {
    /**
     * Numbers paired with each field; the uid (id field) is 1, and the two lists are 4 and 5.
     */
    public static final int FORMAT_FIELD_NUMBER = 2;
    public static final int HANDICAPS_FIELD_NUMBER = 4;
    public static final int MODE_FIELD_NUMBER = 3;
    public static final int MSTABLEFORD_POINTS_FIELD_NUMBER = 5;
    public static final int UID_FIELD_NUMBER = 1;

    /**
     * Stored exactly as passed; an empty string counts as set because only null means absent.
     */
    private String format;
    private String id;
    private String mode;
    private List<Integer> handicaps = new ArrayList<>();
    private List<Integer> mstablefordPoints = new ArrayList<>();

    private EventScoringFormat() {
    }

    public static EventScoringFormat newInstance() {
        return new EventScoringFormat();
    }

    public boolean hasUid() {
        return this.id != null;
    }

    public String getUid() {
        return hasUid() ? this.id : null;
    }

    public EventScoringFormat setUid(String id) {
        this.id = id;
        return this;
    }

    public EventScoringFormat clearUid() {
        this.id = null;
        return this;
    }

    /**
     * Alias for getUid, returning null when no id is set.
     */
    @Deprecated
    public String getId() {
        return getUid();
    }

    public boolean hasFormat() {
        return this.format != null;
    }

    public String getFormat() {
        return hasFormat() ? this.format : null;
    }

    public EventScoringFormat setFormat(String format) {
        this.format = format;
        return this;
    }

    public EventScoringFormat clearFormat() {
        this.format = null;
        return this;
    }

    public boolean hasMode() {
        return this.mode != null;
    }

    public String getMode() {
        return hasMode() ? this.mode : null;
    }

    public EventScoringFormat setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public EventScoringFormat clearMode() {
        this.mode = null;
        return this;
    }

    /**
     * Returns a new ArrayList on each call, so sorting or adding to it does not change the stored
     * handicaps.
     */
    public List<Integer> getHandicapsList() {
        return new ArrayList<>(this.handicaps);
    }

    @Deprecated
    public List<Integer> getHandicaps() {
        return getHandicapsList();
    }

    public int getHandicapsCount() {
        return this.handicaps.size();
    }

    public int getHandicaps(int index) {
        return this.handicaps.get(index);
    }

    public EventScoringFormat setHandicaps(int index, int value) {
        this.handicaps.set(index, value);
        return this;
    }

    /**
     * Inserts and shifts: handicaps [10, 12] with addHandicaps(1, 8) becomes [10, 8, 12]; an index
     * above the count throws IndexOutOfBoundsException.
     */
    public EventScoringFormat addHandicaps(int index, int value) {
        this.handicaps.add(index, value);
        return this;
    }

    public EventScoringFormat addHandicaps(int value) {
        this.handicaps.add(value);
        return this;
    }

    public EventScoringFormat addAllHandicaps(Collection<Integer> collection) {
        this.handicaps.addAll(collection);
        return this;
    }

    public EventScoringFormat clearHandicaps() {
        this.handicaps.clear();
        return this;
    }

    /**
     * Removes by position, since the int argument selects List.remove(int) rather than removing a
     * matching value.
     */
    public EventScoringFormat removeHandicaps(int index) {
        this.handicaps.remove(index);
        return this;
    }

    public List<Integer> getMstablefordPointsList() {
        return new ArrayList<>(this.mstablefordPoints);
    }

    @Deprecated
    public List<Integer> getMstablefordPoints() {
        return getMstablefordPointsList();
    }

    public int getMstablefordPointsCount() {
        return this.mstablefordPoints.size();
    }

    /**
     * Unboxes the element at index; an element stored as null through addAllMstablefordPoints
     * throws NullPointerException here.
     */
    public int getMstablefordPoints(int index) {
        return this.mstablefordPoints.get(index);
    }

    public EventScoringFormat setMstablefordPoints(int index, int value) {
        this.mstablefordPoints.set(index, value);
        return this;
    }

    public EventScoringFormat addMstablefordPoints(int index, int value) {
        this.mstablefordPoints.add(index, value);
        return this;
    }

    public EventScoringFormat addMstablefordPoints(int value) {
        this.mstablefordPoints.add(value);
        return this;
    }

    public EventScoringFormat addAllMstablefordPoints(Collection<Integer> collection) {
        this.mstablefordPoints.addAll(collection);
        return this;
    }

    /**
     * Empties the list in place; getMstablefordPointsCount then returns 0.
     */
    public EventScoringFormat clearMstablefordPoints() {
        this.mstablefordPoints.clear();
        return this;
    }

    public EventScoringFormat removeMstablefordPoints(int index) {
        this.mstablefordPoints.remove(index);
        return this;
    }
}
