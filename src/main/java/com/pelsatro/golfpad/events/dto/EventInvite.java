/*
 * Carries one event invitation: its identifier, the admin and contact ids and names, the event
 * name, an install id and a long date value. Every field is boxed and null until set, with
 * has/get/set/clear methods; string getters return null when unset and getDate() returns 0.
 * Setters return this, so an invite is built by chaining from newInstance().
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;

public class EventInvite implements Serializable {

    /**
     * Constants 1 to 8 follow the field declaration order, with UID standing for the field named
     * id.
     */
    public static final int UID_FIELD_NUMBER = 1;
    public static final int ADMIN_ID_FIELD_NUMBER = 2;
    public static final int ADMIN_NAME_FIELD_NUMBER = 3;
    public static final int CONTACT_ID_FIELD_NUMBER = 4;
    public static final int CONTACT_NAME_FIELD_NUMBER = 5;
    public static final int EVENT_NAME_FIELD_NUMBER = 6;
    public static final int INSTALL_ID_FIELD_NUMBER = 7;
    public static final int DATE_FIELD_NUMBER = 8;

    private String id;
    private String adminId;
    private String adminName;
    private String contactId;
    private String contactName;
    private String eventName;
    private String installId;
    /**
     * date is a boxed Long so that null can mark it unset; setDate takes a primitive, so only
     * clearDate() returns it to null.
     */
    private Long date;

    private EventInvite(){}

    public static EventInvite newInstance() {
        return new EventInvite();
    }

    public boolean hasUid() {
        return id != null;
    }

    public String getUid() {
        return hasUid() ? id : null;
    }

    public EventInvite setUid(String uid) {
        this.id = uid;
        return this;
    }

    public EventInvite clearUid() {
        this.id = null;
        return this;
    }

    /**
     * Kept as an alias that returns exactly what getUid() returns.
     */
    @Deprecated
    public String getId() {
        return getUid();
    }

    public boolean hasAdminId() {
        return adminId != null;
    }

    public String getAdminId() {
        return hasAdminId() ? adminId : null;
    }

    public EventInvite setAdminId(String adminId) {
        this.adminId = adminId;
        return this;
    }

    public EventInvite clearAdminId() {
        this.adminId = null;
        return this;
    }

    public boolean hasAdminName() {
        return adminName != null;
    }

    public String getAdminName() {
        return hasAdminName() ? adminName : null;
    }

    public EventInvite setAdminName(String adminName) {
        this.adminName = adminName;
        return this;
    }

    public EventInvite clearAdminName() {
        this.adminName = null;
        return this;
    }

    public boolean hasContactId() {
        return contactId != null;
    }

    /**
     * Returns the stored reference or null; the has check before it yields the same result as
     * returning the field directly.
     */
    public String getContactId() {
        return hasContactId() ? contactId : null;
    }

    /**
     * Accepts null, which leaves the invite with no contact id just as clearContactId() would.
     */
    public EventInvite setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public EventInvite clearContactId() {
        this.contactId = null;
        return this;
    }

    public boolean hasContactName() {
        return contactName != null;
    }

    public String getContactName() {
        return hasContactName() ? contactName : null;
    }

    public EventInvite setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public EventInvite clearContactName() {
        this.contactName = null;
        return this;
    }

    public boolean hasEventName() {
        return eventName != null;
    }

    public String getEventName() {
        return hasEventName() ? eventName : null;
    }

    public EventInvite setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventInvite clearEventName() {
        this.eventName = null;
        return this;
    }

    public boolean hasInstallId() {
        return installId != null;
    }

    public String getInstallId() {
        return hasInstallId() ? installId : null;
    }

    public EventInvite setInstallId(String installId) {
        this.installId = installId;
        return this;
    }

    public EventInvite clearInstallId() {
        this.installId = null;
        return this;
    }

    public boolean hasDate() {
        return date != null;
    }

    /**
     * Falls back to 0 when unset, which a stored 0 also returns; hasDate() tells the two apart.
     */
    public long getDate() {
        return hasDate() ? date : 0;
    }

    public EventInvite setDate(long date) {
        this.date = date;
        return this;
    }

    public EventInvite clearDate() {
        this.date = null;
        return this;
    }

}
