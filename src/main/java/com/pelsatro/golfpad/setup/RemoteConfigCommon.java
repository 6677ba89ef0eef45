/*
 * Base for remote-config backends: subclasses supply typed lookups, setKey and the remote USGA GAE
 * flag, while debug builds read that flag from local prefs instead. On setup it reports the
 * support id, country, a usage tier and the autoadvance state through setKey.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;

public abstract class RemoteConfigCommon extends ContextObjectCommon {
    private static final String LOG_TAG = "RemoteConfig";

    private static final String USGA_GAE_ENABLED = "usga_gae_enabled";

    public abstract boolean getBoolean(String key);

    public abstract long getLong(String key);

    public abstract String getString(String key);

    public boolean isUsgaGaeEnabled() {
        return GlobalConfig.DEBUG ? isUsgaGaeEnabledDebug() : isUsgaGaeEnabledRemoteConfig();
    }

    protected abstract boolean isUsgaGaeEnabledRemoteConfig();

    private boolean isUsgaGaeEnabledDebug() {
        return getPrefs().getBoolean(USGA_GAE_ENABLED, false);
    }

    /**
     * Writes the pref in any build, but only debug builds read it back.
     */
    public void setUsgaGaeEnabled(boolean enabled) {
        getPrefs().putBoolean(USGA_GAE_ENABLED, enabled);
    }

    public abstract void setKey(String key, String value);

    @Override
    protected void setupCommon() {
        super.setupCommon();

        String supportId = getInstallContext().generateSupportId();

        int roundsCount = getHistoryManager().getRounds().size();

        // Tiers by round count: under 50 newbie, under 150 amateur, under 300 master, under 500
        // profi, else veteran; 150 rounds gives "master".
        String appUsage = roundsCount < 50 ? "newbie" : roundsCount < 150 ? "amateur":
                roundsCount < 300 ? "master" : roundsCount < 500 ? "profi": "veteran";

        // The support id is passed once with a null key and once under "support_id".
        setKey(null, supportId);
        setKey("support_id", supportId);
        setKey("country", getUsageTracker().getAddress().getCountry());
        setKey("app_usage",  appUsage);
        setKey("autoadvance", getNfcProcessor().isAutoAdvanceEnabled() ? "yes" : "no");
    }
}
