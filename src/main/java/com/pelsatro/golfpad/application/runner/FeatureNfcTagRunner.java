/*
 * Package-private Feature singleton; its private constructor leaves INSTANCE as the only instance.
 */
package com.pelsatro.golfpad.application.runner;

import app.club15.logging.Feature;

final class FeatureNfcTagRunner implements Feature {

  public final static FeatureNfcTagRunner INSTANCE = new FeatureNfcTagRunner();

  private FeatureNfcTagRunner() {
  }
}
