package com.pelsatro.golfpad.setup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The phone's remote config: values from Firebase Remote Config (here its defaults,
 * R.xml.remote_config_defaults); keys set by the app describe the session in crash reports.
 */
public class RemoteConfig extends RemoteConfigCommon {
    @Override
    public boolean getBoolean(String key) {
        return of.b_2.c().b(key);
    }

    /** A feature switched on by a boolean key of the remote config. */
    public boolean isFeatureEnabled(String key) {
        return getBoolean(key);
    }

    @Override
    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0L : Long.parseLong(value.trim());
    }

    @Override
    public String getString(String key) {
        return of.b_2.c().e(key);
    }

    /**
     * True when remote config tells of preferences added (android_preferences_updated_ts) after the
     * user last visited the preferences screen; the main menu then marks its settings button.
     */
    public boolean hasUnseenPreferences() {
        return getLong("android_preferences_updated_ts") > getPrefs().getLastVisitedPreferencesTs();
    }

    @Override
    protected boolean isUsgaGaeEnabledRemoteConfig() {
        return getBoolean("usga_gae_enabled");
    }

    @Override
    public void setKey(String key, String value) {
        // A custom key must have a name, so a value set without one stays a log line.
        if (key == null) {
            FirebaseCrashlytics.getInstance().log(value);
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }
}
