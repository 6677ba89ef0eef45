/*
 * Singleton Feature tag; nothing outside this class can construct another, so callers share
 * INSTANCE.
 */
package app.club15.weather;

import app.club15.logging.Feature;

/**
 * Features for logging purposes.
 */
public final class FeatureWeather implements Feature {

  public final static FeatureWeather INSTANCE = new FeatureWeather();

  private FeatureWeather() {
  }
}
