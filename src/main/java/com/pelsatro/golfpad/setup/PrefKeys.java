/*
 * Holds the key strings for preferences kept in the shared preference store, chiefly used by
 * Prefs. The constant names often differ from the strings saved, as HAD_PREMIUM_BEFORE maps to
 * is_premium, and it is the string that identifies saved data, so changing one orphans values
 * already stored under the old string. Every value here is distinct, and none matches the keys
 * Prefs builds itself (layup, PERMISSION: and SCORECARD_HINT_HIDDEN keys) or the legacy names it
 * migrates from.
 */
package com.pelsatro.golfpad.setup;

public final class PrefKeys {
    public static final String IS_FIRST_RUN = "isFirstRun";
    public static final String IS_PROMPT_FINISH_ROUND_SHOWN = "isPromptFinishRoundShown";
    public static final String LAST_GHIN_HANDICAP_INDEX_UPDATE = "LAST_GHIN_HANDICAP_INDEX_UPDATE";
    public static final String FIRST_INSTALL_TIME = "first_install_time";
    public static final String HAD_PREMIUM_BEFORE = "is_premium";
    public static final String LAST_RULES_COMPLIANCE_ENABLED = "isLastRulesComplianceEnabled";
    /**
     * Target of the migration from isElevationDetailsEnabled in Prefs.migrate.
     */
    public static final String ELEVATION_DELTA_ENABLED = "isElevationDeltaEnabled";
    public static final String ELEVATION_GRAPH_ENABLED = "isElevationGraphEnabled";
    public static final String CLUB_RECOMMENDATIONS = "clubRecommendations";
    public static final String CLUB_RECOMMENDATIONS_WIND = "clubRecommendationsWind";
    public static final String AUTOADVANCE_ENABLED = "auto-advance-enabled";
    /**
     * Holds a Units constant's name; Prefs caches the parsed value and drops the cache when a
     * signal for this key arrives.
     */
    public static final String UNITS = "listUnits";
    /**
     * Written from the legacy isPuttPositionEnabled flag, which also seeds PUTT_TRACKING_CONFIG
     * with a PuttTracking name.
     */
    public static final String SHOT_TRACKING_ENABLED = "shot_tracking_enabled";
    public static final String PUTT_TRACKING_CONFIG = "put_tracking_conf";
    /**
     * Stores a ShownDistancesSetting name, read back with valueOf, so renaming that enum's
     * constants breaks stored values.
     */
    public static final String SHOWN_DISTANCES_SETTING = "shown_distances_setting";
    public static final String GEAR_WATCH_APP_VERSION = "gear_watch_app_version";
    public static final String LAST_DATA_EXPORT_TIME = "last_data_export_time";
    public static final String LAST_DATA_EXPORT_IS_PREMIUM = "last_data_export_is_premium";
    public static final String NET_SCORING = "pref_net_scoring";
    public static final String RESET_TO_50_ROUNDS = "resetTo50Rounds";
    public static final String BG_LOCATION_SHOULD_PROMPT = "BACKGROUND_LOCATION_SHOULD_PROMPT";
    public static final String LAST_NFC_ACTION_TS = "last_link_tag_scan_pref";
    /**
     * New home of the is_tags_activated flag; during that migration its value is also copied to
     * TAG_ONCE_SCANNED_WITH_PHONE.
     */
    public static final String TAGS_ACTIVATED = "is_tags_activated_new";
    public static final String TAG_ONCE_SCANNED_WITH_PHONE = "is_prompt_shown";
    public static final String EVENTS_AUTOSCORE = "events_autoscoring";
    public static final String SHOW_EVENTS_SLIDES = "show_events_slides";
    public static final String IS_ROUND_SYNC_IN_PROGRESS = "is_round_sync_in_progress";
    public static final String GEAR_GPS_WARN_DIALOG_LAST_SHOWN =
            "gear_gps_warning_dialog_last_shown";
    public static final String HANDICAP_SYSTEM_WAS_SET_BY_USER = "handicap_system_was_set_by_user";
    public static final String SKIP_NFC_CHECK = "skip_nfc_check";
    public static final String SHOW_TAGS_SCAN_WARNING = "show_tags_scan_warning";
    public static final String JOIN_EVENTS_DIALOGUE_SHOWN_COUNT =
            "join_events_dialogue_shown_count";
    public static final String LAST_POST_REVIEW_WARNING = "lastPostReviewWarning";
    public static final String NEVER_SHOW_SHARING_PROMPT = "never_show_sharing_prompt";
    public static final String SHARE_BY_DEFAULT = "share_by_default";
    public static final String SHOW_SMARTLOCK_DIALOG = "show_smartlock_dialog";
    public static final String DONT_SHOW_MISS_USED_POWER_BUTTON_DIALOG =
            "dont_show_miss_used_power_button_dialog";
    public static final String SCORING_METHOD = "pref_scoring_method";
    public static final String SHOW_ROUND_TOTAL = "SHOW_ROUND_TOTAL";
    public static final String WATCH_GPS_CONFIG = "gear_gps_config";
    /**
     * Stores a WatchShotTrackingSettings name; DISTANCES is used when absent.
     */
    public static final String WATCH_SHOT_TRACKING_CONFIG = "gear_gps_settings_config";
    /**
     * Prefs writes 0 here on every setup, before running its migrations.
     */
    public static final String RUNTIME_CONFIG = "runtime_config";
    /**
     * Written and read as a timestamp through putStamp and getStamp.
     */
    public static final String VISITED_PREFERENCES_TS = "visited_preferences_ts";
    public static final String WATCH_HEALTH_STORE = "watch_record_to_health_store";
    public static final String WATCH_CLUB_AUTO_SELECT = "watch_auto_select_recommended_club";
    public static final String POWER_BUTTON_LOCKS_IMMEDIATELY = "power_button_locks_immediately";
    public static final String SHOW_ADD_FLAG_DIALOG = "show_add_flag_dialog";
    public static final String SHOW_ADD_FLAG_DIALOG_STATE_CHANGED = "show_add_flag_dialog_state_changed";
    public static final String IS_TOURNAMENT = "is_tournament";
    public static final String PREF_WARN_SHOWN = "wear_old_app_warn_shown";

