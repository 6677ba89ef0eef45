/*
 * Round-trips the course, round-history and settings models through kotlinx.serialization JSON and
 * checks the values each one derives on the way. Kotlin classes use their compiled serializers;
 * the Java models get theirs by run-time lookup from the class. Most tests encode, decode and
 * compare with equals, then check one field a plain round trip could hide: defaults for absent
 * fields, key order, derived distances and the type names sealed hierarchies write.
 */
package app.club15.model

import app.club15.club.dispersion.ClubDispersionData
import app.club15.club.dispersion.ClubDispersionEllipse
import app.club15.club.dispersion.ClubDispersionShot
import app.club15.geo.DistanceToLine
import app.club15.history.StoredRound
import app.club15.model.roundsettings.CourseSettings
import app.club15.model.roundsettings.Regular18Mode
import app.club15.model.roundsettings.Regular9Mode
import app.club15.model.roundsettings.RoundFormatType
import app.club15.model.roundsettings.TeamSettings
import app.club15.event.model.ApiInviteCodeInfo
import app.club15.map.staticmap.offline.OfflineAreaStatus
import app.club15.settings.watch.LocationSource
import app.club15.settings.watch.ScoringMode
import app.club15.tags.TagAction
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import app.club15.proto.model.ProtoCourse
import app.club15.proto.model.ProtoCourseTeeSet
import app.club15.proto.model.ProtoHole
import app.club15.proto.model.ProtoPlayerScore
import app.club15.proto.model.ProtoRound
import app.club15.proto.model.ProtoShotAdviceClub
import app.club15.proto.model.ProtoShotAdviceRequest
import app.club15.proto.model.ProtoSuperTrack
import app.club15.proto.model.ProtoTrackRecord
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The course model and the stored round encode and decode through their serializers.
 */
class ModelSerializationTest {

    /**
     * Pars are keyed by string hole index, 0 → 4 and 1 → 3; the rating is 71.2 with slope 128.
     */
    private val white = TeeSet("White", TeeSetData(_pars = mapOf("0" to 4, "1" to 3), fullRating = TeeRating(71.2f, 128)))
    private val course = Course("c1", "Lakeside", Position(47.5, 8.25), null, emptyList(), listOf(white))

    @Test
    fun courseSettingsRoundTripThroughTheirSealedType() {
        // Declared as List<CourseSettings>, so each entry is written with its subtype's name and
        // decoded back to that subtype.
        val settings: List<CourseSettings> = listOf(
            CourseSettings.Regular18(Facility18.of(course), Regular18Mode.Front9),
            CourseSettings.Regular9(Facility9(course)),
            CourseSettings.Compound.Compound18(FacilityCompound("f1", "Lakeside", listOf(course, course)), 0, 1),
        )
        val text = Json.encodeToString(settings)
        val back = Json.decodeFromString<List<CourseSettings>>(text)

        assertEquals(settings, back)
        // Regular9 was built without a mode; the decoded one carries Once, which the equality
        // above shows the built one has too.
        assertEquals(Regular9Mode.Once, (back[1] as CourseSettings.Regular9).mode)
        // The Regular18 facility's label is the course id c1, not its name.
        assertEquals("c1", back[0].facility.label())
        // Pars come from the keyed map when no list is stored; the rating keeps rating and slope.
        val tee = Json.decodeFromString<TeeSet>(Json.encodeToString(white))
        // The map 0 → 4, 1 → 3 becomes the list [4, 3] in key order.
        assertEquals(listOf(4, 3), tee.data.pars)
        assertEquals(128, tee.data.fullRating.slope)
        // Keys are hole numbers: hole 10 comes after hole 2.
        val pars = (1..10).associate { "$it" to it }
        // Pars and stroke indexes are both read from maps keyed 1 to 10, each value equal to its
        // key, so the lists come out as 1..10 only when keys sort as numbers; string order would
        // give 1, 10, 2.
        val data = TeeSetData(_pars = pars, __strokeIndexes = pars, fullRating = TeeRating(71.2f, 128))
        assertEquals((1..10).toList(), data.pars)
        assertEquals((1..10).toList(), data.strokeIndexes.map { it.primary })
    }

