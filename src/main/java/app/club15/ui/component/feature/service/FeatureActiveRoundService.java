/*
 * A Feature exposed as the single shared INSTANCE, declaring no members itself.
 */
package app.club15.ui.component.feature.service;

import app.club15.logging.Feature;

public final class FeatureActiveRoundService implements Feature {
    public static final FeatureActiveRoundService INSTANCE = new FeatureActiveRoundService();
}