    /**
     * Statistics keys; their strings are short and generic, so a new key must be checked against
     * them to avoid sharing a slot.
     */
    public static final String CONTACT_ID_FOR_STATISTICS = "contactId";
    public static final String INTERVAL_FOR_STATISTICS = "interval";
    public static final String COURSE_NAME_FOR_STATISTICS = "course_name_statistics";
    public static final String COURSE_CONTAINER_ID_STATISTICS = "course_container_id_statistics";

    /**
     * Sync and update timestamps; LAST_HIST_UPDATE_TS is stored as last_run_time, not a
     * history-named string.
     */
    public static final String LAST_HIST_SYNC_TS = "lastHistorySync";
    public static final String LAST_HIST_UPDATE_TS = "last_run_time";
    public static final String LAST_LOGIN_SYNC_TS = "lastSync";
    public static final String LAST_PROP_SYNC_TS = "lastPropSync";
    public static final String LAST_CLUB_UPDATE_TS = "last_club_update_time";
    public static final String HIDE_TOTAL = "hide_total_when_incomplete";
    public static final String MAIN_SCORECARD_MENU_WAS_USED = "main_scorecard_menu_was_used";
    public static final String LAST_TIME_PURCHASE_INVENTORY_REFRESH =
            "last_inventory_refresh";

    public static final String CAME_FROM_ROUND_SUMMARY = "CAME_FROM_ROUND_SUMMARY";
    public static final String CURR_HOLE_AT_QS_OPEN = "current_hole_at_quick_score_open";
    public static final String IS_EDITING_CURRENT_HOLE = "is_editing_current_hole";
    public static final String SHOW_CLUB_SELECTION_DIALOG = "show_club_selection_dialog";

    public static final String BG_LOCATION_LAST_PROMPT_TS =
            "BACKGROUND_LOCATION_LAST_PROMPT_TIMESTAMP";
}