    @Test
    fun storedRoundKeepsItsProtoRound() {
        val round = ProtoRound(
            roundId = "r1",
            course = ProtoCourse(name = "Lakeside", hole = listOf(ProtoHole(name = "1", par = 4)), teeSet = listOf(ProtoCourseTeeSet(name = "White"))),
            player = listOf(ProtoPlayerScore(teeId = 2)),
            superTrack = listOf(ProtoSuperTrack(listOf(ProtoTrackRecord(holeIndex = 0, time = 5000L)))),
        )
        // A clientModTs of 1234 must come back as the same value in the JSON field of that name.
        val stored = StoredRound(round, clientModTs = 1234L)
        val text = Json.encodeToString(stored)
        val back = Json.decodeFromString<StoredRound>(text)

        assertEquals(stored, back)
        assertEquals("1234", Json.parseToJsonElement(text).jsonObject["clientModTs"]!!.jsonPrimitive.content)
        assertEquals("White", back.proto.course!!.teeSet.single().name)
        // Wire mirrors decode absent fields to their defaults.
        val advice = Json.decodeFromString<ProtoShotAdviceRequest>("""{"lie":"Rough","clubBag":[{"type":"Driver","distance":230}]}""")
        // Only lie and clubBag are given; every other field of the request decodes to its default.
        assertEquals(ProtoShotAdviceRequest(clubBag = listOf(ProtoShotAdviceClub("Driver", 230)), lie = "Rough"), advice)
        // The track holds GPS events with their type, accuracy and time.
        val track = """{"track":{"event":[{"type":"SignalOff","accuracyM":5,"timestampMs":9000}]}}"""
        // Encoding gives back exactly the input text, so fields left at their defaults are not
        // written.
        assertEquals(track, Json.encodeToString(Json.decodeFromString<ProtoRound>(track)))
    }

    @Test
    fun dispersionShotDerivesItsForwardDistance() {
        // Forward distance is the leg of a right triangle: √(150² − 30²) = √21600 ≈ 146.97 m.
        val shot = ClubDispersionShot(Distance(150.0), DistanceToLine(Distance(30.0), -1))
        val data = ClubDispersionData(ClubDispersionEllipse(DistanceToLine(Distance(2.0), 1), Distance(140.0), Distance(20.0), Distance(8.0), 0.1), listOf(shot))
        val back = Json.decodeFromString<ClubDispersionData>(Json.encodeToString(data))

        assertEquals(146.97, shot.forwardDistance.meters, 0.01)
        assertEquals(data, back)
        // The derived distance comes out the same after the round trip.
        assertEquals(shot.forwardDistance, back.shots.single().forwardDistance)
        // An offset longer than the shot gives no forward distance.
        assertEquals(0.0, ClubDispersionShot(Distance(10.0), DistanceToLine(Distance(12.0), 1)).forwardDistance.meters, 0.0)
    }

    @Test
    fun teamSettingsWithoutPlayersPutTheDeviceUserInTheFirstTeam() {
        // Contact ids are structured, so maps keyed by them are written as key, value arrays.
        val json = Json { allowStructuredMapKeys = true }
        // No players field here: decoding fills players with the self contact mapped to the first
        // team's id, a.
        val text = """{"formatType":{"type":"app.club15.model.roundsettings.RoundFormatType.Team.Scramble"},
            "teams":[{"id":"a","name":"Reds"},{"id":"b","name":"Blues"}],"tees":[],"playingHandicapModes":[]}"""
        val settings = json.decodeFromString<TeamSettings>(text)

        assertEquals(RoundFormatType.Team.Scramble, settings.formatType)
        assertEquals(linkedMapOf(LocalContactId("self") to "a"), settings.players)
        assertEquals(settings, json.decodeFromString<TeamSettings>(json.encodeToString(settings)))
    }

