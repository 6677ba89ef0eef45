/*
 * Serializable summary of one round that gathers its id, duration, start instant, format, course,
 * buddies, owner result, statistics, fitness statistics and scoring settings into one record,
 * along with a flag excluding it from statistics.
 */
package app.club15.model.history

import app.club15.model.CompetitionId
import app.club15.model.FitnessStatistics
import app.club15.model.roundsettings.RoundFormatType
import app.club15.model.roundsettings.ScoringSettings
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/**
 * Because competitionId is marked Contextual, its serializer is looked up in the format's
 * SerializersModule at runtime, so that module must register one; the field itself may be null.
 */
@Serializable
data class RoundDescription(
    val id: String,
    val duration: Duration,
    val buddies: Set<RoundBuddy>,
    val format: RoundFormatType,
    val startTime: Instant,
    val course: CourseDescription,
    val statistics: RoundStatistics,
    val owner: RoundOwnerDescription,
    @Contextual val competitionId: CompetitionId?,
    val scoringSettings: ScoringSettings,
    val isExcludedFromStatistics: Boolean,
    val fitnessStatistics: FitnessStatistics,
)
