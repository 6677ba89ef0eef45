/*
 * Typed accessors over the shared preference store: the Archive.Mixin delegate is
 * PreferenceManager's store, so every put here goes through its signalling adapter. setupCommon
 * resets RUNTIME_CONFIG and then migrates legacy keys, each migration moving a boolean with
 * migrateBool and deriving follow-up keys only when the old key existed. Units are cached in a
 * memoized supplier that onPreferenceManagerSignal replaces whenever a UNITS signal arrives.
 * Several getters combine stored flags with premium state, the live round's rules-compliance
 * setting or whether the app runs on a wearable.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.map.ShownDistancesSetting;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.google.common.collect.ImmutableSet;
import com.google.common.eventbus.Subscribe;

import java.util.Locale;
import java.util.function.Supplier;

public class Prefs extends ContextObjectCommon implements Archive.Mixin {

    /**
     * Stored by constant name and parsed with valueOf, so constants must not be renamed.
     */
    public enum WatchShotTrackingSettings {
        DISTANCES,
        DISTANCES_CLUBS,
        TOTAL_SCORES,
    }

    public enum PuttTracking {
        NONE,
        FIRST_ONLY,
        ALL
    }

    /**
     * Reads and parses the stored units on first get; replaced, not refreshed, when UNITS changes.
     */
    private Supplier<Units> mUnits = Funcs.memoize(() -> getUnitsDefaults());

    protected Prefs() { }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        // Overwrites any stored RUNTIME_CONFIG with 0 on every setup.
        putInt(PrefKeys.RUNTIME_CONFIG, 0);
        migrate();
    }

    @Override
    public Archive getArchiveMixinDelegate() {
        return getPreferenceManager().getPreferenceStore();
    }

    /**
     * Copies an old boolean to its new key and removes the old one; returns true only when the old
     * key was present, so follow-up steps in callers run on the first migration alone and a second
     * call returns false.
     */
    protected boolean migrateBool(String name, String newName) {
        if (!contains(name)) {
            return false;
        }
        boolean value = getBoolean(name, false);
        putBoolean(newName, value);
        remove(name);
        return true;
    }

    protected void migrate() {
        migrateShotTracking();
        migrateTagsActivated();
        migrateBool("isElevationDetailsEnabled", PrefKeys.ELEVATION_DELTA_ENABLED);
    }

    private void migrateShotTracking() {
        // Converts the legacy putt position flag into the putt tracking setting
        if ( migrateBool("isPuttPositionEnabled", PrefKeys.SHOT_TRACKING_ENABLED)) {
            // For example, isPuttPositionEnabled true becomes shot_tracking_enabled true and putt
            // tracking FIRST_ONLY; false gives NONE.
            boolean enableShotTracking = getBoolean(PrefKeys.SHOT_TRACKING_ENABLED, false);
            putString(PrefKeys.PUTT_TRACKING_CONFIG,
                    (enableShotTracking ? PuttTracking.FIRST_ONLY : PuttTracking.NONE).name());
        }
    }

    private void migrateTagsActivated() {
        if ( migrateBool("is_tags_activated", PrefKeys.TAGS_ACTIVATED)) {
            // carry the migrated tag state over to the 'shown prompt' flag
            putBoolean(PrefKeys.TAG_ONCE_SCANNED_WITH_PHONE,
                    getBoolean(PrefKeys.TAGS_ACTIVATED, false));
        }
    }



    /**
     * On the UI thread this write signals UNITS, which makes getUnits reparse; writes from other
     * threads leave the cached value in place.
     */
    public void setUnits(Units units) {
        putString(PrefKeys.UNITS, units.name());
    }

    @Override
    public Units getUnits() {
        return mUnits.get();
    }

    @Subscribe
    private void onPreferenceManagerSignal(PreferenceManager.PrefSignal signal) {
        // Resets on any UNITS signal, whether or not the value changed.
        if (signal.prefKey.equals(PrefKeys.UNITS))
            mUnits = Funcs.memoize(() -> getUnitsDefaults());
    }

    /**
     * A missing key, or a name that Units.valueOf rejects, falls back on the default locale's
     * country: GB, US or CA give YARDS, any other, such as DE, gives METERS.
     */
    private Units getUnitsDefaults() {
        try {
            String name = getString(PrefKeys.UNITS, null);
            if ( name != null) {
                return Units.valueOf(name);
            }
        } catch (Exception e) {
            // eat and use default instead.
            Log.e("LoadArchive", "Unable to parse units from preferences, using YARDS", e);
        }

        return ImmutableSet.of("GB", "US", "CA").contains(Locale.getDefault().getCountry())
               ? Units.YARDS : Units.METERS;
    }

    /**
     * Wearables always track shots, whatever is stored.
     */
    public boolean isShotTrackingEnabled() {
        if (isRunningOnWearable())
            return true;
        return getBoolean(PrefKeys.SHOT_TRACKING_ENABLED, false);
    }

    /**
     * Wearables always report ALL; elsewhere the stored name is parsed, with NONE when absent.
     */
    public PuttTracking getPuttPositionConfig() {
        if (isRunningOnWearable())
            return PuttTracking.ALL;
        return PuttTracking.valueOf(getString(PrefKeys.PUTT_TRACKING_CONFIG,
                PuttTracking.NONE.name()));
    }


    public boolean isLastRulesComplianceEnabled() {
        return getBoolean(PrefKeys.LAST_RULES_COMPLIANCE_ENABLED, false);
    }

    public void setLastRulesComplianceEnabled(boolean isEnabled) {
        putBoolean(PrefKeys.LAST_RULES_COMPLIANCE_ENABLED, isEnabled);
    }

    /**
     * Read from the live round's container; without a live round it is false, so club and
     * elevation features are not blocked by it.
     */
    public boolean isRulesComplianceEnabled() {
        if ( getRoundManager().hasLiveRound()) {
            return getCurrentRoundService().getRoundContainer().getRulesComplianceEnabled();
        }

        return false;
    }

    /**
     * Needs premium, no rules compliance, and the stored flag, which defaults to true.
     */
    public boolean isClubR12NEnabled() {
        return isPremium() && !isRulesComplianceEnabled() &&
                getBoolean(PrefKeys.CLUB_RECOMMENDATIONS, true);
    }

    public void writeElevation(boolean enableDelta, boolean enableGraph) {
        putBoolean(PrefKeys.ELEVATION_DELTA_ENABLED, enableDelta);
        putBoolean(PrefKeys.ELEVATION_GRAPH_ENABLED, enableGraph);
    }

    /**
     * Rules compliance turns this off even when the stored flag is true.
     */
    public boolean getIsElevationDeltaEnabled() {
        return !isRulesComplianceEnabled() && isPremium() &&
                getBoolean(PrefKeys.ELEVATION_DELTA_ENABLED, true);
    }

    public boolean getIsElevationGraphEnabled() {
        return !isRulesComplianceEnabled() && isPremium() &&
                getBoolean(PrefKeys.ELEVATION_GRAPH_ENABLED, true);
    }

    public ShownDistancesSetting getShownDistancesSetting() {
        return ShownDistancesSetting.valueOf(getString(PrefKeys.SHOWN_DISTANCES_SETTING,
                ShownDistancesSetting.BOTH.name()));
    }

    public void saveShownDistancesSetting(ShownDistancesSetting setting) {
        putString(PrefKeys.SHOWN_DISTANCES_SETTING, setting.name());
    }

    /**
     * Mapped from HoleLayup by ordinal, so these constants must follow HoleLayup's order, and a
     * HoleLayup past the third has no entry and makes get throw.
     */
    private enum HoleLayupTraits {
        HLT_1("First", true, 100),
        HLT_2("Second", true, 150),
        HLT_3("Third", true, 200),
        ;

        public final String prefName;
        public final boolean isEnabledDefVal;
        public final int distanceDefVal;

        HoleLayupTraits(String prefName, boolean isEnabledDefVal, int distanceDefVal) {
            this.prefName = prefName;
            this.isEnabledDefVal = isEnabledDefVal;
            this.distanceDefVal = distanceDefVal;
        }

        static HoleLayupTraits get(HoleLayup layup) {
            return values()[layup.ordinal()];
        }
    }

    public void putLayupEnabled(HoleLayup layup, boolean value) {
        putBoolean(getIsEnabledPrefName(layup), value);
    }

    public boolean isLayupEnabled(HoleLayup layup) {
        return getBoolean(getIsEnabledPrefName(layup), HoleLayupTraits.get(layup).isEnabledDefVal);
    }

    public void putLayupDistance(HoleLayup layup, int value) {
        putInt(getDistancePrefName(layup), value);
    }

    public int getLayupDistance(HoleLayup layup) {
        return getInt(getDistancePrefName(layup), HoleLayupTraits.get(layup).distanceDefVal);
    }

    /**
     * For the first layup this gives isFirstLayupChecked.
     */
    public static String getIsEnabledPrefName(HoleLayup layup) {
        return "is" + HoleLayupTraits.get(layup).prefName + "LayupChecked";
    }

    /**
     * For the first layup this gives firstLayup, which getLayupDistance reads with 100 as default.
     */
    public static String getDistancePrefName(HoleLayup layup) {
        return HoleLayupTraits.get(layup).prefName.toLowerCase() + "Layup";
    }

    public WatchShotTrackingSettings getWatchShotTrackingSettings() {
        return WatchShotTrackingSettings.valueOf(getString(PrefKeys.WATCH_SHOT_TRACKING_CONFIG,
                WatchShotTrackingSettings.DISTANCES.name()));
    }

    public boolean isEventAutoScore() {
        return getBoolean(PrefKeys.EVENTS_AUTOSCORE, false);
    }

    public void saveEventAutoScore(boolean value) {
        putBoolean(PrefKeys.EVENTS_AUTOSCORE, value);
    }

    public boolean getBgLocationShouldPrompt() {
        return getBoolean(PrefKeys.BG_LOCATION_SHOULD_PROMPT, true);
    }

    public void setBgLocationShouldPrompt(boolean value) {
        putBoolean(PrefKeys.BG_LOCATION_SHOULD_PROMPT, value);
    }

    private static final String PERMISSION_PREFIX = "PERMISSION:";
    /**
     * Keys are PERMISSION: followed by the permission string, so each permission has its own flag.
     */
    public boolean didRequestPermissionAtLeastOnce(String permission) {
        return getBoolean(PERMISSION_PREFIX + permission, false);
    }

    public void setPermissionRequestedAtLeastOnce(String permission) {
        putBoolean(PERMISSION_PREFIX + permission, true);
    }

    public void setShowRoundTotal(boolean show) {
        putBoolean(PrefKeys.SHOW_ROUND_TOTAL, show);
    }

    /** The full scorecard's zoom hint, once the user has hidden it. */
    public boolean isScorecardHintHidden() {
        return getBoolean("SCORECARD_HINT_HIDDEN", false);
    }

    public boolean getShowRoundTotal() {
        return getBoolean(PrefKeys.SHOW_ROUND_TOTAL, true);
    }

    public long getLastVisitedPreferencesTs() {
        return getStamp(PrefKeys.VISITED_PREFERENCES_TS);
    }

    public void setVisitedPreferencesTs() {
        putStamp(PrefKeys.VISITED_PREFERENCES_TS);
    }

}
