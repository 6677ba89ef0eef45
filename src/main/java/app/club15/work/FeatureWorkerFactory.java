/*
 * Package-private Feature singleton, so only code in this package can reference its INSTANCE.
 */
package app.club15.work;

import app.club15.logging.Feature;

/**
 * Features for logging purposes.
 */
final class FeatureWorkerFactory implements Feature {

  public final static FeatureWorkerFactory INSTANCE = new FeatureWorkerFactory();

  private FeatureWorkerFactory() {
  }
}
