/*
 * Gathers app-level helpers on a shared singleton base: startup setup of platform services,
 * throttled background syncs, handicap and units resolution, bootstrap distance defaults, layup
 * point lookup, and assembly of support and feedback emails. Methods reach their collaborators
 * through base-class getters, and the class's own fields are constants and preference keys. Sync
 * timing is kept in preferences as last-run timestamps, and each timestamp is written only when
 * its sync reports completion. The email methods go through sendEmailExt, which appends the device
 * and license summary from getSupportInfo before handing the message to the shell.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.clubr12n.ClubR12NControllerCommon;
import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.LiveRoundServiceCommon;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.proto.Bootstrap;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.common.collect.ImmutableSet;

import java.util.Locale;
import java.util.function.Consumer;

public class MiscHelperCommon extends BaseSingletonCommon {

    /**
     * Bootstrap distances are rounded to multiples of this step in getBootstrapValue, which also
     * bounds them below by BS_MIN_VALUE.
     */
    public final static int BS_STEP = 5; //steps for bootstrap slider
    public final static int BS_MIN_VALUE = 30; //minimum value of bootstrap
    public final static int BS_MAX_VALUE_PROGRESS_BAR = 74;
    /**
     * Fallbacks used by getBootstrap(Units) when a stored driver or PW length is zero; the meter
     * or yard pair is chosen by the requested units.
     */
    public final static int DEFAULT_PW_METERS = 100;
    public final static int DEFAULT_PW_YARDS = 110;
    public final static int DEFAULT_DRIVER_METERS = 200;
    public final static int DEFAULT_DRIVER_YARDS = 220;

    protected static final String LOG_TAG = "MiscHelper";
    /**
     * 86,400,000 ms; used as the history sync interval, and times 30 as the club update interval.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /**
     * Preference keys holding the time of the last completed sync, in epoch milliseconds.
     */
    private static final String LAST_RUN_TIME_PREF = "last_run_time";
    private static final String LAST_CLUBS_UPDATE_PREF = "last_club_update_time";


    public MiscHelperCommon() {
    }

    public void setupApp() {
        getPlatformHelper().setup();
        getResources().setup();
        getLogStream().setup();
        getRemoteConfig().setup();
    }

    /**
     * Processes history rounds at most once a day and loads clubs at most once every 30 days
     * unless force is set. It then schedules the property sync after 4 seconds and the history
     * upload after 6 seconds on the UI thread, whatever the value of force.
     */
    public void syncRemotes(boolean force) {
        syncRemoteIfNeeded(LAST_RUN_TIME_PREF, DAY_MS, force, completionCallback -> getHistoryUpdater().processRounds(completionCallback));
        syncRemoteIfNeeded(LAST_CLUBS_UPDATE_PREF, DAY_MS * 30, force, completionCallback -> getClubHelper().loadClubs(completionCallback));

        runDelayedOnUiThread(4000, () -> getPropertyManager().syncIfNeeded());

        runDelayedOnUiThread(6000, () -> getHistoryManager().syncToServerIfNeeded());
    }

    /**
     * Runs the consumer when forced or overdue and passes it a callback that stamps the current
     * time under prefName. The stamp is written only if the consumer calls that callback, so a
     * sync that never completes is retried on the next call. With no stored time the value read is
     * 0, so now minus 0 exceeds any positive timeout and the first call always runs.
     */
    private void syncRemoteIfNeeded(String prefName, long timeoutInMillis, boolean force, Consumer<Runnable> runnableConsumer) {
        long lastRunTime = getPreferencesManager().getLong(prefName, 0);
        // Example: with a DAY_MS timeout and a last run 30 hours ago, 108,000,000 > 86,400,000, so
        // the sync is overdue; a run 10 hours ago is not.
        boolean isOverdue = timeoutInMillis == -1 && lastRunTime == 0 || (System.currentTimeMillis() - lastRunTime) > timeoutInMillis;

        if (force || isOverdue) {
            runnableConsumer.accept(() -> getPreferencesManager().putLong(prefName, System.currentTimeMillis()));
        }
    }

    /**
     * A zero start means there is no fixed range, and a zero end means the range is open-ended and
     * is shown as Now.
     */
    public String getIntervalName(Interval interval) {
        if (interval.getStartTs() == 0) {
            return "Custom range";
        }

        String result = getPlatformHelper().getFormattedDate(interval.getStartTs()) + " - ";
        if (interval.getEndTs() == 0) {
            result += "Now";
        } else {
            result += getPlatformHelper().getFormattedDate(interval.getEndTs());
        }

        return result;
    }

    /**
     * Uses the contact's stored index only when the contact's handicap source is not NONE, no
     * historical round is being viewed and no round is started; otherwise it parses handicapField.
     * Returns null when the stored index is absent or below -10, or when the text does not parse.
     */
    public Float getHandicapIndex(ContactOrBuilder contact, String handicapField) {
        boolean viewingRoundStats = getRoundManager().hasCurrentRound() && getRoundManager().getCurrentRoundService().isHistoricalRound();
        Float handicap = null;

        if (contact.getDeprecatedHandicapSource() != HandicapSystem.NONE && !viewingRoundStats && (!getRoundManager().hasCurrentRound() || !getRoundManager().getCurrentRoundService().isStarted())) {
            if (contact.hasHandicapIndex() && contact.getHandicapIndex() >= -10) {
                handicap = contact.getHandicapIndex();
            }
        } else {
            try {
                // A plus sign becomes a minus and a decimal comma becomes a point, so "+2,5"
                // parses as -2.5; the result is then bounded to -10..100.
                handicap = Float.parseFloat(handicapField.replace('+', '-').replace(',', '.'));
                handicap = Utils.bound(handicap, -10F, 100F);
            } catch (NumberFormatException ignored) {
            }
        }

        return handicap;
    }

    /**
     * Builds an HTML fragment with <br> separators; the link line appears only when a link address
     * is saved.
     */
    public String getSupportInfo() {
        String info = "";

        info += "<br>" + "Support id: " + getInstallContext().generateSupportId();
        info += "<br>" + "Version: " + getUsageTracker().getVersion();
        info += "<br>" + "Manufacturer: " + getUsageTracker().getManufacturer();
        info += "<br>" + "Device model: " + getUsageTracker().getDeviceModel();
        info += "<br>" + "OS version: " + getUsageTracker().getOsVersion();
        info += "<br>" + "License: " + getUpgradeManager().getLicenseMessage();
        info += "<br>" + "Features: " + getFeaturesController().getFeaturesAsString();
        info += "<br>" + "AutoAdvance: " + getNfcProcessor().isAutoAdvanceEnabled() + "<br>";

        if (getNfcHelper().hasSavedLinkAddress()) {
            info += "Link: " + getNfcHelper().getLinkAddress() + " (fw: " + getNfcHelper().getLinkFirmware() + ")" + "<br>";
        }

        info += "<br>" + "Tags:" + getNfcProcessor().getIncompatibleTags();

        info += "<br>";

        return info;
    }

    public boolean isValidEmail(String emailStr) {
        return Utils.isValidEmail(emailStr);
    }

    public void sendEmail(String receipent, final String subject, final String message) {
        getShell().sendEmail(receipent, subject, message, "Choose mail application");
    }

    public void sendSupportEmail() {
        sendSupportEmail(null);
    }

    public void sendSupportEmail(String subject) {
        sendSupportEmail(subject, null, null);
    }

    /**
     * A null subject or message falls back to fixed text. After sending, it logs an error entry
     * that carries a new exception, so a stack trace marked Logs_for_email is written to the log.
     */
    public void sendSupportEmail(String subject, String message, String additionalInfo) {
        sendEmailExt("support@pelsatro.com",
                subject != null ? subject : "Golf Pad support request",
                message != null ? message : "Message:",
                additionalInfo);

        Log.e(LOG_TAG, "", new Exception("Logs_for_email"));
    }

    /**
     * Appends two breaks, the support info and the additional info to the message before sending;
     * a null additionalInfo is treated as empty.
     */
    public void sendEmailExt(String receipent, String subject, String message, String additionalInfo) {
        if (additionalInfo == null) {
            additionalInfo = "";
        }

        message += "<br><br>" + getSupportInfo() + additionalInfo + "<br/><br/>";

        sendEmail(receipent, subject, message);
    }

    public void sendPartnerEmail(String subject, String message) {
        sendEmail(GlobalConfig.PARTNER_EMAIL(), subject, message);
    }
    
    /**
     * Shows NA as N/A and any other value by its enum name.
     */
    private String getFeedbackStatus(ClubR12NControllerCommon.Feedback f) {
        return f == ClubR12NControllerCommon.Feedback.NA ? "N/A" : f.name();
    }

    /**
     * The details hold both feedback states, the course and 1-based hole number when a live round
     * exists, and the recommendation text with newlines turned into <br>.
     */
    public void sendPlaysLikeFeedback(ClubR12NControllerCommon.Feedback fHit, ClubR12NControllerCommon.Feedback fPick, ClubR12N recommendation) {
        String course;
        if (getRoundManager().hasCurrentLiveRound()) {
            LiveRoundServiceCommon roundService = getRoundManager().getLiveRoundService();
            course = "Course: " + roundService.getRoundContainer().getOwnerCourseContainer().toString();
            course += "<br>" + "Hole: " + (roundService.getCurrentHoleIndex() + 1);
        } else {
            course = "Course info not available";
        }

        String text = "Comments:<br>** PLEASE ADD YOUR COMMENTS HERE **";
        String details = "<br>Recommendation details:" + getFeedbackStatus(fHit) + "<br>" + getFeedbackStatus(fPick) + "<br>" + course + "<br>" + recommendation.toString().replace("\n", "<br>");
        sendEmailExt("info@golfpadgps.com", "PLAYS LIKE feedback", text, details);
    }

    /**
     * Falls back to the default instance when nothing is stored, so callers never receive null.
     */
    public ScoringSettings getScoringSettings() {
        ScoringSettings result = (ScoringSettings) getPropertyManager().getProto("game-settings", ScoringSettings.newBuilder());
        return result == null ? ScoringSettings.getDefaultInstance() : result;
    }

    /**
     * Unlike getScoringSettings, this does not replace a null result; getBootstrap(Units) checks
     * for one.
     */
    public Bootstrap getBootstrap() {
        return (Bootstrap) getPropertyManager().getProto("bootstrap", Bootstrap.newBuilder());
    }

    /**
     * Returns a copy of the stored bootstrap with driver and PW lengths passed through
     * getBootstrapValue for the given units. A zero length takes that unit's default, for example
     * 220 for a driver in yards.
     */
    public Bootstrap getBootstrap(Units units) {
        Bootstrap bootstrap = getBootstrap();
        Bootstrap.Builder result = bootstrap != null ? bootstrap.toBuilder() : Bootstrap.newBuilder();

        if (units == Units.METERS) {
            result.setDriverLength(getBootstrapValue(result.getDriverLength(), DEFAULT_DRIVER_METERS, units));
            result.setPwLength(getBootstrapValue(result.getPwLength(), DEFAULT_PW_METERS, units));
        } else {
            result.setDriverLength(getBootstrapValue(result.getDriverLength(), DEFAULT_DRIVER_YARDS, units));
            result.setPwLength(getBootstrapValue(result.getPwLength(), DEFAULT_PW_YARDS, units));
        }

        return result.build();
    }

    /**
     * A nonzero value is converted by Utils.getDistance, rounded to the nearest BS_STEP and
     * bounded to BS_MIN_VALUE..400. Zero means unset and yields defaultValue, bounded the same
     * way. Example: a converted 187 gives 187 / 5 = 37.4, which rounds to 37, times 5 is 185.
     */
    public static int getBootstrapValue(int value, int defaultValue, Units units) {
        return Utils.bound(value != 0 ? (int) Math.round(Utils.getDistance(value, units) / (double) BS_STEP) * BS_STEP : defaultValue, BS_MIN_VALUE, 400);
    }

    /**
     * Uses the listUnits preference when it names a Units constant. When it is missing or fails to
     * parse, yards are picked for GB, US and CA locales and meters elsewhere.
     */
    @Override
    public Units getUnits() {
        try {
            String units = getPreferencesManager().getString("listUnits", null);
            if (units != null) {
                return Units.valueOf(units);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Unable to parse units from preferences, using YARDS", e);
        }

        return ImmutableSet.of("GB", "US", "CA").contains(Locale.getDefault().getCountry()) ? Units.YARDS : Units.METERS;
    }

    /**
     * Returns the layup distance in meters paired with the center-line point at that distance. It
     * returns -1.0 with a null point when the hole is null, its par is under 4, or this layup is
     * disabled in preferences.
     */
    public Pair<Double, Position> findLayupPoint(HoleLayup layup, Hole hole) {
        if (hole == null || hole.getPar() < 4 || !getPreferencesManager().isLayupEnabled(layup)) {
            return new Pair<>(-1.0, null);
        }

        // The stored layup distance is in the user's units, so it is converted to meters before
        // the center-line search.
        double layupDistance = Utils.getDistanceInMeters(getPreferencesManager().getLayupDistance(layup), getUnits());
        return new Pair<>(layupDistance, GeoUtilsCommon.findCenterLinePoint(hole, layupDistance));
    }

}
