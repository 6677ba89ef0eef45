/*
 * Build switches and server addresses held in one static class. Boolean flags and several URL
 * constants are fixed once, at class initialization, from PRODUCTION. The methods instead read
 * PRODUCTION, and the golfpad.server.url system property, on each call, so they follow later
 * changes. The URL helpers join a base from SERVER_URL_BASE, DASHBOARD_URL or EVENTS_URL_BASE with
 * a path.
 */
package com.pelsatro.golfpad.setup;

public class GlobalConfig {
    /**
     * Static initializers run top to bottom, so each field below that is derived from PRODUCTION
     * copies its value at class load. Assigning PRODUCTION later changes only what the methods
     * return.
     */
    public static boolean PRODUCTION = true;

    /**
     * DEBUG, DEBUG_LOCATION, FORCE_PREMIUM and FORCE_FREE are all true together in a
     * non-production build and all false in production.
     */
    public static boolean DEBUG = !PRODUCTION;
    public static boolean DEBUG_LOCATION = DEBUG;
    public static boolean SCREENSHOT = false;
    public static boolean FORCE_PREMIUM = DEBUG;
    public static boolean FORCE_FREE = DEBUG;
    public static boolean FORCE_BRANDED_HERO = false;
    public static boolean FORCE_BRANDED_VODAFONE = false;

    /**
     * Stays at DBG whatever the value of PRODUCTION.
     */
    public static Log.Level LOG_LEVEL = Log.Level.DBG;

    public static final String DOMAIN = "fairwayapp.example";
    public static final String TEST_DOMAIN = "acmesoft-test.example";


    public static final String EDIT_TEE_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/"
            + "6000008017-how-do-i-add-a-new-tee-how-do-i-edit-or-add-a-tee-to-a-course-";
    public static final String TAGS_HELP_URL = "http://support.fairwayapp.example/support/solutions/6000000879";
    public static final String SHOT_TRACK_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/102";
    public static final String SHOT_TRACK_VIDEO_URL = "http://support.fairwayapp.example/support/solutions/articles/6000082567-shot-tracking";
    public static final String TAGS_USAGE_URL = "http://support.fairwayapp.example/support/solutions/articles/14479";
    public static final String HELP_URL = "http://support.fairwayapp.example/support/solutions";
    public static final String GAE_URL = "http://support.fairwayapp.example/support/solutions/ability_estimate";
    public static final String STROKES_GAINED_URL = "http://support.fairwayapp.example/support/solutions/folders/6000218850";
    public static final String REGULATION_HELP_URL = "http://support.fairwayapp.example/support/solutions/folders/6000108470";
    public static final String WHAT_IS_LL_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/6000253103-what-is-live-leaderboard-in-golf-pad-";
    public static final String EVENTS_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/6000218244-what-is-golf-pad-events-";

    public static final String SUPPORT_EMAIL = "support@fairwayapp.example";

    public static final String SUPPORT_URL = "http://fairwayapp.example/support";
    public static final String VIDEO_URL = "http://fairwayapp.example/video";
    public static final String PREMIUM_URL = "http://fairwayapp.example/support/premium";
    public static final String HANDICAP_URL = "http://fairwayapp.example/support/handicaps";
    public static final String PRIVACY_URL = "http://fairwayapp.example/privacy";

    public static final String LINK_CUSTOM_ACTION_URL = "http://support.fairwayapp.example/support/solutions/articles/6000182834";
    public static final String LINK_PAIR_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/6000174634-detailed-link-pairing-instructions";
    public static final String LINK_PROBLEMS_URL = "http://support.fairwayapp.example/support/solutions/folders/6000228833";
    public static final String AUTOADVANCE_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/6000177344";
    public static final String LIE_TYPE_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/6000141306";
    public static final String PINNING_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/6000105696";

    public static final String SMARTWATCH_HELP_URL = "http://support.fairwayapp.example/support/solutions/6000001711";
    public static final String LINK_HELP_URL = "http://support.fairwayapp.example/support/solutions/6000136813";
    public static final String LINK_URL = "https://fairwayapp.example/link";
    public static final String TAGS_URL = "https://fairwayapp.example/tags";

    public static final String HCP_SYSTEMS_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/118";

    public static final String PREMIUM_HELP_URL = "http://support.fairwayapp.example/support/solutions/folders/6000001610";
    public static final String EVENTS_ABOUT_URL = "https://fairwayapp.example/events";
    public static final String GOLFPAD_EVENTS_DOMAIN = "fairwayevents.example";

//for handling facebook-g migration
    public static final String FACEBOOK_G_MIGRATION_URL = "http://support.fairwayapp.example/support/solutions/articles/6000241793";

    public static final String TEST_GOLFPAD_EVENTS_URL = "t2." +  GOLFPAD_EVENTS_DOMAIN;

    public static final String DASHBOARD_DEPLOY_URL = "https://dashboard.fairwayapp.example";

    /**
     * Built at class load through EVENTS_URL_BASE, so the host follows PRODUCTION's value at that
     * moment. Each template has one %s slot for String.format.
     */
    public static final String GOLFPAD_EVENTS_URL_EVENT_INFO_TEMPLATE = EVENTS_URL_BASE() + "/event/%s";
    public static final String GOLFPAD_EVENTS_URL_EVENT_STANDINGS_TEMPLATE = EVENTS_URL_BASE() + "/event/%s/standings";

