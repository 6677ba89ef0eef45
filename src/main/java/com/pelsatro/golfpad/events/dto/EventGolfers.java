/*
 * Groups golfer entries for one event together with an event id and an install id, as a mutable
 * record whose setters return this for chaining. Both ids are null until set and read back as null
 * when unset; the golfer list starts empty, is returned as a copy by getGolfersList(), and is
 * changed in place by index or by appending.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventGolfers implements Serializable {

    public static final int EVENT_ID_FIELD_NUMBER = 1;
    public static final int INSTALL_ID_FIELD_NUMBER = 2;
    public static final int GOLFERS_FIELD_NUMBER = 3;

    private String eventId;
    private String installId;
    private List<EventContact> golfers = new ArrayList<>();

    private EventGolfers(){}

    public static EventGolfers newInstance() {
        return new EventGolfers();
    }

    public boolean hasEventId() {
        return eventId != null;
    }

    public String getEventId() {
        return hasEventId() ? eventId : null;
    }

    public EventGolfers setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public EventGolfers clearEventId() {
        this.eventId = null;
        return this;
    }

    public boolean hasInstallId() {
        return installId != null;
    }

    public String getInstallId() {
        return hasInstallId() ? installId : null;
    }

    public EventGolfers setInstallId(String installId) {
        this.installId = installId;
        return this;
    }

    public EventGolfers clearInstallId() {
        this.installId = null;
        return this;
    }

    /**
     * The copy is shallow: the list itself is new, but its EventContact elements are the same
     * objects held here.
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

    public EventGolfers setGolfers(int index, EventContact value) {
        this.golfers.set(index, value);
        return this;
    }

    public EventGolfers addGolfers(int index, EventContact value) {
        this.golfers.add(index, value);
        return this;
    }

    public EventGolfers addGolfers(EventContact value) {
        this.golfers.add(value);
        return this;
    }

    public EventGolfers addAllGolfers(Collection<EventContact> values) {
        this.golfers.addAll(values);
        return this;
    }

    public EventGolfers clearGolfers() {
        this.golfers.clear();
        return this;
    }

    /**
     * Removes by position and shifts later golfers left, so removing index 0 from three golfers
     * moves the former indexes 1 and 2 to 0 and 1.
     */
    public EventGolfers removeGolfers(int index) {
        this.golfers.remove(index);
        return this;
    }

}
