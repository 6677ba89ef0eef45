package com.pelsatro.golfpad.setup;

/** Formats and values the screens share. */
public final class Constants {
    /** The public id of an event as its screens label it. */
    public static final String PUBLIC_ID_FORMAT = "ID: %s";
    /** An event's page on the web: the events site's event-info page. */
    public static final String EVENT_URL_FORMAT = GlobalConfig.GOLFPAD_EVENTS_URL_EVENT_INFO_TEMPLATE;

    /** An event's standings page on the web. */
    public static final String STANDINGS_URL_FORMAT = GlobalConfig.GOLFPAD_EVENTS_URL_EVENT_STANDINGS_TEMPLATE;
    /** The app link to a live leaderboard (its id fills %s). */
    public static final String LEADERBOARD_LINK_FORMAT = GlobalConfig.LEADERBOARDS_DYNAMICS_LINK_TEMP();
    /** The link to an event that a user shares. */
    public static final String SHARE_URL_FORMAT = GlobalConfig.EVENT_DEEP_LINK + "%s";

    /** The value of a setting that was never given one. */
    public static final String DEFAULT_VALUE = "";

    /** The build's type, as Android names it. */
    public static final String buildType = GlobalConfig.DEBUG ? "debug" : "release";

    /** The events site, whose pages the screens open. */
    public static String baseUrl() {
        return GlobalConfig.EVENTS_URL_BASE();
    }

    private Constants() {
    }
}
