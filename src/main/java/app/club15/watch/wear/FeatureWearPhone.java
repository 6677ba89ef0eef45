/*
 * Feature singleton whose private constructor makes the static INSTANCE the sole value callers
 * pass.
 */
package app.club15.watch.wear;

import app.club15.logging.Feature;

/**
 * Features for logging purposes.
 */
public final class FeatureWearPhone implements Feature {

  public final static FeatureWearPhone INSTANCE = new FeatureWearPhone();

  private FeatureWearPhone() {
  }
}
