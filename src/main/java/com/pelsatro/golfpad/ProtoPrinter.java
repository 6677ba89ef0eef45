/*
 * Turns CourseData messages into indented, text-format-like strings for logs and debugging. Each
 * public entry point makes a fresh Dump, passes it to the private writer of the same name with a
 * fixed root label, and returns the text that builds up. Every private writer opens a block with
 * messageStart, writes only the fields whose has-check passes, recurses into nested messages, and
 * closes with messageEnd. The Dump's depth counter is the only state shared between writers, so
 * each messageStart must be matched by one messageEnd. Some large values are shown as summaries
 * instead: counts, "OMITTED" markers, presence flags or cut-down tokens.
 */
package com.pelsatro.golfpad;

import com.pelsatro.golfpad.CourseData.BillingInfo;
import com.pelsatro.golfpad.CourseData.BillingInfo.BillingSource;
import com.pelsatro.golfpad.CourseData.BookingConfig;
import com.pelsatro.golfpad.CourseData.BookingMetro;
import com.pelsatro.golfpad.CourseData.ClientInfo;
import com.pelsatro.golfpad.CourseData.Club;
import com.pelsatro.golfpad.CourseData.Club.ClubType;
import com.pelsatro.golfpad.CourseData.Contact;
import com.pelsatro.golfpad.CourseData.Course;
import com.pelsatro.golfpad.CourseData.CourseTeeSet;
import com.pelsatro.golfpad.CourseData.GpsEvent;
import com.pelsatro.golfpad.CourseData.GpsEvent.EventType;
import com.pelsatro.golfpad.CourseData.Green;
import com.pelsatro.golfpad.CourseData.Hole;
import com.pelsatro.golfpad.CourseData.HolePlay;
import com.pelsatro.golfpad.CourseData.HolePlay.FairwayStatus;
import com.pelsatro.golfpad.CourseData.HoleTeeInfo;
import com.pelsatro.golfpad.CourseData.LicenseDetails;
import com.pelsatro.golfpad.CourseData.ManageProfileRequest;
import com.pelsatro.golfpad.CourseData.PlayerScore;
import com.pelsatro.golfpad.CourseData.Position;
import com.pelsatro.golfpad.CourseData.Property;
import com.pelsatro.golfpad.CourseData.RequestContext;
import com.pelsatro.golfpad.CourseData.RequestContext.Platform;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.CourseData.SharingConfig;
import com.pelsatro.golfpad.CourseData.Stroke;
import com.pelsatro.golfpad.CourseData.Stroke.StrokeSource;
import com.pelsatro.golfpad.CourseData.Stroke.StrokeType;
import com.pelsatro.golfpad.CourseData.TeeBox;
import com.pelsatro.golfpad.CourseData.TeeRating;
import com.pelsatro.golfpad.CourseData.ValidateLicenseReply;
import com.pelsatro.golfpad.CourseData.ValidateLicenseRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ProtoPrinter {

    /**
     * Joins latitude and longitude with a bare comma and no space, so lat 37.5 and lon -122.25
     * give "37.5,-122.25". Callers pass this to Dump.string, so it appears in quotes.
     */
    public static String position(Position pos) {
        return pos.getLat() + "," + pos.getLon();
    }

    /**
     * Leaves the holes and tee sets in. With the flag set to true, both lists are skipped entirely
     * and no text stands in for them.
     */
    public static String course(Course crs) { return course(crs, false); }
    public static String course(Course crs, boolean replaceHolesAndTeesWithPlaceholder) {
        Dump d = new Dump();
        course(d, "course", crs, replaceHolesAndTeesWithPlaceholder);
        return d.str.toString();
    }
    /**
     * Every public writer from here on follows the same pattern: a new Dump starting at depth 0,
     * one root block, and the finished text with a trailing newline.
     */
    public static String round(Round round) {
        Dump d = new Dump();
        round(d, "round", round);
        return d.str.toString();
    }
    public static String contact(Contact contact) {
        Dump d = new Dump();
        contact(d, "contact", contact);
        return d.str.toString();
    }
    public static String manageProfileRequest(ManageProfileRequest req) {
        Dump d = new Dump();
        manageProfileRequest(d, "manage_profile_request", req);
        return d.str.toString();
    }

    public static String clientInfo(ClientInfo i) {
        Dump d = new Dump();
        clientInfo(d, "client_info", i);
        return d.str.toString();
    }

    public static String validateLicenseRequest(ValidateLicenseRequest req) {
        Dump d = new Dump();
        validateLicenseRequest(d, "validate_license_request", req);
        return d.str.toString();
    }

    public static String validateLicenseReply(ValidateLicenseReply reply) {
        Dump d = new Dump();
        validateLicenseReply(d, "validate_license_reply", reply);
        return d.str.toString();
    }

    public static String licenseDetails(LicenseDetails lic) {
        Dump d = new Dump();
        licenseDetails(d, "license_details", lic);
        return d.str.toString();
    }

    public static String property(Property prop) {
        Dump d = new Dump();
        property(d, "property", prop);
        return d.str.toString();
    }

    public static String bookingConfig(BookingConfig cfg) {
        Dump d = new Dump();
        bookingConfig(d, "booking_config", cfg);
        return d.str.toString();
    }

    public static String sharingConfig(SharingConfig c) {
        Dump d = new Dump();
        sharingConfig(d, "sharing_config", c);
        return d.str.toString();
    }

    /**
     * Maps each listed constant to its own name. Any other value falls to the default branch,
     * which puts the numeric value in the text instead of a name.
     */
    public static String strokeType(StrokeType t) {
        String name;
        switch (t) {
            case UNKNOWN: name = "UNKNOWN"; break;
            case REGULAR: name = "REGULAR"; break;
            case PUTT: name = "PUTT"; break;
            case PENALTY: name = "PENALTY"; break;
            default: name = "unkown enum value: " + t.getNumber(); break;
        }
        return name;
    }

    /**
     * The switch lists only these four sources. Any other constant, including one added to the
     * enum later, is printed through the default numeric fallback.
     */
    public static String strokeSource(StrokeSource s) {
        String name;
        switch (s) {
            case SCORECARD: name = "SCORECARD"; break;
            case MAP_LOCATION: name = "MAP_LOCATION"; break;
            case MAP_TRACK: name = "MAP_TRACK"; break;
            case MAP_TAP: name = "MAP_TAP"; break;
            default: name = "unkown enum value: " + s.getNumber(); break;
        }
        return name;
    }

    /**
     * Lists each club constant by name, so a new ClubType constant prints as the numeric fallback
     * until a case is added here.
     */
    public static String clubType(ClubType c) {
        String name;
        switch (c) {
            case UNKNOWN: name = "UNKNOWN"; break;
            case DRIVER: name = "DRIVER"; break;
            case WOOD_3: name = "WOOD_3"; break;
            case WOOD_5: name = "WOOD_5"; break;
            case WOOD_7: name = "WOOD_7"; break;
            case HYBRID_2: name = "HYBRID_2"; break;
            case HYBRID_3: name = "HYBRID_3"; break;
            case HYBRID_4: name = "HYBRID_4"; break;
            case HYBRID_5: name = "HYBRID_5"; break;
            case IRON_2: name = "IRON_2"; break;
            case IRON_3: name = "IRON_3"; break;
            case IRON_4: name = "IRON_4"; break;
            case IRON_5: name = "IRON_5"; break;
            case IRON_6: name = "IRON_6"; break;
            case IRON_7: name = "IRON_7"; break;
            case IRON_8: name = "IRON_8"; break;
            case IRON_9: name = "IRON_9"; break;
            case WEDGE_PITCHING: name = "WEDGE_PITCHING"; break;
            case WEDGE_SAND: name = "WEDGE_SAND"; break;
            case WEDGE_APPROACH: name = "WEDGE_APPROACH"; break;
            case WEDGE_LOB: name = "WEDGE_LOB"; break;
            case PUTTER: name = "PUTTER"; break;
            default: name = "unkown enum value: " + c.getNumber(); break;
        }
        return name;
    }


    /**
     * Only the READING and SIGNAL_OFF constants get names; every other value prints as its number.
     */
    public static String gpsEventType(EventType t) {
        String name;
        switch (t) {
            case READING: name = "READING"; break;
            case SIGNAL_OFF: name = "SIGNAL_OFF"; break;
            default: name = "unkown enum value: " + t.getNumber(); break;
        }
        return name;
    }


    /**
     * NOT_SET is printed as a name like the other statuses. It is only reached when the fairway
     * field is present, because holePlay checks hasFairway first.
     */
    public static String fairwayStatus(FairwayStatus fw) {
        String name;
        switch (fw) {
            case NOT_SET: name = "NOT_SET"; break;
            case HIT: name = "HIT"; break;
            case LEFT: name = "LEFT"; break;
            case RIGHT: name = "RIGHT"; break;
            case SHORT: name = "SHORT"; break;
            case LONG: name = "LONG"; break;
            default: name = "unkown enum value: " + fw.getNumber(); break;
        }
        return name;
    }

    /**
     * The fallback text here has no colon ("unknown enum value 5"), unlike the other mappers, so
     * log searches must allow for both forms.
     */
    public static String billingSource(BillingSource e) {
        String s;
        switch (e) {
            case NOT_SET: s = "NOT_SET"; break;
            case APPLE_APP_STORE: s = "APPLE_APP_STORE"; break;
            case GOOGLE_PLAY: s = "GOOGLE_PLAY"; break;
            default: s = "unknown enum value " + e.getNumber(); break;
        }
        return s;
    }

    /**
     * Collects output lines in str and tracks nesting depth in offs. Every value helper formats
     * one "name: value" line and hands it to addLine, which applies the indentation.
     */
    private static class Dump {
        /**
         * Current nesting depth, raised by messageStart and lowered by messageEnd. An unmatched
         * call shifts every later line, and depth never goes back below its starting value only if
         * the calls stay paired.
         */
        int offs = 0;
        StringBuilder str = new StringBuilder();

        /**
         * Wraps the value in double quotes with no escaping, so a value that holds a quote or a
         * newline is written as-is and can break the line layout.
         */
        void string(String name, String value) {
            addLine(name + ": \"" + value + "\"");
        }

        void bool(String name, boolean value) {
            addLine(name + ": " + (value ? "true" : "false"));
        }

        /**
         * Uses Java's default double-to-text form: 113 prints as "113.0", and very large or very
         * small values switch to exponent form, such as "1.0E7".
         */
        void floatN(String name, double n) {
            addLine(name + ": " + n);
        }

        void intN(String name, int n) {
            addLine(name + ": " + n);
        }

        /**
         * Lower-case hex with no 0x prefix. Negative values show their two's-complement bits, so
         * -1 prints as ffffffff and 255 as ff.
         */
        void int32Hex(String name, int n) {
            addLine(name + ": " + Integer.toHexString(n));
        }

        /**
         * Same form as int32Hex, but over 64 bits: -1 prints as ffffffffffffffff.
         */
        void int64Hex(String name, long n) {
            addLine(name + ": " + Long.toHexString(n));
        }

        /**
         * Divides by 1000.0 in floating point and keeps three decimals, so -25200000 prints as
         * "-25200.000 sec". String.format uses the default locale here, so the decimal separator
         * can differ between machines.
         */
        void timespanMs(String name, long ms) {
            addLine(name + ": " + String.format("%.3f sec", ms / 1000.));
        }

        /**
         * Makes a new SimpleDateFormat on every call, because that class is not thread-safe and so
         * must not be shared. The zone and locale are fixed, so output does not depend on the
         * host: 0 ms prints as "1969/12/31 16:00:00 PST", and summer times show PDT.
         */
        void timestampMs(String name, long ms) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
            addLine(name + ": " + sdf.format(new Date(ms)));
        }

        /**
         * Writes the opening line at the current depth before increasing it, so the fields inside
         * are indented one level further than their label.
         */
        void messageStart(String name) {
            addLine(name + " {");
            ++offs;
        }

        /**
         * Lowers the depth before writing, so the closing brace lines up with its opening label.
         */
        void messageEnd() {
            --offs;
            addLine("}");
        }

        /**
         * Indents by one space per level of depth; at depth 2, "par: 4" is written as two spaces
         * followed by the text.
         */
        void addLine(String line) {
            for (int i = 0; i < offs; ++i)
                str.append(" ");
            str.append(line + "\n");
        }

    }

    /**
     * Each of the three points is written only if present and is formatted through position.
     */
    private static void green(Dump d, String green_Name, Green g) {
        d.messageStart(green_Name);
        if (g.hasMiddle())
            d.string("middle", position(g.getMiddle()));
        if (g.hasFront())
            d.string("front", position(g.getFront()));
        if (g.hasBack())
            d.string("back", position(g.getBack()));
        d.messageEnd();
    }

    /**
     * Tee boxes are labelled with their list index, starting at teeBox[0]. Points of interest
     * appear only as a count, so three of them give poi: "OMITTED 3". The center line appears only
     * as a presence marker.
     */
    private static void hole(Dump d, String hole_Name, Hole h) {
        d.messageStart(hole_Name);
        if (h.hasName())
            d.string("name", h.getName());
        if (h.hasDescription())
            d.string("description", h.getDescription());
        if (h.hasPar())
            d.intN("par", h.getPar());
        if (h.hasHandicap())
            d.intN("handicap", h.getHandicap());
        if (h.hasGreen())
            green(d, "green", h.getGreen());
        for (int t = 0; t < h.getTeeCount(); ++t)
            teeBox(d, "teeBox[" + t + "]", h.getTee(t));
        if (h.getPoiCount() > 0)
            d.string("poi", "OMITTED " + h.getPoiCount());
        if (h.hasCenterLine())
            d.string("center_line", "OMITTED");
        d.messageEnd();
    }

    private static void teeBox(Dump d, String tee_Name, TeeBox tee) {
        d.messageStart(tee_Name);
        if (tee.hasPos())
            d.string("pos", position(tee.getPos()));
        d.messageEnd();
    }

    /**
     * Output labels drop the "usga" part of the accessor names, for example "rating" for
     * getUsgaRating. The CONGU value keeps its prefix.
     */
    private static void teeRating(Dump d, String rating_Name, TeeRating r) {
        d.messageStart(rating_Name);
        if (r.hasUsgaRating())
            d.floatN("rating", r.getUsgaRating());
        if (r.hasUsgaSlope())
            d.intN("slope", r.getUsgaSlope());
        if (r.hasUsgaRatingFront())
            d.floatN("rating_front", r.getUsgaRatingFront());
        if (r.hasUsgaSlopeFront())
            d.intN("slope_front", r.getUsgaSlopeFront());
        if (r.hasUsgaRatingBack())
            d.floatN("rating_back", r.getUsgaRatingBack());
        if (r.hasUsgaSlopeBack())
            d.intN("slope_back", r.getUsgaSlopeBack());
        if (r.hasConguSss())
            d.intN("congu_sss", r.getConguSss());
        d.messageEnd();
    }

    /**
     * Color and gender are printed through the enum's name() instead of a switch, so unlike the
     * mapped enums they have no numeric fallback text.
     */
    private static void courseTeeSet(Dump d, String tee_Name, CourseTeeSet tee) {
        d.messageStart(tee_Name);
        if (tee.hasTeeId())
            d.intN("tee_id", tee.getTeeId());
        if (tee.hasColor())
            d.string("color", tee.getColor().name());
        if (tee.hasName())
            d.string("name", tee.getName());
        if (tee.hasGender())
            d.string("gender", tee.getGender().name());
        if (tee.hasTeeRating())
            teeRating(d, "tee_rating", tee.getTeeRating());
        for (int h = 0; h < tee.getHoleCount(); ++h)
            holeTeeInfo(d, "holeTeeInfo[" + h + "]", tee.getHole(h));
        d.messageEnd();
    }

    /**
     * Skips an entry that equals the default instance, meaning no field is set, without writing
     * anything. Labels keep their list index, so if entry 0 is empty the output can start at
     * holeTeeInfo[1].
     */
    private static void holeTeeInfo(Dump d, String hole_Name, HoleTeeInfo h) {
        if (h.getDefaultInstanceForType().equals(h))
            return;
        d.messageStart(hole_Name);
        if (h.hasParOverride())
            d.intN("par_override", h.getParOverride());
        if (h.hasHandicapOverride())
            d.intN("handicap_override", h.getHandicapOverride());
        d.messageEnd();
    }

    /**
     * Identity and location fields come first, and the address is reduced to "city,state,country".
     * Holes and tee sets follow only when the flag is false.
     */
    private static void course(Dump d, String course_Name, Course crs, boolean replaceHoleAndTeeWithPlaceholder) {
        d.messageStart(course_Name);
        if (crs.hasNewCourseId())
            d.string("new_course_id", crs.getNewCourseId());
        if (crs.hasLegacyCourseId())
            d.string("legacy_course_id", crs.getLegacyCourseId());
        if (crs.hasName())
            d.string("name", crs.getName());
        if (crs.hasFacilityId())
            d.string("facility_id", crs.getFacilityId());
        if (crs.hasFacilityName())
            d.string("facility_name", crs.getFacilityName());
        if (crs.hasNameWithinFacility())
            d.string("name_within_facility", crs.getNameWithinFacility());
        if (crs.hasAddress())
            d.string("address", crs.getAddress().getCity() + "," + crs.getAddress().getState() + "," + crs.getAddress().getCountry());
        if (crs.hasPos())
            d.string("pos", position(crs.getPos()));
        if (!replaceHoleAndTeeWithPlaceholder) {
            for (int h = 0; h < crs.getHoleCount(); ++h)
                hole(d, "hole[" + h + "]", crs.getHole(h));
            for (int t = 0; t < crs.getTeeSetCount(); ++t)
                courseTeeSet(d, "tee[" + t + "]", crs.getTeeSet(t));
        }
        d.messageEnd();
    }


    private static void club(Dump d, String club_Name, Club c) {
        d.messageStart(club_Name);
        if (c.hasType())
            d.string("type", clubType(c.getType()));
        d.messageEnd();
    }

    /**
     * The timestamp is shown as a Los Angeles wall-clock date, and accuracy is shown as a plain
     * integer.
     */
    private static void gpsEvent(Dump d, String event_Name, GpsEvent e) {
        d.messageStart(event_Name);
        if (e.hasType())
            d.string("type", gpsEventType(e.getType()));
        if (e.hasPos())
            d.string("pos", position(e.getPos()));
        if (e.hasAccuracyM())
            d.intN("accuracy_m", e.getAccuracyM());
        if (e.hasTimestampMs())
            d.timestampMs("timestamp_ms", e.getTimestampMs());
        d.messageEnd();
    }

    /**
     * The nested GPS state and club are written as full sub-blocks through gpsEvent and club.
     */
    private static void stroke(Dump d, String stroke_Name, Stroke s) {
        d.messageStart(stroke_Name);
        if (s.hasType())
            d.string("type", strokeType(s.getType()));
        if (s.hasSource())
            d.string("source", strokeSource(s.getSource()));
        if (s.hasGpsState())
            gpsEvent(d, "gps_state", s.getGpsState());
        if (s.hasClub())
            club(d, "club", s.getClub());
        if (s.hasIncludeInStats())
            d.bool("include_in_stats", s.getIncludeInStats());
        d.messageEnd();
    }

    /**
     * Strokes are written first, in list order, followed by the sand and fairway flags. A hole
     * with no strokes and no flags still prints an empty block.
     */
    private static void holePlay(Dump d, String hole_Name, HolePlay hp) {
        d.messageStart(hole_Name);
        for (int s = 0; s < hp.getStrokeCount(); ++s)
            stroke(d, "stroke[" + s + "]", hp.getStroke(s));
        if (hp.hasSand())
            d.bool("sand", hp.getSand());
        if (hp.hasFairway())
            d.string("fairway", fairwayStatus(hp.getFairway()));
        d.messageEnd();
    }

    /**
     * The sender and each recipient are written as full contact blocks, with recipients labelled
     * by their index.
     */
    private static void sharingConfig(Dump d, String config_name, SharingConfig c) {
        d.messageStart(config_name);
        if (c.hasSender())
            contact(d, "sender", c.getSender());
        for (int r = 0; r < c.getRecipientCount(); ++r)
            contact(d, "recipient[" + r + "]", c.getRecipient(r));
        d.messageEnd();
    }

    /**
     * Each player's holes reuse holePlay, so a player's strokes are nested three levels below the
     * player label.
     */
    private static void playerScore(Dump d, String playerScore_Name, PlayerScore s) {
        d.messageStart(playerScore_Name);
        if (s.hasContact())
            contact(d, "contact", s.getContact());
        if (s.hasTeeId())
            d.intN("tee_id", s.getTeeId());
        for (int h = 0; h < s.getHoleCount(); ++h)
            holePlay(d, "hole[" + h + "]", s.getHole(h));
        d.messageEnd();
    }


    /**
     * Labels are written exactly as they appear here. A few of them ("scoring method",
     * "scoringNet", "teeId") do not follow the snake_case form of the rest, so text searches over
     * the output must use these exact strings.
     */
    private static void round(Dump d, String round_Name, Round r) {
        d.messageStart(round_Name);
        if (r.hasRoundId())
            d.string("round_id", r.getRoundId());
        if (r.hasInstallId())
            d.string("install_id", r.getInstallId());
        if (r.hasScoringMethod())
            d.string("scoring method", r.getScoringMethod().name());
        // The net-scoring value is turned into text by concatenation and printed as a quoted
        // string, not as a bare boolean.
        if (r.hasScoringNet())
            d.string("scoringNet", "" + r.getScoringNet());
        if (r.hasDeleted())
            d.bool("deleted", r.getDeleted());
        if (r.hasSyncRevision())
            d.intN("sync_revision", r.getSyncRevision());
        if (r.hasRoundToken())
            d.string("round_token", r.getRoundToken());
        // The offset is treated as a span in milliseconds, so an offset of -7 hours prints as
        // "-25200.000 sec".
        if (r.hasTimezoneOffset())
            d.timespanMs("timezone_offset", r.getTimezoneOffset());
        if (r.hasCourseId())
            d.string("course_id", r.getCourseId());
        // Nested courses are always printed in full, with holes and tee sets, whatever flag the
        // public course method was given.
        if (r.hasCourse())
            course(d, "course", r.getCourse(), false);
        if (r.hasSecondCourseId())
            d.string("second_course_id", r.getSecondCourseId());
        if (r.hasSecondCourse())
            course(d, "second_course", r.getSecondCourse(), false);
        if (r.hasStartTimestampMs())
            d.timestampMs("start_timestamp_ms", r.getStartTimestampMs());
        if (r.hasFinishTimestampMs())
            d.timestampMs("finish_timestamp_ms", r.getFinishTimestampMs());
        if (r.hasTotalDistanceM())
            d.floatN("total_distance_m", r.getTotalDistanceM());
        if (r.hasCurrentHoleIndex())
            d.intN("current_hole_index", r.getCurrentHoleIndex());
        if (r.hasTeeId())
            d.intN("teeId", r.getTeeId());
        for (int h = 0; h < r.getHoleCount(); ++h)
            holePlay(d, "hole[" + h + "]", r.getHole(h));
        if (r.hasPrimaryContact())
            contact(d, "primary_contact", r.getPrimaryContact());
        for (int p = 0; p < r.getPlayerCount(); ++p)
            playerScore(d, "player[" + p + "]", r.getPlayer(p));
        // Only the presence of a track is shown; its contents are never written.
        if (r.hasTrack())
            d.string("track", "OMITTED");
        d.messageEnd();
    }

    private static void contact(Dump d, String contact_name, Contact c) {
        d.messageStart(contact_name);
        if (c.hasName())
            d.string("name", c.getName());
        if (c.hasEmail())
            d.string("email", c.getEmail());
        if (c.hasActive())
            d.bool("active", c.getActive());
        if (c.hasContactId())
            d.string("contact_id", c.getContactId());
        if (c.hasHandicapIndex())
            d.floatN("handicap_index", c.getHandicapIndex());
        if (c.hasGender())
            d.string("gender", c.getGender().name());
        d.messageEnd();
    }

    /**
     * Only ANDROID and IOS get names; every other platform value uses the numeric fallback.
     */
    private static String platform(Platform p) {
        String name;
        switch (p) {
        case ANDROID: name = "ANDROID"; break;
        case IOS: name = "IOS"; break;
        default: name = "unkown enum value: " + p.getNumber(); break;
        }
        return name;
    }

    private static void requestContext(Dump d, String context_name, RequestContext c) {
        d.messageStart(context_name);
        if (c.hasDeviceId())
            d.string("device_id", c.getDeviceId());
        if (c.hasAppVersion())
            d.string("app_version", c.getAppVersion());
        if (c.hasPlatform())
            d.string("platform", platform(c.getPlatform()));
        if (c.hasDeviceModel())
            d.string("device_model", c.getDeviceModel());
        if (c.hasOsVersion())
            d.string("os_version", c.getOsVersion());
        if (c.hasIsPremium())
            d.bool("is_premium", c.getIsPremium());
        d.messageEnd();
    }

    /**
     * The timestamp is read as epoch milliseconds and printed through timestampMs in the fixed Los
     * Angeles zone.
     */
    private static void clientInfo(Dump d, String info_name, ClientInfo i) {
        d.messageStart(info_name);
        if (i.hasContext())
            requestContext(d, "context", i.getContext());
        if (i.hasIp())
            d.string("ip", i.getIp());
        if (i.hasUserAgent())
            d.string("user_agent", i.getUserAgent());
        if (i.hasTimestamp())
            d.timestampMs("timestamp", i.getTimestamp());
        d.messageEnd();
    }

    private static void manageProfileRequest(Dump d, String req_name, ManageProfileRequest r) {
        d.messageStart(req_name);
        if (r.hasContext())
            requestContext(d, "context", r.getContext());
        if (r.hasInstallId())
            d.string("install_id", r.getInstallId());
        if (r.hasSocialLoginToken())
            d.string("social_login_token", r.getSocialLoginToken());
        // Always written, even when no properties are set, in which case it shows "0 properties".
        // Only the count is shown, never the keys or values.
        d.string("client_state", r.getClientStateCount() + " properties");
        if (r.hasClientTimeMs())
            d.timestampMs("client_time_ms", r.getClientTimeMs());
        if (r.hasLoginName())
            d.string("login_name", r.getLoginName());
        if (r.hasLoginEmail())
            d.string("login_email", r.getLoginEmail());
        // Only the presence of the client hash is recorded, as "true". The hash itself is never
        // printed, and when it is absent no line is written at all, not even false.
        if (r.hasClientHash())
            d.bool("has_client_hash", true);
        if (r.hasCreateIfMissing())
            d.bool("create_if_missing", r.getCreateIfMissing());
        if (r.hasRequestPasswordReset())
            d.bool("request_password_reset", r.getRequestPasswordReset());
        d.messageEnd();
    }

    /**
     * The random token is shown in 64-bit hex through int64Hex, so it can be matched by eye
     * against the same field in the reply.
     */
    private static void validateLicenseRequest(Dump d, String req_name, ValidateLicenseRequest r) {
        d.messageStart(req_name);
        if (r.hasContext())
            requestContext(d, "context", r.getContext());
        if (r.hasInstallId())
            d.string("install_id", r.getInstallId());
        if (r.hasLicenseKey())
            d.string("license_key", r.getLicenseKey());
        if (r.hasClientTimeMs())
            d.timestampMs("client_time_ms", r.getClientTimeMs());
        if (r.hasRandomToken())
            d.int64Hex("random_token", r.getRandomToken());
        d.messageEnd();
    }

    /**
     * The license details are nested through licenseDetails, which in turn nests billingInfo.
     */
    private static void validateLicenseReply(Dump d, String reply_name, ValidateLicenseReply r) {
        d.messageStart(reply_name);
        if (r.hasDeviceId())
            d.string("device_id", r.getDeviceId());
        if (r.hasInstallId())
            d.string("install_id", r.getInstallId());
        if (r.hasRandomToken())
            d.int64Hex("random_token", r.getRandomToken());
        if (r.hasSuccess())
            d.bool("success", r.getSuccess());
        if (r.hasLicenseDetails())
            licenseDetails(d, "license_details", r.getLicenseDetails());
        d.messageEnd();
    }

    private static void billingInfo(Dump d, String i_name, BillingInfo i) {
        d.messageStart(i_name);
        if (i.hasSource())
            d.string("source", billingSource(i.getSource()));
        if (i.hasProductId())
            d.string("product_id", i.getProductId());
        // Tokens longer than 100 characters are cut to their first 50 characters plus a marker: a
        // 120-character token prints as 50 characters followed by "... (truncated)". A token of
        // exactly 100 characters is printed whole.
        if (i.hasVerificationToken()) {
            String token = i.getVerificationToken();
            if (token.length() > 100)
                token = token.substring(0, 50) + "... (truncated)";
            d.string("verification_token", token);
        }
        d.messageEnd();
    }

    /**
     * The expiration time is printed under the shorter label "expiration" and shown as a Los
     * Angeles date.
     */
    private static void licenseDetails(Dump d, String l_name, LicenseDetails l) {
        d.messageStart(l_name);
        if (l.hasType())
            d.string("type", l.getType());
        if (l.hasMessage())
            d.string("message", l.getMessage());
        if (l.hasExpirationTs())
            d.timestampMs("expiration", l.getExpirationTs());
        if (l.hasBillingInfo())
            billingInfo(d, "billing_info", l.getBillingInfo());
        if (l.hasDebugInfo())
            d.string("debug_info", l.getDebugInfo());
        d.messageEnd();
    }

    /**
     * Both timestamps are formatted as dates; the value is printed quoted, exactly as stored.
     */
    private static void property(Dump d, String prop_name, Property p) {
        d.messageStart(prop_name);
        if (p.hasKey())
            d.string("key", p.getKey());
        if (p.hasValue())
            d.string("value", p.getValue());
        if (p.hasCommitTs())
            d.timestampMs("commit_ts", p.getCommitTs());
        if (p.hasModTs())
            d.timestampMs("mod_ts", p.getModTs());
        if (p.hasDeleted())
            d.bool("deleted", p.getDeleted());
        d.messageEnd();
    }

    /**
     * The center point is formatted through position, and the radius is printed as a plain integer
     * in the unit its name gives.
     */
    private static void bookingMetro(Dump d, String metro_name, BookingMetro m) {
        d.messageStart(metro_name);
        if (m.hasName())
            d.string("name", m.getName());
        if (m.hasCenter())
            d.string("center", position(m.getCenter()));
        if (m.hasRadiusM())
            d.intN("radius_m", m.getRadiusM());
        if (m.hasPromoText())
            d.string("promo_text", m.getPromoText());
        if (m.hasMobileUrl())
            d.string("mobile_url", m.getMobileUrl());
        d.messageEnd();
    }

    /**
     * Each metro is written in list order as its own indexed block, starting at metro[0]; an empty
     * list prints only the opening and closing lines.
     */
    private static void bookingConfig(Dump d, String cfg_name, BookingConfig c) {
        d.messageStart(cfg_name);
        for (int m = 0; m < c.getMetroCount(); ++m)
            bookingMetro(d, "metro[" + m + "]", c.getMetro(m));
        d.messageEnd();
    }


}
