package com.ralrevio.connector.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Switches for optional parts of the connector, by number or by {@link Type}. All start off.
 * {@link #enable(String)} records the key an app passes; which numbers a key turns on is not
 * known, so a key turns none on.
 */
public final class Features {

    /** Named features. */
    public enum Type {
        CAPABILITY_ACTIVITY_CALIBRATION,
        CAPABILITY_ACTIVITY_DOWNLOAD,
        CAPABILITY_RUN_CALIBRATION
    }

    private static final Set<String> sKeys = new HashSet<>();
    private static final Set<Integer> sEnabled = new HashSet<>();
    private static final Set<Type> sEnabledTypes = new HashSet<>();

    private Features() {
    }

    public static synchronized void enable(String key) {
        sKeys.add(key);
    }

    public static synchronized boolean isEnabled(int feature) {
        return sEnabled.contains(feature);
    }

    public static synchronized boolean isEnabled(Type type) {
        return sEnabledTypes.contains(type);
    }
}
