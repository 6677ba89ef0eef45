/*
 * Exposes a SharedPreferences file as an Archive, so store-agnostic code can read and write typed
 * values by key. setName must be called before any archive method, because mSharedPreferences
 * starts null. The archive is built lazily on first getArchiveMixinDelegate and passed through
 * mWrapper at that time, so setWrapper must come earlier to take effect. Each write is applied on
 * its own.
 */
package com.pelsatro.golfpad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.context.ContextMixinEngine;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Supplier;

public class PreferenceStore extends PreferenceStoreCommon implements ContextMixinEngine, storage.PrefsEditor {
    /**
     * Null until setName; it is replaced on each setName call.
     */
    private SharedPreferences  mSharedPreferences;

    /**
     * Built and wrapped once. Later setWrapper calls do not affect it, but its methods read
     * mSharedPreferences at call time, so a later setName redirects the same archive.
     */
    private final Supplier<Archive<?>>  mArchive = Funcs.memoize(()
            -> mWrapper.apply(new Archive() {
        @Override
        public SaveArchive<?> clear() {
            // Every write uses its own editor and apply(). The change is visible in memory at once
            // and written to disk asynchronously, so a sequence of puts is not atomic.
            mSharedPreferences.edit().clear().apply();
            return this;
        }
        @Override
        public SaveArchive<?> remove(String key) {
            mSharedPreferences.edit().remove(key).apply();
            return this;}

        @Override
        public SaveArchive<?> putString(String key, String value) {
            mSharedPreferences.edit().putString(key, value).apply();
            return this;}

        @Override
        public SaveArchive<?> putBoolean(String key, boolean value) {
            mSharedPreferences.edit().putBoolean(key, value).apply();
            return this;}

        @Override
        public SaveArchive<?> putInt(String key, int value) {
            mSharedPreferences.edit().putInt(key, value).apply();
            return this;}

        @Override
        public SaveArchive<?> putLong(String key, long value) {
            mSharedPreferences.edit().putLong(key, value).apply();
            return this;}

        @Override
        public SaveArchive<?> putFloat(String key, float value) {
            mSharedPreferences.edit().putFloat(key, value).apply();
            return this;}

        @Override
        public SaveArchive<?> putDouble(String key, double value) {
            // SharedPreferences has no double type, so both double accessors defer to
            // Assert.neverCalled.
            return Assert.neverCalled("no doubles here, sorry");}

        @Override
        public List<String> getAllKeys() {
            // Returns a copy of the current keys, so later writes don't change the list.
            return Lists.newArrayList(mSharedPreferences.getAll().keySet());}

        @Override
        public boolean contains(String key) {
            return mSharedPreferences.contains(key);}

        @Override
        public String getString(String key, String defaultValue) {
            return mSharedPreferences.getString(key, defaultValue);}

        @Override
        public Boolean getBoolean(String key, Boolean defaultValue) {
            // The boxed default is unboxed for the platform call, so a null defaultValue throws
            // NullPointerException. The same holds for the int, long and float getters.
            return mSharedPreferences.getBoolean(key, defaultValue);}

        @Override
        public Integer getInt(String key, Integer defaultValue) {
            return  mSharedPreferences.getInt(key, defaultValue);}

        @Override
        public Long getLong(String key, Long defaultValue) {
            return mSharedPreferences.getLong(key, defaultValue);}

        @Override
        public Float getFloat(String key, Float defaultValue) {
            return mSharedPreferences.getFloat(key, defaultValue);}

        @Override
        public Double getDouble(String key, Double defaultValue) {
            return Assert.neverCalled("no doubles here, sorry");}
    }));

    private PreferenceStore() {
        // use PreferenceStore.getInstance() to get store
    }

    /**
     * Synchronized, and delegates to contextSource.singlePerInstance to get the store for that
     * context holder.
     */
    public static synchronized PreferenceStore
                        getInstance(ContextHelper contextSource) {

        return contextSource.singlePerInstance(PreferenceStore.class);
    }

    @Override
    public PreferenceStore
                        setName(String name) {
        // A null or empty name selects the app's default preferences. Otherwise the file is named
        // "<packageName>_<name>", so "round" opens "<packageName>_round".
        mSharedPreferences = Strings.isNullOrEmpty(name)
                ? PreferenceManager.getDefaultSharedPreferences(getContext())
                : getContext().getSharedPreferences(getContext().getPackageName() + "_" + name, Context.MODE_PRIVATE);
        return this;
    }

    @Override
    public Archive<?>
                        getArchiveMixinDelegate() {
        return mArchive.get();
    }
}