    @Test
    fun javaModelsDecodeThroughTheirCompanionSerializers() {
        // Looked up at run time, as for any class the plugin did not compile.
        val boundsSerializer = serializer(LatLonBounds::class.java)
        val bounds = LatLonBounds(47.1, 8.2, 47.3, 8.4)
        // Encoding then decoding through the looked-up serializer must give an equal object with
        // an equal hash.
        val back = Json.decodeFromString(boundsSerializer, Json.encodeToString(boundsSerializer, bounds))
        assertEquals(bounds, back)
        assertEquals(bounds.hashCode(), back.hashCode())
        // The hash folds the four doubles in order as h * 31 + v.hashCode(), starting from 0.
        assertEquals(listOf(47.1, 8.2, 47.3, 8.4).fold(0) { h, v -> h * 31 + v.hashCode() }, bounds.hashCode())

        val inviteSerializer = serializer(ApiInviteCodeInfo::class.java)
        // Both fields are read from a two-key object; the cast is needed because the run-time
        // lookup returns a serializer of Any.
        val invite = Json.decodeFromString(inviteSerializer, """{"code":"K7Q","link":"https://x/i/K7Q"}""") as ApiInviteCodeInfo
        assertEquals("K7Q", invite.code)
        assertEquals("https://x/i/K7Q", invite.link)
        // Every field is required: a missing link fails.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(inviteSerializer, """{"code":"K7Q"}""") }
    }

    @Test
    fun javaSealedModelsRoundTripThroughTheirBaseType() {
        @Suppress("UNCHECKED_CAST")
        fun <T> roundTrip(type: Class<T>, values: List<T>): List<T> {
            val each = serializer(type) as kotlinx.serialization.KSerializer<T>
            return values.map { Json.decodeFromString(each, Json.encodeToString(each, it)) }
        }
        // Object cases are the single INSTANCE fields; Downloading carries a float and a flag.
        val statuses = listOf(OfflineAreaStatus.Queued.INSTANCE, OfflineAreaStatus.Downloading(42.5f, true), OfflineAreaStatus.Downloaded.INSTANCE)
        assertEquals(statuses, roundTrip(OfflineAreaStatus::class.java, statuses))
        val tags = listOf(TagAction.AddPenalty.INSTANCE, TagAction.AddShot(7), TagAction.Auto.INSTANCE, TagAction.SetFlag.INSTANCE)
        assertEquals(tags, roundTrip(TagAction::class.java, tags))
        assertEquals(listOf(LocationSource.Watch, LocationSource.Auto), roundTrip(LocationSource::class.java, listOf(LocationSource.Watch, LocationSource.Auto)))

        val modes = serializer(ScoringMode::class.java)
        val quick = Json.decodeFromString(modes, Json.encodeToString(modes, ScoringMode.QuickScore.INSTANCE))
        // === checks identity: decoding an object case yields that same singleton, not a copy.
        assertTrue(quick === ScoringMode.QuickScore.INSTANCE)
        // Tracking clubs defaults to true: it is left out when true and taken as true when absent.
        val tracking = ScoringMode.ShotTracking(true)
        assertEquals("""{"type":"app.club15.settings.watch.ScoringMode.ShotTracking","isSwingDetectionEnabled":false}""", Json.encodeToString(modes, tracking))
        // The JSON name isSwingDetectionEnabled maps to the swingDetectionEnabled property read
        // below.
        val back = Json.decodeFromString(modes, """{"type":"app.club15.settings.watch.ScoringMode.ShotTracking","isSwingDetectionEnabled":true}""") as ScoringMode.ShotTracking
        assertEquals(true, back.swingDetectionEnabled)
        assertEquals(true, back.shouldTrackClubs)
        assertEquals(ScoringMode.ShotTracking(false), Json.decodeFromString(modes, Json.encodeToString(modes, ScoringMode.ShotTracking(false))))
    }
}