    /**
     * Like the templates above, these are fixed at class load from DASHBOARD_URL.
     */
    public static final String LOGIN_URL = DASHBOARD_URL() + "/login";
    public static final String SIGNUP_URL = DASHBOARD_URL() + "/signup";


    /**
     * Each path has a slash at both ends, so it fits between a base with no trailing slash and an
     * id.
     */
    public static final String EVENTINFO_PATH = "/eventInfo/";
    public static final String SCORECARD_INVITE_PATH = "/scorecardInvites/";
    public static final String EVENTINVITE_PATH = "/eventInvites/";
    public static final String LEADERBOARDS_PATH = "/leaderboards/";

    public static final String DATA_EXPORT_HELP_URL = "http://support.fairwayapp.example/support/solutions/articles/6000218986";

    /**
     * ClientRpc sets this on the Encoder before each request is encoded and each reply is decoded.
     */
    public static final String KEY = "ENCODER_KEY_PLACEHOLDER";


    /**
     * Read on each call, unlike the static fields, so it follows PRODUCTION's current value.
     * PARTNER_EMAIL and CLUBREC_EMAIL both put "info@" in front of it.
     */
    public static String EMAIL_DOMAIN() {
        return PRODUCTION ? "fairwayapp.example" : "acmesoft.example";
    }

    public static String PARTNER_EMAIL() {
        return "info@" + EMAIL_DOMAIN();
    }

    public static String CLUBREC_EMAIL() {
        return "info@" + EMAIL_DOMAIN();
    }

    /**
     * The system property golfpad.server.url, when set, points the app at another backend (such as the local
     * replacement server); otherwise the production or test address.
     */
    public static String SERVER_URL_BASE() {
        String override = System.getProperty("golfpad.server.url");
        // The override is returned as given. servletUrl, restUrl and roundWebLink add "/" after
        // it, so a trailing slash in the property yields a double slash.
        if (override != null) return override;
        return PRODUCTION ? "https://www.fairwayapp.example" : "https://acmesoft-test.example";
    }

    public static String DASHBOARD_URL() {
        return PRODUCTION ? DASHBOARD_DEPLOY_URL : "https://acmesoft-test.example";
    }

    /**
     * The section is appended directly, so helpUrl("123") ends in "/folders/123".
     */
    public static String helpUrl(String section) {
        return "http://support.fairwayapp.example/support/solutions/folders/" + section;
    }

    /**
     * An outside web service's address. While golfpad.server.url is set, the same path under the service's host
     * name on that server (the local replacement answers for the outside services too).
     */
    public static String outsideUrl(String url) {
        String override = System.getProperty("golfpad.server.url");
        if (override == null) return url;
        // URI.create throws IllegalArgumentException on a malformed url, but only while the
        // override is set.
        java.net.URI uri = java.net.URI.create(url);
        // The scheme and port of the original are dropped. For host H, path /p and query q the
        // result is override + "/H/p?q"; without a query the "?" is left out as well.
        return override + "/" + uri.getHost() + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    public static String servletUrl(String servlet) {
        return SERVER_URL_BASE() + "/" + servlet;
    }

    /**
     * Example: restUrl("scores") gives SERVER_URL_BASE() + "/mobile/rest/scores".
     */
    public static String restUrl(String servlet) {
        return SERVER_URL_BASE() + "/mobile/rest/" + servlet;
    }

    /**
     * The result always ends in a slash after the event id.
     */
    public static String purchaseUrl(String eventId) {
        return DASHBOARD_URL() + "/purchase/" + eventId + "/";
    }

    public static String EVENTS_URL_BASE() {
        return PRODUCTION ? "https://www." + GOLFPAD_EVENTS_DOMAIN : "https://" + TEST_GOLFPAD_EVENTS_URL;
    }

    public static String BASE_DYNAMIC_LINK() {
        // Outside production this returns the LEGACY_DYNAMIC_LINK field, read at call time, so a
        // change to that non-final field takes effect here.
        return PRODUCTION ? "https://" +  GOLFPAD_EVENTS_DOMAIN + "/applinks" : LEGACY_DYNAMIC_LINK;
    }

    public static String groupLeaderboardUrl(String eventId, boolean blockLinks) {
        // blockLinks appends a query flag that has no value.
        return DASHBOARD_URL() + "/event/" + eventId + (blockLinks ? "?block_links" : "");
    }

    public static String LEGACY_DYNAMIC_LINK = "https://fairwaylinks.example";


    public static final String EVENT_DEEP_LINK = "https://dashboard.fairwayapp.example/event-link/";

    public static String LEADERBOARDS_DYNAMICS_LINK_TEMP() {
        // Both branches keep one %s slot in the leaderboards path. They differ in the leaderboard
        // host and in the final app identifier.
        return PRODUCTION ? BASE_DYNAMIC_LINK() + "/?link=https://fairwayevents.example/leaderboards/%s&apn=com.acmesoft.fairwayapp&isi=APP_STORE_ID&ibi=com.acmesoft.Fairway-App" :
                            BASE_DYNAMIC_LINK() + "/?link=https://t2.fairwayevents.example/leaderboards/%s&apn=com.acmesoft.fairwayapp&isi=APP_STORE_ID&ibi=com.acmesoft.fairwayapp";
    }

    public static String roundWebLink(String roundId, boolean isLiveRound) {
        // Example: roundWebLink("42", true) gives the base plus "/live-round/42", and false gives
        // "/round/42".
        return SERVER_URL_BASE() + "/" + (isLiveRound ? "live-round" : "round") + "/" + roundId;
    }
}
