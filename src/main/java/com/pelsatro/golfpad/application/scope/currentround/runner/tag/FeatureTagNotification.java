/*
 * Package-private marker implementing the logging Feature interface, reached through the shared
 * INSTANCE field.
 */
package com.pelsatro.golfpad.application.scope.currentround.runner.tag;

final class FeatureTagNotification implements app.club15.logging.Feature {
  public static final FeatureTagNotification INSTANCE = new FeatureTagNotification();

  public FeatureTagNotification() {
  }
}
