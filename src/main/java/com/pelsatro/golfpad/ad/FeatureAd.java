/*
 * Package-private Feature singleton; code outside this package cannot reach INSTANCE.
 */
package com.pelsatro.golfpad.ad;

import app.club15.logging.Feature;

final class FeatureAd implements Feature {

  public static final FeatureAd INSTANCE = new FeatureAd();

  private FeatureAd() {
  }
}
