/*
 * Serializable shot details; distance and club are both nullable, so either may be absent.
 */
package app.club15.watch.sync.notification

import app.club15.model.Club
import app.club15.model.Distance
import kotlinx.serialization.Serializable

@Serializable
internal data class ShotData(val distance: Distance?, val club: Club?)
