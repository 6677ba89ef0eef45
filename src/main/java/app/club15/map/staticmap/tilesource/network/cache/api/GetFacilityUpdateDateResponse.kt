package app.club15.map.staticmap.tilesource.network.cache.api

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** When the server last updated a facility's tiles; absent when it has none. */
@Serializable
internal class GetFacilityUpdateDateResponse(val updateDate: Instant? = null)
