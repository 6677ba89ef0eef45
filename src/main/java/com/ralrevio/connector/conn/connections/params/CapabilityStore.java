/*
 * Remembers in a private SharedPreferences file, keyed by params id, the names of capabilities
 * found on a sensor. ConnectionParams.getCapabilities merges them with the expected ones. Both
 * methods are static synchronized, so register's read-modify-write cannot interleave with another
 * call.
 */
package com.ralrevio.connector.conn.connections.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrevio.connector.capabilities.Capability.CapabilityType;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers, per connection id, the capabilities a sensor was found to offer, so later connections
 * expect them from the start.
 */
public final class CapabilityStore {

    private static final String PREFS = "CapabilityStore";

    private CapabilityStore() {
    }

    public static synchronized void register(Context context, ConnectionParams params, CapabilityType type) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Copied because the set SharedPreferences returns must not be modified.
        Set<String> names = new HashSet<>(prefs.getStringSet(params.getId(), new HashSet<String>()));
        // Writes only for a new name; apply saves in the background.
        if (names.add(type.name())) {
            prefs.edit().putStringSet(params.getId(), names).apply();
        }
    }

    public static synchronized Set<CapabilityType> get(Context context, ConnectionParams params) {
        Set<CapabilityType> result = new HashSet<>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String name : prefs.getStringSet(params.getId(), new HashSet<String>())) {
            try {
                // valueOf throws for names the enum lacks, and those names are skipped.
                result.add(CapabilityType.valueOf(name));
            } catch (IllegalArgumentException e) {
                // a capability this version no longer knows
            }
        }
        return result;
    }
}
