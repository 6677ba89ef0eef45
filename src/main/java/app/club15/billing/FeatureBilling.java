/*
 * Stateless Feature singleton; the private constructor makes INSTANCE the only instance.
 */
package app.club15.billing;

import app.club15.logging.Feature;

public final class FeatureBilling implements Feature {
    public static final FeatureBilling INSTANCE = new FeatureBilling();

    private FeatureBilling() {}
}
