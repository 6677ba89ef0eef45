package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;

/**
 * Generated From:
 *   <pre>
 *
 * message EventBinding {
 * optional string adminId = 1;
 * optional string contactId = 2;
 * optional int64 timestamp = 3;
 * }
 *   </pre>
 */
public class EventBinding implements Serializable {

    // Tag field numbers.
    public static final int ADMIN_ID_FIELD_NUMBER = 1;
    /**
     * These mirror the field numbers in the message definition above and should stay in step with
     * it.
     */
    public static final int CONTACT_ID_FIELD_NUMBER = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;

    // Field members.
    private String adminId;
    private String contactId;
    /**
     * Boxed so that null marks timestamp as unset, which is what hasTimestamp tests.
     */
    private Long timestamp;

    // Use EventBinding.newInstance()
    private EventBinding() {}

    /**
     * Returns a new instance of this message type.
     * Use this method to construct new instances.
     */
    public static EventBinding newInstance() {
        // Each new instance starts with every field unset.
        return new EventBinding();
    }

    /**
     * optional string adminId = 1;
     * @return Whether the adminId field is set.
     */
    public boolean hasAdminId() {
        return adminId != null;
    }

    /**
     * optional string adminId = 1;
     * @return This message's adminId, if set, or null otherwise.
     */
    public String getAdminId() {
        // Null when unset, as hasAdminId only checks for null.
        return hasAdminId() ? adminId : null;
    }

    /**
     * optional string adminId = 1;
     * @param adminId The adminId to set.
     * @return This message.
     */
    public EventBinding setAdminId(String adminId) {
        // Passing null has the same effect as clearAdminId.
        this.adminId = adminId;
        return this;
    }

    /**
     * optional string adminId = 1;
     * @return This message.
     */
    public EventBinding clearAdminId() {
        this.adminId = null;
        return this;
    }

    /**
     * optional string contactId = 2;
     * @return Whether the contactId field is set.
     */
    public boolean hasContactId() {
        return contactId != null;
    }

    /**
     * optional string contactId = 2;
     * @return This message's contactId, if set, or null otherwise.
     */
    public String getContactId() {
        return hasContactId() ? contactId : null;
    }

    /**
     * optional string contactId = 2;
     * @param contactId The contactId to set.
     * @return This message.
     */
    public EventBinding setContactId(String contactId) {
        // Passing null has the same effect as clearContactId.
        this.contactId = contactId;
        return this;
    }

    /**
     * optional string contactId = 2;
     * @return This message.
     */
    public EventBinding clearContactId() {
        this.contactId = null;
        return this;
    }

    /**
     * optional int64 timestamp = 3;
     * @return Whether the timestamp field is set.
     */
    public boolean hasTimestamp() {
        return timestamp != null;
    }

    /**
     * optional int64 timestamp = 3;
     * @return This message's timestamp, if set, or 0 otherwise.
     */
    public long getTimestamp() {
        // Unset reads as 0, so use hasTimestamp to tell it from an explicit 0.
        return hasTimestamp() ? timestamp : 0L;
    }

    /**
     * optional int64 timestamp = 3;
     * @param timestamp The timestamp to set.
     * @return This message.
     */
    public EventBinding setTimestamp(long timestamp) {
        // Any value stored here, 0 included, makes hasTimestamp return true.
        this.timestamp = timestamp;
        return this;
    }

    /**
     * optional int64 timestamp = 3;
     * @return This message.
     */
    public EventBinding clearTimestamp() {
        this.timestamp = null;
        return this;
    }


}
