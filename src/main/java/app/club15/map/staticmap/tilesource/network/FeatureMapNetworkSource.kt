/*
 * A single object that stands for this network tile source as a logging Feature.
 */
package app.club15.map.staticmap.tilesource.network

import app.club15.logging.Feature

object FeatureMapNetworkSource : Feature
