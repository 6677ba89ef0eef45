/*
 * Logging tag whose class name becomes the logcat tag.
 */
package app.club15.map.staticmap.offline

import app.club15.logging.Feature

object FeatureMapLoaderOffline : Feature
