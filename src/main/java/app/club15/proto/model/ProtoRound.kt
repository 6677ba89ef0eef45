/*
 * Defines the protobuf wire schema of a round record with kotlinx.serialization, so a ProtoBuf
 * format can encode and decode it. Each property's @ProtoNumber fixes its field tag, so tags, not
 * declaration order, set the wire layout, and changing a tag stops bytes already written from
 * being read correctly. Every property has a default, so a message missing any field still
 * decodes, with that field taking its default. The nested classes are embedded or repeated
 * submessages, and the nested enums are the value types of some fields.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Tags 11 and 13 to 16 are not used here. A new field can take any unused tag, while reusing a tag
 * lets older bytes decode into the wrong property. Field 48 is declared before 47, which changes
 * nothing on the wire because only tags decide placement.
 */
@Serializable
data class ProtoRound(
    @ProtoNumber(1) val roundId: String = "",
    @ProtoNumber(50) val installId: String = "",
    @ProtoNumber(51) val deleted: Boolean = false,
    @ProtoNumber(52) val syncRevision: Int? = null,
    @ProtoNumber(2) val roundToken: String = "",
    @ProtoNumber(3) val timezoneOffset: Int? = null,
    @ProtoNumber(4) val courseId: String = "",
    @ProtoNumber(5) val course: ProtoCourse? = null,
    @ProtoNumber(6) val secondCourseId: String = "",
    @ProtoNumber(7) val secondCourse: ProtoCourse? = null,
    @ProtoNumber(8) val startTimestampMs: Long? = null,
    @ProtoNumber(9) val finishTimestampMs: Long? = null,
    @ProtoNumber(10) val fitnessStats: ProtoFitnessStats? = null,
    @ProtoNumber(12) val totalDistanceM: Double? = null,
    @ProtoNumber(17) val currentHoleIndex: Int? = null,
    @ProtoNumber(18) val ownerHole: List<ProtoHoleDelta> = emptyList(),
    @ProtoNumber(19) val ownerContact: ProtoContact? = null,
    @ProtoNumber(20) val ownerTeeId: Int? = null,
    @ProtoNumber(21) val player: List<ProtoPlayer> = emptyList(),
    @ProtoNumber(22) val notes: String = "",
    @ProtoNumber(23) val isTournament: Boolean = false,
    @ProtoNumber(24) val rulesComplianceEnabled: Boolean = false,
    @ProtoNumber(25) val scoringMethod: ProtoScoringMethod? = null,
    @ProtoNumber(26) val scoringNet: Boolean = false,
    @ProtoNumber(27) val track: ProtoGpsTrack? = null,
    @ProtoNumber(28) val unitsMetric: Boolean = false,
    @ProtoNumber(29) val recomputeTimestampMs: Long? = null,
    @ProtoNumber(30) val weather: List<ProtoWeather> = emptyList(),
    @ProtoNumber(31) val appVersion: String = "",
    @ProtoNumber(32) val appVersionCode: Long? = null,
    @ProtoNumber(33) val isExcludedFromHandicapCalc: Boolean = false,
    @ProtoNumber(34) val scoringSettings: ProtoScoringSettings? = null,
    @ProtoNumber(35) val flagPosition: List<ProtoFlagPosition> = emptyList(),
    @ProtoNumber(36) val isLiveRound: Boolean = false,
    @ProtoNumber(37) val isShared: Boolean = false,
    @ProtoNumber(38) val lastUpdateTs: Long? = null,
    @ProtoNumber(39) val roundLog: List<ProtoLogRecord> = emptyList(),
    @ProtoNumber(40) val groupId: String = "",
    @ProtoNumber(41) val superTrack: List<ProtoSuperTrack> = emptyList(),
    @ProtoNumber(42) val ownerCourseHandicapOverride: Int? = null,
    @ProtoNumber(43) val excludedFromStats: Boolean = false,
    @ProtoNumber(44) val teamMode: ProtoTeamMode = ProtoTeamMode.NoTeams,
    @ProtoNumber(45) val team: List<ProtoTeam> = emptyList(),
    @ProtoNumber(46) val newEventId: String = "",
    @ProtoNumber(48) val firstScoringTs: Long? = null,
    @ProtoNumber(47) val lastScoringTs: Long? = null,
    @ProtoNumber(49) val holeRange: ProtoHoleRange = ProtoHoleRange.All,
    @ProtoNumber(53) val leaderboardId: String = "",
    @ProtoNumber(54) val publicEventId: String = "",
    @ProtoNumber(55) val averageClubDistances: List<ProtoAverageClubDistances> = emptyList(),
    @ProtoNumber(56) val baseAltitude: Int? = null,
    @ProtoNumber(57) val isDiscardedLegitRound: Boolean = false,
    @ProtoNumber(58) val startingHoleIndex: Int? = null,
    @ProtoNumber(59) val ghinScoreId: String = "",
    @ProtoNumber(60) val photo: List<ProtoPhoto> = emptyList(),
) {
    // Its entries carry no @ProtoNumber, so each value is written as its ordinal: StrokePlay
    // travels as 0 and Stableford as 1. New entries belong at the end, since inserting or
    // reordering shifts every later value.
    @Serializable
    enum class ProtoScoringMethod {
        StrokePlay, Stableford, ModifiedStableford, MatchPlay, CutsAndSnips, Skins, Nines, Chairman, Kickstarter,
    }

    // Also written by ordinal. NoTeams is entry 0 and also the default of teamMode, so a record
    // without field 44 decodes as NoTeams.
    @Serializable
    enum class ProtoTeamMode {
        NoTeams, TeamScramble, TeamBestBall, TeamAlternateShot, TeamChapman,
    }

    // All is entry 0 and the default of holeRange, Front9 is encoded as 1 and Back9 as 2.
    @Serializable
    enum class ProtoHoleRange { All, Front9, Back9 }

    // contactId is a repeated field of 64-bit values, so a team may list any number of contacts,
    // including none.
    @Serializable
    data class ProtoTeam(
        @ProtoNumber(1) val contactId: List<Long> = emptyList(),
        @ProtoNumber(2) val teamEid: String = "",
        @ProtoNumber(3) val courseHandicapOverride: Int? = null,
    )

    // Every reading is optional. Null fields are left out of the encoding, so after decoding a
    // null cannot be told apart from a field that was never set.
    @Serializable
    data class ProtoWeather(
        @ProtoNumber(1) val time: Long? = null,
        @ProtoNumber(2) val temperature: Float? = null,
        @ProtoNumber(3) val pressure: Int? = null,
        @ProtoNumber(4) val humidity: Float? = null,
        @ProtoNumber(5) val precipIntencity: Float? = null,
        @ProtoNumber(6) val preciptionProbability: Float? = null,
        @ProtoNumber(7) val windSpeed: Float? = null,
        @ProtoNumber(8) val windDirection: Int? = null,
    )

    // warnings carries tag 6 although it is declared first. The list can hold the same warning
    // more than once, since nothing here removes duplicates.
    @Serializable
    data class ProtoFitnessStats(
        @ProtoNumber(6) val warnings: List<ProtoFitnessStatsWarning> = emptyList(),
        @ProtoNumber(1) val distanceWalkedM: Float? = null,
        @ProtoNumber(2) val walkingTimeMs: Long? = null,
        @ProtoNumber(3) val elevationGainedM: Float? = null,
        @ProtoNumber(4) val distanceDrivenM: Float? = null,
        @ProtoNumber(5) val caloriesBurnedKcal: Int? = null,
    )

    @Serializable
    enum class ProtoFitnessStatsWarning { MissingElevationData, IncompleteLocationTrack }

    // Only photoId is non-null. Timestamp, location and azimuth may each be absent from any photo.
    @Serializable
    data class ProtoPhoto(
        @ProtoNumber(1) val photoId: String = "",
        @ProtoNumber(2) val timestampMs: Long? = null,
        @ProtoNumber(3) val location: ProtoPosition? = null,
        @ProtoNumber(4) val azimuthDeg: Double? = null,
    )

    // Entries in roundLog keep their list order. type and source are nullable, so an entry may
    // lack either.
    @Serializable
    data class ProtoLogRecord(
        @ProtoNumber(1) val type: ProtoType? = null,
        @ProtoNumber(2) val source: ProtoSource? = null,
        @ProtoNumber(3) val info: String = "",
    ) {
        /**
         * Written by ordinal as well: ChangeHole is 0 and EventRound is 8.
         */
        @Serializable
        enum class ProtoType {
            ChangeHole, AddStroke, Undo, Flag, ChangeScoreOther, AutoAdvance, LoadGame, PauseGame, EventRound,
        }

        /**
         * Ordinal-encoded: Unknown is 0 and Events is 7.
         */
        @Serializable
        enum class ProtoSource { Unknown, Merge, App, Watch, Nfc, Link, Auto, Events }
    }
}
