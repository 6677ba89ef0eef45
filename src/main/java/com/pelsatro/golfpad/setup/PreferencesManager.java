/*
 * Android preference store backed by SharedPreferences: getInstance returns one instance over the
 * default file, and setPrefix makes separate managers over named files. Each write is applied to
 * SharedPreferences asynchronously with apply, then passed to the base class so the sync
 * controller hears about the key.
 */
package com.pelsatro.golfpad.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.context.ContextHelper;

public class PreferencesManager extends PreferencesManagerCommon {
    private static PreferencesManager sInstance;
    private SharedPreferences mSharedPreferences;

    public PreferencesManager(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    /**
     * The first call fixes which SharedPreferences the singleton uses. Every call replaces its
     * context helper with the one passed in.
     */
    public static synchronized PreferencesManager getInstance(ContextHelper contextHelper) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(PreferenceManager.getDefaultSharedPreferences(contextHelper.getContext()));
        }
        sInstance.setContextHelper(contextHelper);

        return sInstance;
    }

    @Override
    public PreferencesManager setPrefix(String name) {
        PreferencesManager preferencesManager = new PreferencesManager(
                getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
        preferencesManager.setContextHelper(getContextHelper());
        return preferencesManager;
    }

    @Override
    protected ContextHelper getContextHelper() {
        return (ContextHelper)super.getContextHelper();
    }

    private Context getContext() {
        return getContextHelper().getContext();
    }

    @Override
    public boolean getBoolean(String name, boolean defVal) {
        // Shot tracking always reads as enabled, whatever is stored.
        if (name.equals(SHOT_TRACKING_ENABLED)) {
            return true;
        }

        return mSharedPreferences.getBoolean(name, defVal);
    }

    @Override
    public void putBoolean(String name, boolean val) {
        mSharedPreferences.edit().putBoolean(name, val).apply();

        super.putBoolean(name, val);
    }

    @Override
    public long getLong(String name, int defVal) {
        return mSharedPreferences.getLong(name, defVal);
    }

    @Override
    public void putLong(String name, long val) {
        mSharedPreferences.edit().putLong(name, val).apply();

        super.putLong(name, val);
    }

    @Override
    public int getInt(String name, int defVal) {
        return mSharedPreferences.getInt(name, defVal);
    }

    @Override
    public void putInt(String name, int val) {
        mSharedPreferences.edit().putInt(name, val).apply();

        super.putInt(name, val);
    }

    @Override
    public String getString(String name, String defVal) {
        // Putt tracking always reads as ALL, so getPuttPositionConfig returns ALL no matter what
        // migration or callers stored.
        if (name.equals(PUTT_TRACKING_CONFIG)) {
            return PuttTracking.ALL.name();
        }

        return mSharedPreferences.getString(name, defVal);
    }

    @Override
    public void putString(String name, String val) {
        // A null value removes the key instead of storing it. That path does not notify the sync
        // controller.
        if (val != null) {
            mSharedPreferences.edit().putString(name, val).apply();
            super.putString(name, val);
        } else {
            removePreference(name);
        }
    }

    @Override
    public void removePreference(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        // Empties only this manager's file, such as one prefixed store from setPrefix.
        mSharedPreferences.edit().clear().apply();
    }

    @Override
    public boolean contains(String key) {
        return mSharedPreferences.contains(key);
    }
}
