/*
 * Singleton Feature marker with no members of its own, used through INSTANCE.
 */
package com.pelsatro.golfpad.view.screen.appreview.components;

import app.club15.logging.Feature;

final class FeatureAppReview implements Feature {
  public static final FeatureAppReview INSTANCE = new FeatureAppReview();
  private FeatureAppReview() {}
}
