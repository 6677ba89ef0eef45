/*
 * Singleton Feature marker; the private constructor leaves INSTANCE as the only instance.
 */
package com.pelsatro.golfpad.view;

import app.club15.logging.Feature;

final class FeatureSmartLock implements Feature {

  public static final FeatureSmartLock INSTANCE = new FeatureSmartLock();
  private FeatureSmartLock() {}

}
