/*
 * Stateless Feature singleton; the private constructor makes INSTANCE the only instance.
 */
package app.club15.account;

import app.club15.logging.Feature;

public final class FeatureAccount implements Feature {
    public static final FeatureAccount INSTANCE = new FeatureAccount();

    private FeatureAccount() {}
}
