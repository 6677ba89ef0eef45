package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.utils.serialization.Archive;

import storage.PrefsEditor;

/**
 * The phone's preferences: Prefs with the settings only the phone screens read.
 */
public class Prefs2 extends Prefs implements PrefsEditor {

    /** How putts are tracked; stored under the same key as Prefs.PuttTracking. */
    public enum TrackingConf {
        NONE,
        FIRST_ONLY,
        ALL
    }

    protected Prefs2() {
    }

    /** The store behind these preferences, for reads of single keys. */
    public Archive getStore() {
        return getArchiveMixinDelegate();
    }

    /** The store behind these preferences, for reads and writes of single keys. */
    public Archive getDelegate() {
        return getArchiveMixinDelegate();
    }

    public TrackingConf getTrackingConf() {
        return TrackingConf.valueOf(getPuttPositionConfig().name());
    }

    /** Regulation (rules compliance) mode of the live round. */
    public boolean isRegulationMode() {
        return isRulesComplianceEnabled();
    }

    public boolean isClubRecommendationsEnabled() {
        return isClubR12NEnabled();
    }

    public boolean isElevationDeltaEnabled() {
        return getIsElevationDeltaEnabled();
    }

    public boolean isElevationGraphEnabled() {
        return getIsElevationGraphEnabled();
    }

    /** Whether the scorecard's distance panel shows the green's distances in place of the club recommendation. */
    public boolean isGreenViewEnabled() {
        return getBoolean("green_view_enabled", false);
    }

    /** The map's display style: the place of the style chosen on the map settings screen. */
    public int getDisplayStyle() {
        return getInt("map_display_style", 0);
    }

    public void setDisplayStyle(int style) {
        putInt("map_display_style", style);
    }

    /** Whether map tiles are stored on this phone for offline use. */
    public boolean isMapTilesAvailable() {
        return getBoolean("map_tiles_available", false);
    }

    public boolean isTournament() {
        return getBoolean("is_tournament", false);
    }
}
