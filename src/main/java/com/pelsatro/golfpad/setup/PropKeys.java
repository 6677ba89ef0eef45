/*
 * Holds the string keys under which profile properties are stored, plus prefixes that are joined
 * with an id to form per-item keys. makeContactKey builds such a key by putting CONTACT_PREFIX in
 * front of a contact name.
 */
package com.pelsatro.golfpad.setup;

public class PropKeys {
    public static final String PROFILE_ACL = "profile_acl";
    public static final String HOME_COURSE = "homeCourse";

    public static final String FCM_ID = "fcm-id";

    public static final String SERVER_LOGIN = "server-login-name";
    public static final String BOOTSTRAP = "bootstrap";
    public static final String CLIENT_APPSTORE_LICENSE = "client-appstore-license";
    public static final String SERVER_EFFECTIVE_LICENSE = "server-effective-license";
    public static final String GAME_SETTINGS = "game-settings";
    public static final String TAG_BLACKLIST = "server-tag-blacklist";
    public static final String CLUB_BAG = "clubs";
    /**
     * CONTACT_PREFIX is a compile-time constant, so it already holds "c-" here even though it is
     * declared further down, and this value is "c-self".
     */
    public static final String SELF_CONTACT = makeContactKey("self");
    public static final String COURSE_OVERRIDE_PREFIX = "mod-";
    /**
     * Tee override keys also begin with COURSE_OVERRIDE_PREFIX, so a prefix search for "mod-"
     * matches both kinds.
     */
    public static final String TEE_OVERRIDE_PREFIX = "mod-tee-";
    public static final String EVENT_BINDING_PREFIX = "gp_event_binding-";
    public static final String EVENT_HIDDEN_ADMIN_PREFIX = "event_hidden_admin-";
    public static final String CONTACT_PREFIX = "c-";
    public static final String SENDING_SUPPORT_ID_ALLOWED = "sending-support-id-allowed";

    public static final String EVENT_INVITE_PREFIX = "event_invite-";

    public static final String INSTALL_ID = "install_id";

    public static final String EVENTS_ROUNDS_PLAYED_ON_JOIN = "events_rounds_played_on_join";

    public static final String EVENT_ENABLED_KEY = "event_enabled_key";

    public static final String USER_REGISTERED_IN_EVENTS = "user_registered_in_events";

    public static final String BALL_PICKUP_RULE = "ball_pickup_rule";
    public static final String BALL_PICKUP_ALLOWED = "ball_pickup_allowed";

    public static String makeContactKey(String contactName) {
        return CONTACT_PREFIX + contactName;
    }

}
