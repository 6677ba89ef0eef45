/*
 * Round-trips round transactions through JSON by way of their sealed base serializers. A shared
 * list holds fifteen transactions of different kinds with distinct ids and timestamps, so a mix-up
 * fails equality. Later tests check the written type names, a narrower sealed base, a missing
 * timestamp, shot kinds under a custom discriminator and how Position clamps.
 */
package app.club15.round

import app.club15.model.FairwayHitType
import app.club15.model.Gender
import app.club15.model.Handicap
import app.club15.model.HandicapIndex
import app.club15.model.LocalContactId
import app.club15.model.Position
import app.club15.model.RemoteContactId
import app.club15.model.RoundParticipantId
import app.club15.model.PhotoId
import app.club15.model.ShotOrder
import app.club15.model.ShotOrigin
import app.club15.model.Course
import app.club15.model.Facility9
import app.club15.model.round.LocationTrackPoint
import app.club15.model.roundsettings.CourseSettings
import app.club15.model.roundsettings.RoundSettings
import app.club15.model.round.RoundState
import Wo.StartTime
import domain.ShotType
import kotlinx.datetime.Instant
import ids.RoundId
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Round transactions are written and read back through their common sealed type.
 */
class RoundTransactionsTest {

    /**
     * phone keeps the default source type while watch sets Watch, so both forms of Source are
     * covered.
     */
    private val phone = Source(RoundId(77L))
    private val watch = Source(RoundId(78L), SourceType.Watch)
    /**
     * An individual and a team participant, so both participant id cases get written.
     */
    private val player = RoundParticipantId.Individual(LocalContactId("c1"))
    private val team = RoundParticipantId.Team("t1")
    /**
     * A list of the base serializer writes each element with its subtype's type name.
     */
    private val listSerializer = ListSerializer(RoundTransaction.serializer())

    /**
     * Ids run from 1 to 16 and timestamps from 1000 to 1013, each with gaps; UnknownTransaction
     * carries neither and must still round trip.
     */
    private val transactions: List<RoundTransaction> = listOf(
        SetParticipantScoreTransaction(RoundId(1), 1000L, "h1", player, 5, 2, 1, phone),
        SetParticipantSandsCountTransaction(RoundId(2), 1001L, "h1", team, 1, watch),
        SetParticipantPickedUpBallTransaction(RoundId(3), 1002L, "h2", RoundParticipantId.Individual(RemoteContactId("r9")), phone, false),
        SetFlagTransaction(RoundId(4), phone, 1003L, "h2", Position(47.5, 8.25)),
        SetRoundNotesTransaction(RoundId(5), 1004L, "windy", watch),
        SetUsgaScoreIdTransaction(RoundId(6), 1005L, null, phone),
        SetParticipantFairwayHitTypeTransaction(RoundId(7), 1006L, "h3", player, FairwayHitType.Resolved.Hit, watch),
        SetHandicapTransaction(RoundId(8), 1007L, LocalContactId("c1"), Handicap(Gender.Female, HandicapIndex(12.4f)), phone),
        SetRoundStateTransaction(RoundId(9), 1008L, RoundState.Finishing, phone),
        SetHeroPhotoTransaction(RoundId(11), 1009L, PhotoId("p1"), watch),
        SetHoleFinishedTransaction(RoundId(12), 1010L, "h4", team, phone, true),
        AddLocationTrackPointsTransaction(
            RoundId(14), 1012L,
            listOf(LocationTrackPoint.Location(47.5, 8.25, 7000L), LocationTrackPoint.Break, LocationTrackPoint.SourceChange),
            phone,
        ),
        SetRoundStartTimeTransaction(RoundId(15), 1013L, StartTime(1_700_000_000_000L), watch),
        SetRoundSettingsTransactionV3(
            RoundId(16), 1014L,
            RoundSettings(CourseSettings.Regular9(Facility9(Course("c1", "Lakeside", null, null, emptyList())))),
            phone,
        ),
        UnknownTransaction,
    )

