/*
 * Shared string constants: a date pattern, a not-available marker, and keys and type values for
 * message fields.
 */
package com.pelsatro.golfpad.setup;

public class CommonConstants {

    /**
     * A java.text.SimpleDateFormat pattern: day without padding, short month name and four-digit
     * year.
     */
    public final static String DATE_FORMAT = "d-MMM-yyyy";

    public static final String NOT_AVAILABLE = "N/A";

    public final static String EVENT_ID_KEY = "event_id";

    public final static String INSTALL_ID_KEY = "install_id";

    public final static String MSG_TYPE_KEY = "type";
    public final static String TYPE_ROUND_UPDATED = "round_updated";
    public final static String TYPE_PROMO = "promo";
    public final static String TYPE_LICENSE_EXPIRE = "license_expire";

    public final static String TITLE_KEY = "title";
    public final static String TEXT_KEY = "text";
    public final static String URI_KEY = "uri_gp";
    public final static String URI_KEY_OLD = "uri";

    public final static String SELF_CONTACT_ID = "self";
}
