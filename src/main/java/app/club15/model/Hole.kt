/*
 * Holds one serializable hole, filling omitted fields from others: strokeIndex wraps the older
 * _strokeIndex with a null secondary, and index 0 gives name "1" and id "0".
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Hole(val _strokeIndex: Int = 0, // older stroke index, seeds the default strokeIndex
                val index: Int,
                val par: Int,
                val green: Green,
                val backTee: Position,
                val strokeIndex: StrokeIndex = StrokeIndex(_strokeIndex, null),
                val reversedCenterLine: List<Position>,
                val name: String = (index + 1).toString(),
                val id: String = index.toString(),
                val poi: List<PointOfInterest> = emptyList())