    @Test
    fun transactionsOfSeveralKindsRoundTripThroughTheirCommonType() {
        val text = Json.encodeToString(listSerializer, transactions)
        val back = Json.decodeFromString(listSerializer, text)

        assertEquals(transactions, back)
        // Each entry names its kind, so the list keeps what each transaction was.
        val kinds = Json.parseToJsonElement(text).jsonArray.map { it.jsonObject["type"]!!.jsonPrimitive.content }
        // The type field holds each class's fully qualified name, compared here in list order.
        assertEquals(transactions.map { it::class.qualifiedName }, kinds)
    }

    @Test
    fun shotChangesRoundTripWithTheirShotKinds() {
        // A penalty's own "type" field rules out "type" as the name of the kind.
        val json = Json { classDiscriminator = "kind" }
        // Stroke and Penalty are shots of one sealed type inside the transaction, so they are told
        // apart by the kind field while Penalty keeps type for its ShotType.
        val change: RoundTransaction = ChangeShotsTransaction(
            RoundId(13), 1011L, "h4", player, watch,
            listOf(
                ChangeShotsTransaction.Shot.Stroke("s1", ShotOrigin.Watch.AutoDetection, ShotOrder(1.0), Instant.fromEpochMilliseconds(5000), Position(47.5, 8.25), null, null),
                ChangeShotsTransaction.Shot.Penalty("s2", ShotOrigin.Phone.Manual, ShotOrder(1.5), Instant.fromEpochMilliseconds(6000), ShotType.WaterHazard),
            ),
        )
        // json, not Json: both the transaction and its shots are written with kind as the
        // discriminator.
        val back = json.decodeFromString(RoundTransaction.serializer(), json.encodeToString(RoundTransaction.serializer(), change))

        assertEquals(change, back)
        assertEquals(ShotType.WaterHazard, ((back as ChangeShotsTransaction).shots[1] as ChangeShotsTransaction.Shot.Penalty).type)
        // Shot order compares like Double.compare: -0.0 before 0.0.
        assertTrue(ShotOrder(-0.0) < ShotOrder(0.0))
    }

    @Test
    fun scoreTransactionsDecodeThroughTheirOwnSealedBase() {
        // filterIsInstance keeps, in order, the score, sands, picked-up, fairway and hole-finished
        // entries; the flag transaction also has a hole id, h2, but is not a
        // TotalScoreTransaction.
        val text = Json.encodeToString(ListSerializer(TotalScoreTransaction.serializer()), transactions.filterIsInstance<TotalScoreTransaction>())
        val back = Json.decodeFromString(ListSerializer(TotalScoreTransaction.serializer()), text)

        assertEquals(listOf("h1", "h1", "h2", "h3", "h4"), back.map { it.holeId })
        // The first two are the individual player's score and the team's sands count.
        assertEquals(listOf(player, team), back.take(2).map { it.participantId })
    }

    @Test
    fun missingTimestampDecodesAsZero() {
        // No timestamp key; id 9 is the round id, and the source has id 3 and type Watch.
        val text = """{"type":"app.club15.round.SetRoundNotesTransaction","id":9,"notes":"n","source":{"id":3,"type":"Watch"}}"""
        val back = Json.decodeFromString(RoundTransaction.serializer(), text)

        assertEquals(SetRoundNotesTransaction(RoundId(9), 0L, "n", Source(RoundId(3), SourceType.Watch)), back)
        assertEquals(0L, back.timestamp)
    }

    @Test
    fun positionKeepsRawCoordinatesAndClampsTheOthers() {
        // Position(95, -200) is out of range on both axes.
        val flag = SetFlagTransaction(RoundId(10), phone, 0L, "h3", Position(95.0, -200.0))
        val back = Json.decodeFromString(RoundTransaction.serializer(), Json.encodeToString(RoundTransaction.serializer(), flag)) as SetFlagTransaction

        // After the round trip 95 is kept raw, latitude reads clamped to 90 and longitude to -180.
        assertEquals(95.0, back.position!!.rawLatitude, 0.0)
        assertEquals(90.0, back.position!!.latitude, 0.0)
        assertEquals(-180.0, back.position!!.longitude, 0.0)
        // toString names its fields, holeId among them.
        assertTrue(back.toString().contains("holeId"))
    }
}
