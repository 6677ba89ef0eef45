/*
 * Holds three string ids, for an install, an admin and a contact, each null until set. Each has
 * has/get/set/clear methods, and setters return this so a request is built by chaining from
 * newInstance().
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;

public class EventInviteAcceptedRequest implements Serializable {

    public static final int INSTALL_ID_FIELD_NUMBER = 1;
    public static final int ADMIN_ID_FIELD_NUMBER = 2;
    public static final int CONTACT_ID_FIELD_NUMBER = 3;

    private String installId;
    private String adminId;
    private String contactId;

    /**
     * Private, so other classes get instances from newInstance() with all three ids unset.
     */
    private EventInviteAcceptedRequest(){}

    public static EventInviteAcceptedRequest newInstance() {
        return new EventInviteAcceptedRequest();
    }

    public boolean hasInstallId() {
        return installId != null;
    }

    public String getInstallId() {
        return hasInstallId() ? installId : null;
    }

    /**
     * Passing null is allowed and has the same effect as clearInstallId().
     */
    public EventInviteAcceptedRequest setInstallId(String installId) {
        this.installId = installId;
        return this;
    }

    public EventInviteAcceptedRequest clearInstallId() {
        this.installId = null;
        return this;
    }

    public boolean hasAdminId() {
        return adminId != null;
    }

    public String getAdminId() {
        return hasAdminId() ? adminId : null;
    }

    public EventInviteAcceptedRequest setAdminId(String adminId) {
        this.adminId = adminId;
        return this;
    }

    public EventInviteAcceptedRequest clearAdminId() {
        this.adminId = null;
        return this;
    }

    public boolean hasContactId() {
        return contactId != null;
    }

    public String getContactId() {
        return hasContactId() ? contactId : null;
    }

    public EventInviteAcceptedRequest setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public EventInviteAcceptedRequest clearContactId() {
        this.contactId = null;
        return this;
    }

}
