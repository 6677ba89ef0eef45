package app.club15.dem

import app.club15.model.LatLonBounds
import kotlinx.serialization.Serializable
import modelserial.LatLonBoundsSerializer

/** Asks for the DEMs covering the given bounds; bounds is required. */
@Serializable
internal data class DemsRequest(val bounds: List<@Serializable(with = LatLonBoundsSerializer::class) LatLonBounds>)
