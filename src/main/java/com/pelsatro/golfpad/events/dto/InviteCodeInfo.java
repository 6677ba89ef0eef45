package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;

/**
 * Pairs an event id with a group id. Both are plain strings where null means unset. Each setter
 * accepts null and then behaves like the matching clear method, and setters return this for
 * chaining.
 */
public class InviteCodeInfo implements Serializable {

    /**
     * Private, so instances come only from newInstance.
     */
    private InviteCodeInfo() {
    }

    public static InviteCodeInfo newInstance() {
        return new InviteCodeInfo();
    }


    /**
     * field eventId
     */
    public static final int EVENT_ID_FIELD_NUMBER = 1;
    private String eventId;

    /**
     * get eventId
     * <p>
     * Event UID
     */
    public String getEventId() {
        return hasEventId() ? this.eventId : null;
    }

    /**
     * set eventId
     * <p>
     * Event UID
     */
    public InviteCodeInfo setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * check if eventId is set
     * <p>
     * (Event UID)
     */
    public boolean hasEventId() {
        return this.eventId != null;
    }

    /*
     * clear eventId
     * <p>
     * Event UID
     */
    public InviteCodeInfo clearEventId() {
        this.eventId = null;
        return this;
    }





    /**
     * field groupId
     */
    public static final int GROUP_ID_FIELD_NUMBER = 2;
    private String groupId;

    /**
     * get groupId
     * <p>
     * Group code
     */
    public String getGroupId() {
        return hasGroupId() ? this.groupId : null;
    }

    /**
     * set groupId
     * <p>
     * Group code
     */
    public InviteCodeInfo setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * check if groupId is set
     * <p>
     * (Group code)
     */
    public boolean hasGroupId() {
        return this.groupId != null;
    }

    /*
     * clear groupId
     * <p>
     * Group code
     */
    public InviteCodeInfo clearGroupId() {
        this.groupId = null;
        return this;
    }
}
