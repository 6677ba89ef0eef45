/*
 * Describes one stroke as a kotlinx-serializable value: its kind, where it was recorded, optional
 * GPS state, club and elevation, its lie, its penalty and how it counts toward stats. Every
 * property has a default, so a decoder can build an instance even when any field is absent. The
 * nested enums supply those defaults: Unknown, Scorecard, Auto, AutoType and UnknownPenaltyType.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProtoStroke(val type: ProtoStrokeType = ProtoStrokeType.Unknown,

                         val source: ProtoStrokeSource = ProtoStrokeSource.Scorecard,

                         /**
                          * GPS information at the point of the stroke.
                          */
                         val gpsState: ProtoGpsEvent? = null,

                         /**
                          * The club used for this stroke, if known.
                          */
                         val club: ProtoClub? = null,

                         /**
                          * ID of the club used for this stroke.
                          */
                         val clubId: Int? = null,

                         val inStats: ProtoStatsState = ProtoStatsState.Auto,

                         /**
                          * Elevation grade.
                          */
                         val elevation: Float? = null,

                         val lieType: ProtoLieType = ProtoLieType.AutoType,
                         val penaltyType: ProtoPenaltyType = ProtoPenaltyType.UnknownPenaltyType) {

    /**
     * kotlinx.serialization encodes enum constants by name, so renaming or removing a constant in
     * any of these enums stops stored values with the old name from decoding.
     */
    @Serializable
    public enum class ProtoStrokeType {
        Unknown, Regular, Putt, Penalty
    }

    @Serializable
    public enum class ProtoPenaltyType {
        UnknownPenaltyType, WaterHazard, LostBall, UnplayableBall, OutOfBounds, Other
    }

    @Serializable
    public enum class ProtoStatsState {
        Auto, Include, Exclude, AutoInclude, AutoExclude
    }

    @Serializable
    public enum class ProtoLieType {
        /**
         * AutoType is the constructor default, and UnknownType is a separate constant, so the two
         * decode to different values.
         */
        AutoType, Teeshot, Fairway, Rough, Sand, Recovery, Green, Penalties, Flag, UnknownType
    }

    @Serializable
    public enum class ProtoStrokeSource {
        Scorecard, MapLocation, MapTrack, MapTap, NfcTag, Wearable, Link, Tee, SwingDetection
    }

    /**
     * Lists every property, nulls included, in constructor order.
     */
    override fun toString(): String {
        return "ProtoStroke(type=$type, source=$source, gpsState=$gpsState, club=$club, clubId=$clubId, inStats=$inStats, elevation=$elevation, lieType=$lieType, penaltyType=$penaltyType)"
    }
}
