package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * type defaults to Reading, so an event decoded without a type counts as a reading. Its pos and
 * accuracyM may still be null. SignalOff events carry no pos.
 */
@Serializable
data class ProtoGpsEvent(
    // The event type (specific reason for changing)
    val type: ProtoEventType = ProtoEventType.Reading,

    // The position holds all data about a position in a course.
    // NULL if not a reading event
    val pos: ProtoPosition? = null,  

    // The accuracy in meters, or NULL if not known yet.
    val accuracyM: Int? = null,

    // The milliseconds since the epoch when this event occurred.
    val timestampMs: Long? = null, 

) {

    /** What changed about the Course State */
    @Serializable
    enum class ProtoEventType {

        // The GPS signal changed and is working again
        Reading,
        // The GPS signal turned off
        // NULL CookedPosition
        SignalOff,

    }
}
