/*
 * Pairs an identifier with two ordered per-entry lists, integer strokes and boolean pick-up flags,
 * each edited through its own chained add, set, remove and clear calls. The lists are independent:
 * nothing here keeps their lengths equal, so a caller reading index i of both must check both
 * counts first. List getters return copies, so the object's lists change only through its own
 * methods.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventReportedScores implements Serializable {
    public static final int PICK_UPS_FIELD_NUMBER = 3;
    public static final int STROKES_FIELD_NUMBER = 2;
    public static final int UID_FIELD_NUMBER = 1;

    private String id;
    /**
     * Both lists start empty and are never null, since no method replaces them.
     */
    private List<Integer> strokes = new ArrayList<>();
    private List<Boolean> pickUps = new ArrayList<>();

    private EventReportedScores() {
    }

    public static EventReportedScores newInstance() {
        return new EventReportedScores();
    }

    public boolean hasUid() {
        return this.id != null;
    }

    public String getUid() {
        return hasUid() ? this.id : null;
    }

    public EventReportedScores setUid(String id) {
        this.id = id;
        return this;
    }

    public EventReportedScores clearUid() {
        this.id = null;
        return this;
    }

    @Deprecated
    public String getId() {
        return getUid();
    }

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

    /**
     * Unboxes the stored Integer; a null element placed through addAllStrokes makes this throw
     * NullPointerException.
     */
    public int getStrokes(int index) {
        return this.strokes.get(index);
    }

    public EventReportedScores setStrokes(int index, int value) {
        this.strokes.set(index, value);
        return this;
    }

    /**
     * Inserts before index and shifts later entries right; index may equal the count to append, as
     * in addStrokes(3, 5) on a three-element list.
     */
    public EventReportedScores addStrokes(int index, int value) {
        this.strokes.add(index, value);
        return this;
    }

    public EventReportedScores addStrokes(int value) {
        this.strokes.add(value);
        return this;
    }

    public EventReportedScores addAllStrokes(Collection<Integer> collection) {
        this.strokes.addAll(collection);
        return this;
    }

    public EventReportedScores clearStrokes() {
        this.strokes.clear();
        return this;
    }

    /**
     * Removes by position because index is a primitive int; with strokes [4, 5, 3],
     * removeStrokes(1) leaves [4, 3].
     */
    public EventReportedScores removeStrokes(int index) {
        this.strokes.remove(index);
        return this;
    }

    public List<Boolean> getPickUpsList() {
        return new ArrayList<>(this.pickUps);
    }

    @Deprecated
    public List<Boolean> getPickUps() {
        return getPickUpsList();
    }

    public int getPickUpsCount() {
        return this.pickUps.size();
    }

    public boolean getPickUps(int index) {
        return this.pickUps.get(index);
    }

    /**
     * Replaces an existing flag only; index must be below getPickUpsCount, or
     * IndexOutOfBoundsException is thrown.
     */
    public EventReportedScores setPickUps(int index, boolean value) {
        this.pickUps.set(index, value);
        return this;
    }

    public EventReportedScores addPickUps(int index, boolean value) {
        this.pickUps.add(index, value);
        return this;
    }

    public EventReportedScores addPickUps(boolean value) {
        this.pickUps.add(value);
        return this;
    }

    public EventReportedScores addAllPickUps(Collection<Boolean> collection) {
        this.pickUps.addAll(collection);
        return this;
    }

    public EventReportedScores clearPickUps() {
        this.pickUps.clear();
        return this;
    }

    public EventReportedScores removePickUps(int index) {
        this.pickUps.remove(index);
        return this;
    }
}
