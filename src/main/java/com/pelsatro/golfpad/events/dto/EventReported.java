/*
 * Records one identifier and an ordered list of integer stroke counts, built up through chained
 * calls that start from newInstance. The object owns the list: the list getter hands back a copy,
 * so only the add, set, remove and clear methods change it.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventReported implements Serializable {
    public static final int STROKES_FIELD_NUMBER = 2;
    public static final int UID_FIELD_NUMBER = 1;

    private String id;
    /**
     * Starts empty rather than null, so the count is 0 and the list getter returns an empty copy
     * before any add.
     */
    private List<Integer> strokes = new ArrayList<>();

    private EventReported() {
    }

    public static EventReported newInstance() {
        return new EventReported();
    }

    public boolean hasUid() {
        return this.id != null;
    }

    public String getUid() {
        return hasUid() ? this.id : null;
    }

    public EventReported setUid(String id) {
        this.id = id;
        return this;
    }

    public EventReported clearUid() {
        this.id = null;
        return this;
    }

    @Deprecated
    public String getId() {
        return getUid();
    }

    /**
     * Returns a copy, so changes to the returned list do not reach this object.
     */
    public List<Integer> getStrokesList() {
        return new ArrayList<>(this.strokes);
    }

    @Deprecated
    public List<Integer> getStrokes() {
        return getStrokesList();
    }

    public int getStrokesCount() {
        return this.strokes.size();
    }

    public int getStrokes(int index) {
        return this.strokes.get(index);
    }

    public EventReported setStrokes(int index, int value) {
        this.strokes.set(index, value);
        return this;
    }

    public EventReported addStrokes(int index, int value) {
        this.strokes.add(index, value);
        return this;
    }

    public EventReported addStrokes(int value) {
        this.strokes.add(value);
        return this;
    }

    public EventReported addAllStrokes(Collection<Integer> collection) {
        this.strokes.addAll(collection);
        return this;
    }

    public EventReported clearStrokes() {
        this.strokes.clear();
        return this;
    }

    /**
     * Because index is an int, this removes by position rather than the first element equal to a
     * value; an index out of range throws IndexOutOfBoundsException.
     */
    public EventReported removeStrokes(int index) {
        this.strokes.remove(index);
        return this;
    }
}
