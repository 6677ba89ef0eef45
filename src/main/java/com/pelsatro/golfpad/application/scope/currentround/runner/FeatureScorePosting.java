/*
 * Package-private Feature singleton; the private constructor keeps INSTANCE the only object of
 * this type.
 */
package com.pelsatro.golfpad.application.scope.currentround.runner;

import app.club15.logging.Feature;

final class FeatureScorePosting implements Feature {

  public final static FeatureScorePosting INSTANCE = new FeatureScorePosting();

  private FeatureScorePosting() {
  }
}
