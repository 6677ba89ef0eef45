/*
 * A Feature with one shared instance, INSTANCE, and no members of its own.
 */
package app.club15.supertrack;

import app.club15.logging.Feature;

public final class FeatureSuperTrack implements Feature {
    public static final FeatureSuperTrack INSTANCE = new FeatureSuperTrack();
}
