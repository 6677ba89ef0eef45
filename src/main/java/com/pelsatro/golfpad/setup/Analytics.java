/*
 * Sends the app's analytics to Firebase Analytics. `makeEvent` gives a `FirebaseEvent` that
 * collects parameters in a `Bundle` through its `SaveArchive` adapter, and `log` hands the event
 * name and bundle to `logEvent`. User properties go straight to Firebase. Enum event and parameter
 * names become lower-case strings.
 */
package com.pelsatro.golfpad.setup;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatro.golfpad.context.ContextMixinEngine;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;

import java.util.Locale;

/**
 * The phone's analytics: events and user properties go to Firebase Analytics.
 */
public class Analytics extends AnalyticsCommon implements ContextMixinEngine {

    /** An event under construction; log() sends it. */
    public interface Event extends EventMaker {
    }

    protected Analytics() {
    }

    @Override
    public void setUserProperty(String key, String value) {
        // The Firebase instance is looked up on each call instead of being kept in a field.
        FirebaseAnalytics.getInstance(getContext()).setUserProperty(key, value);
    }

    @Override
    public EventMaker makeEvent(String eventName) {
        return new FirebaseEvent(eventName);
    }

    /**
     * The same as `makeEvent`.
     */
    public EventMaker newEvent(String eventName) {
        return makeEvent(eventName);
    }

    /** Firebase's own names of these events are the lower-case enum names. */
    @Override
    protected String getString(AnalyticsCommon.Event event) {
        // `Locale.ROOT` keeps the lower-casing the same whatever the device's language is.
        return event.name().toLowerCase(Locale.ROOT);
    }

    private class FirebaseEvent implements Event {
        private final String mName;
        private final Bundle mParams = new Bundle();
        private final SaveArchive.Adapter mParamWriter = new SaveArchive.Adapter() {
            @Override
            public <V> SaveArchive.Adapter putValue(String key, V value) {
                // A null value removes the parameter. Integers and longs are stored as a long and
                // floats and doubles as a double; any other value is stored as its `toString`, so
                // `true` becomes `"true"`.
                if (value == null) {
                    mParams.remove(key);
                } else if (value instanceof Integer || value instanceof Long) {
                    mParams.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Float || value instanceof Double) {
                    mParams.putDouble(key, ((Number) value).doubleValue());
                } else {
                    mParams.putString(key, value.toString());
                }
                return this;
            }
        };

        FirebaseEvent(String name) {
            mName = name;
        }

        @Override
        public SaveArchive<?> getSaveArchiveMixinDelegate() {
            return mParamWriter;
        }

        @Override
        public EventMaker putString(Param key, String value) {
            // An enum parameter key is stored under its lower-cased name.
            return putString(key.name().toLowerCase(Locale.ROOT), value);
        }

        @Override
        public void log() {
            // Sends the parameters collected so far under the event's name.
            FirebaseAnalytics.getInstance(getContext()).logEvent(mName, mParams);
        }
    }
}
