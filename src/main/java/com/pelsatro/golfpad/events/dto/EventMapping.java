/*
 * Holds three optional string identifiers for a mapping record, each tracked by whether it is
 * null: a has method reports presence, get returns the value or null, set stores it and clear
 * resets it to null. Every setter and clear returns the same instance so calls can chain after
 * newInstance, which is the only way to create one because the constructor is private.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;

public class EventMapping implements Serializable {
    /**
     * Fixed numbers paired with each field; the uid, which is backed by the id field, is number 1.
     */
    public static final int EVENT_ID_FIELD_NUMBER = 2;
    public static final int GROUP_ID_FIELD_NUMBER = 3;
    public static final int UID_FIELD_NUMBER = 1;

    private String eventId;
    private String groupId;
    private String id;

    private EventMapping() {
    }

    public static EventMapping newInstance() {
        return new EventMapping();
    }

    public boolean hasUid() {
        return this.id != null;
    }

    public String getUid() {
        return hasUid() ? this.id : null;
    }

    public EventMapping setUid(String id) {
        this.id = id;
        return this;
    }

    public EventMapping clearUid() {
        this.id = null;
        return this;
    }

    /**
     * Alias for getUid that returns exactly what it returns, including null when no id is set.
     */
    @Deprecated
    public String getId() {
        return getUid();
    }

    public boolean hasEventId() {
        return this.eventId != null;
    }

    public String getEventId() {
        return hasEventId() ? this.eventId : null;
    }

    public EventMapping setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public EventMapping clearEventId() {
        this.eventId = null;
        return this;
    }

    public boolean hasGroupId() {
        return this.groupId != null;
    }

    public String getGroupId() {
        return hasGroupId() ? this.groupId : null;
    }

    public EventMapping setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public EventMapping clearGroupId() {
        this.groupId = null;
        return this;
    }
}
