/*
 * Bundles a round's course, scoring and team settings with compliance and exclusion flags and an
 * optional competition and starting hole. By default it is an individual gross stroke-play round.
 */
package app.club15.model.roundsettings

import app.club15.model.CompetitionId
import app.club15.model.Course
import app.club15.model.Team
import kotlinx.serialization.Serializable
import rounds.Round

/**
 * The default team settings put the local contact player into the single team with id "0".
 */
@Serializable
data class RoundSettings(
    val courseSettings: CourseSettings,
    val scoringSettings: ScoringSettings = ScoringSettings(
        handicapMode = HandicapMode.Gross,
        method = ScoringMethod.StrokePlay,
    ),
    val teamSettings: TeamSettings = TeamSettings(
        formatType = RoundFormatType.Individual,
        teams = listOf(
            Team(id = "0", name = "Team"),
        ),
        playerHandicaps = emptyMap(),
        playersTeams = mutableMapOf(Round.LocalContactPlayer to "0"),
        playerOrderings = emptyMap(),
    ),

    val isComplianceMode: Boolean = false,

    val isExcludedFromHandicapCalculation: Boolean = false,
    val isExcludedFromStatistics: Boolean = false,

    val competitionId: CompetitionId? = null,
    val startingHoleId: String? = null,
) {
    /**
     * Built on first read and then cached, with the starting hole index fixed at 0. Being
     * delegated, it is left out of equals and serialization.
     */
    val course: Course by lazy { courseOf(settings = this, startingHoleIndex = 0) }
}
