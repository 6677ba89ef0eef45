/*
 * Serializable tracking event whose type names what happened, while the nullable fields carry that
 * event's payload: a GPS event, a stroke, a hole, hole and stroke indices, and a time. All fields
 * default to null, so a record decodes even when fields are missing.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProtoTrackRecord(val type: ProtoType? = null,

                              val source: ProtoSource? = null,
                              val gpsEvent: ProtoGpsEvent? = null,
                              val stroke: ProtoStroke? = null,

                              val hole: ProtoHolePlay? = null,

                              val holeIndex: Int? = null,
                              val strokeIndex: Int? = null,
                              val time: Long? = null) {

    /**
     * Constants are encoded by name, so renaming one breaks decoding of stored records.
     */
    @Serializable
    public enum class ProtoType {
        ChangeHole,
        AddStroke,
        ScoreChange,
        RemoveStroke,
        GpsEvent,
        AddFlag,
        RemoveFlag
    }

    @Serializable
    public enum class ProtoSource {
        Unknown, Merge, App, Watch, Nfc, Link, Auto
    }

    override fun toString(): String {
        return "ProtoTrackRecord(type=$type, source=$source, gpsEvent=$gpsEvent, stroke=$stroke, hole=$hole, holeIndex=$holeIndex, strokeIndex=$strokeIndex, time=$time)"
    }
}
