/*
 * Singleton Feature marker with no members of its own, used through INSTANCE.
 */
package com.pelsatro.golfpad.system;

import app.club15.logging.Feature;

final class FeatureOrientationSensor implements Feature {
  public static final FeatureOrientationSensor INSTANCE = new FeatureOrientationSensor();
  private FeatureOrientationSensor() {}
}
