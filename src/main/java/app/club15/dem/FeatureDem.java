/*
 * A stateless Feature implementation shared through the static INSTANCE field.
 */
package app.club15.dem;

import app.club15.logging.Feature;

public final class FeatureDem implements Feature {

  public static final FeatureDem INSTANCE = new FeatureDem();
}
