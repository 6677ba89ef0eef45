/*
 * Defines the preference store contract and the typed helpers built on it. Subclasses supply
 * storage through the abstract getters, removal and contains, and call the put methods here after
 * writing, so the sync controller learns which key changed. setupCommon moves legacy keys to new
 * names through migrate. The remaining helpers add defaults and gating on top of raw values:
 * protos stored as Base16 text, timestamps, per-HoleLayup layup settings, and features that need
 * premium status and a non-tournament edition.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.watch.WatchHelperCommon;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public abstract class PreferencesManagerCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "PreferencesManager";

    /**
     * Keys under which values are saved. Changing a string leaves values already saved under the
     * old one unreachable.
     */
    public static final String GEAR_SHOT_TRACKING_CONFIG = "gear_gps_settings_config";
    public static final String GEAR_GPS_CONFIG = "gear_gps_config";
    public static final String GEAR_GPS_WARN_DIALOG_LAST_SHOWN = "gear_gps_warning_dialog_last_shown";
    public final static String IS_EDITING_CURRENT_HOLE = "is_editing_current_hole";
    public static final String HANDICAP_SYSTEM_WAS_SET_BY_USER = "handicap_system_was_set_by_user";
    public static final String POWER_BUTTON_LOCKS_IMMEDIATELY = "power_button_locks_immediately";
    public static final String LAST_DATA_EXPORT_TIME = "last_data_export_time";
    public static final String LAST_DATA_EXPORT_IS_PREMIUM = "last_data_export_is_premium";
    public static final String LAST_TIME_PURCHASE_INVENTORY_REFRESH = "last_inventory_refresh";
    public static final String NEVER_SHOW_SHARING_PROMPT = "never_show_sharing_prompt";
    public static final String SHARE_BY_DEFAULT = "share_by_default";
    public static final String PUTT_TRACKING_CONFIG = "put_tracking_conf";
    public static final String SHOT_TRACKING_ENABLED = "shot_tracking_enabled";
    public static final String HAS_COMPLETED_ROUND = "hasCompletedRound";
    public static final String SCORING_METHOD_PREF = "pref_scoring_method";
    public static final String GEAR_WATCH_APP_VERSION = "gear_watch_app_version";
    public static final String RESET_TO_50_ROUNDS = "resetTo50Rounds";
    public static final String UNITS = "listUnits";
    public static final String IS_FIRST_RUN = "isFirstRun";
    public static final String CONTACT_ID_FOR_STATISTICS = "contactId";
    public static final String INTERVAL_FOR_STATISTICS = "interval";
    public static final String COURSE_CONTAINER_ID_STATISTICS = "course_container_id_statistics";
    public static final String COURSE_NAME_FOR_STATISTICS = "course_name_statistics";
    public static final String IS_TOURNAMENT_PREF = "is_tournament";
    public static final String CLUB_RECOMMENDATIONS = "clubRecommendations";
    public static final String CLUB_RECOMMENDATIONS_WIND = "clubRecommendationsWind";
    public static final String ELEVATION_DELTA_ENABLED = "isElevationDeltaEnabled";
    public static final String ELEVATION_GRAPH_ENABLED = "isElevationGraphEnabled";

    public final static String AUTOADVANCE_ENABLED = "auto-advance-enabled";
    public final static String SHOW_CLUB_SELECTION_DIALOG = "show_club_selection_dialog";
    public final static String SHOW_ADD_FLAG_DIALOG = "show_add_flag_dialog";
    public final static String SHOW_ADD_FLAG_DIALOG_STATE_CHANGED = "show_add_flag_dialog_state_changed";
    public final static String SHOW_SMARTLOCK_DIALOG = "show_smartlock_dialog";
    public final static String NET_SCORING_PREF = "pref_net_scoring";
    public final static String PREF_TAGS_ACTIVATED = "is_tags_activated_new";
    public final static String PREF_TAG_ONCE_SCANNED_WITH_PHONE = "is_prompt_shown";
    public final static String SHOW_TAGS_SCAN_WARNING = "show_tags_scan_warning";

    /**
     * Stored with name() and read with valueOf, so renaming a constant makes old stored values
     * throw when read.
     */
    public enum PuttTracking { NONE, FIRST_ONLY, ALL }

    @Override
    protected void setupCommon() {
        migrate();
    }

    public abstract PreferencesManagerCommon setPrefix(String name);

    public abstract long getLong(String name, int defVal);

    public abstract int getInt(String name, int defVal);

    public abstract String getString(String name, String defVal);

    public abstract boolean getBoolean(String name, boolean defVal);

    /**
     * The base put methods only notify the sync controller. Storing is the subclass's job, and
     * subclasses call these after writing.
     */
    public void putBoolean(String name, boolean val) {
        getSyncController().syncPrefs(name);
    }

    public void putLong(String name, long val) {
        getSyncController().syncPrefs(name);
    }

    public void putInt(String name, int val) {
        getSyncController().syncPrefs(name);
    }

    public void putString(String name, String val) {
        getSyncController().syncPrefs(name);
    }

    /**
     * Stores the serialized message as Base16 text. In subclasses whose putString calls super, the
     * sync controller is called both there and here for the same key.
     */
    public void putProto(String name, MessageLite message) {
        putString(name, Base16.encode(message.toByteArray()));
        getSyncController().syncPrefs(name);
    }

    /**
     * Returns null when the key is missing, when Base16 decoding returns null, or when the bytes
     * are not a valid message. The builder is merged into, so any fields it already holds carry
     * over into the result.
     */
    public <T extends MessageLite> T getProto(String name, MessageLite.Builder builder) {
        String s = getString(name, null);

        if (s == null)
            return null;

        byte[] data = Base16.decode(s);

        if (data == null)
            return null;

        try {
            builder.mergeFrom(data);
            return (T)builder.build();
        } catch (InvalidProtocolBufferException e) {
            Log.w(LOG_TAG, "Invalid proto data for key: " + name);
            return null;
        }
    }

    public abstract void removePreference(String key);

    public abstract void clear();

    public abstract boolean contains(String key);

    /**
     * Copies a boolean from an old key to a new key and deletes the old key. Returns false when
     * the old key is absent, so repeat runs do nothing.
     */
    protected boolean migrateBool(String from, String to) {
        if (! contains(from))
            return false;

        // Written through putBoolean, so the new key is also reported to the sync controller.
        putBoolean(to, getBoolean(from, false));

        removePreference(from);

        return true;
    }

    /**
     * Each step does nothing once its old key is gone, so running this on every setup changes
     * nothing after the first run.
     */
    private void migrate() {
        migrateShotTracking();
        migrateTagsActivated();
        migrateBool("isElevationDetailsEnabled", ELEVATION_DELTA_ENABLED);
    }

    private void migrateShotTracking() {
        // Runs only when the old putt flag is moved: true maps to FIRST_ONLY and false to NONE. On
        // Android, getBoolean always returns true for this key, so FIRST_ONLY is stored there.
        if (migrateBool("isPuttPositionEnabled", SHOT_TRACKING_ENABLED)) {
            PuttTracking config;

            if (getBoolean(SHOT_TRACKING_ENABLED, false))
                config = PuttTracking.FIRST_ONLY;
            else
                config = PuttTracking.NONE;

            putString(PUTT_TRACKING_CONFIG, config.name());
        }
    }

    private void migrateTagsActivated() {
        if (migrateBool("is_tags_activated", PREF_TAGS_ACTIVATED)) {
            // Copies the migrated activation flag to the scanned-with-phone key as well.
            putBoolean(PREF_TAG_ONCE_SCANNED_WITH_PHONE, getBoolean(PREF_TAGS_ACTIVATED, false));
        }
    }

    public boolean isShotTrackingEnabled() {
        return getBoolean(SHOT_TRACKING_ENABLED, false);
    }

    public PuttTracking getPuttPositionConfig() {
        // Defaults to NONE when unset. A stored string that names no constant makes valueOf throw
        // IllegalArgumentException.
        return PuttTracking.valueOf(getString(PUTT_TRACKING_CONFIG, PuttTracking.NONE.name()));
    }

    public void saveTimePreference(String name) {
        putLong(name, System.currentTimeMillis());
    }

    /**
     * True when more than the given number of seconds have passed since the saved time. An unset
     * key reads as 0, so it counts as very old. Integer division truncates, so 1999 ms counts as 1
     * second, and a limit of 1 is not exceeded until 2000 ms.
     */
    public boolean isTimePreferenceOlderThan(String name, long seconds) {
        long lastTimeMillis = getLong(name, 0);
        long currentTimeMillis = System.currentTimeMillis();

        return ((currentTimeMillis - lastTimeMillis) / 1000) > seconds;
    }

    public void setIsTournamentEdition(boolean isSet) {
        putBoolean(IS_TOURNAMENT_PREF, isSet);
    }

    public boolean getIsTournamentEdition() {
        return getBoolean(IS_TOURNAMENT_PREF, false);
    }

    /**
     * On by default, but only for premium users outside the tournament edition. The stored flag
     * can only switch it off.
     */
    public boolean isClubR12NEnabled() {
        return !getIsTournamentEdition() && isPremium() && getBoolean(CLUB_RECOMMENDATIONS, true);
    }

    public void writeElevation(boolean isEnabled, boolean isGraphEnabled) {
        putBoolean(ELEVATION_DELTA_ENABLED, isEnabled);
        putBoolean(ELEVATION_GRAPH_ENABLED, isGraphEnabled);
    }

    public boolean getIsElevationDeltaEnabled() {
        return !getIsTournamentEdition() && isPremium() && getBoolean(ELEVATION_DELTA_ENABLED, true);
    }

    public boolean getIsElevationGraphEnabled() {
        return !getIsTournamentEdition() && isPremium() && getBoolean(ELEVATION_GRAPH_ENABLED, true);
    }

    /**
     * Pairs each HoleLayup with a key fragment and defaults by ordinal. HoleLayup's order
     * therefore decides the pairing, and a constant beyond the third would index past this array.
     */
    private enum HoleLayupTraits {
        HLT_1("First", true,  100),
        HLT_2("Second", true,  150),
        HLT_3("Third", true,  200);

        public final String prefName;
        public final boolean isEnabledDefVal;
        public final int distanceDefVal;

        HoleLayupTraits(String prefName, boolean isEnabledDefVal, int distanceDefVal) {
            this.prefName = prefName;
            this.isEnabledDefVal = isEnabledDefVal;
            this.distanceDefVal = distanceDefVal;
        }

        static HoleLayupTraits get(HoleLayup layupNum) {
            return values()[layupNum.ordinal()];
        }
    }

    public void putLayupEnabled(HoleLayup layupNum, boolean enabled) {
        putBoolean(getIsEnabledPrefName(layupNum), enabled);
    }

    public boolean isLayupEnabled(HoleLayup layupNum) {
        return getBoolean(getIsEnabledPrefName(layupNum), HoleLayupTraits.get(layupNum).isEnabledDefVal);
    }

    public void putLayupDistance(HoleLayup layupNum, int distance) {
        putInt(getDistancePrefName(layupNum), distance);
    }

    public int getLayupDistance(HoleLayup layupNum) {
        return getInt(getDistancePrefName(layupNum), HoleLayupTraits.get(layupNum).distanceDefVal);
    }

    /**
     * For example, the first layup gives "isFirstLayupChecked".
     */
    public static String getIsEnabledPrefName(HoleLayup layupNum) {
        return "is" + HoleLayupTraits.get(layupNum).prefName + "LayupChecked";
    }

    /**
     * For example, the first layup gives "firstLayup". The distance defaults are 100, 150 and 200
     * for the first, second and third layups.
     */
    public static String getDistancePrefName(HoleLayup layupNum) {
        return HoleLayupTraits.get(layupNum).prefName.toLowerCase() + "Layup";
    }

    public WatchHelperCommon.WatchShotTrackingSettings getWatchShotTrackingSettings() {
        // Reads through getPreferencesManager() rather than this object's own storage, so the
        // result does not depend on which prefixed store it is called on. An unset value gives
        // DISTANCES.
        String setting = getPreferencesManager().getString(GEAR_SHOT_TRACKING_CONFIG,
                WatchHelperCommon.WatchShotTrackingSettings.DISTANCES.name());
        return WatchHelperCommon.WatchShotTrackingSettings.valueOf(setting);
    }

    public void putWatchShotTrackingSettings(WatchHelperCommon.WatchShotTrackingSettings setting) {
        getPreferencesManager().putString(GEAR_SHOT_TRACKING_CONFIG, setting.name());
    }
}
