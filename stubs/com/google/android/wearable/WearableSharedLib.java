/*
 * Stand-in for the watch's wearable shared library (com.google.android.wearable, a part of the device that no registry
 * serves). androidx.wear asks it for its version before it uses the activity controller.
 */
package com.google.android.wearable;

public final class WearableSharedLib {
    private WearableSharedLib() {
    }

    /** The shared-library version this stand-in answers to: one with the ambient callbacks. */
    public static int version() {
        return 1;
    }
}
