package app.club15.model.roundsettings

import app.club15.model.LocalContactId
import app.club15.model.Team
import app.club15.model.TeeSet
import contacts.defaultContactId
import kotlinx.serialization.Serializable

/**
 * When players is omitted, teams must be non-empty, because the default calls teams.first(), which
 * throws on an empty list.
 */
@Serializable
data class TeamSettings(
    val formatType: RoundFormatType,
    val teams: List<Team>,
    val tees: Map<LocalContactId, TeeSet>,
    // Without stored players, the default contact is placed in the first team
    val players: LinkedHashMap<LocalContactId, String> = linkedMapOf(defaultContactId to teams.first().id),
    val playingHandicapModes: Map<LocalContactId, HandicapMode>
) {
    /**
     * Settings given as each player's handicap mode and team; the tees are still unpicked.
     * playerOrderings has no field here: the players keep the order of playersTeams.
     */
    constructor(
        formatType: RoundFormatType,
        teams: List<Team>,
        playerHandicaps: Map<LocalContactId, HandicapMode>,
        playersTeams: Map<LocalContactId, String>,
        playerOrderings: Map<LocalContactId, Int>,
    ) : this(formatType, teams, emptyMap(), LinkedHashMap(playersTeams), playerHandicaps)
}
