package app.club15.dem

import app.club15.model.Position
import kotlinx.serialization.Serializable
import time.Timestamp

/** The DEMs of a request, with when they were made; both fields are required. */
@Serializable
class DemsResponse(val timestamp: Timestamp, val dems: List<Dem>) {

    /** One DEM entry: its index, four corner positions and its elevation values. */
    @Serializable
    class Dem(
        val index: Int,
        val topLeft: Position,
        val topRight: Position,
        val bottomLeft: Position,
        val bottomRight: Position,
        val elevations: FloatArray,
    )
}
