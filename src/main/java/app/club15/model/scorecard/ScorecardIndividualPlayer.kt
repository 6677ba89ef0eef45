/*
 * The participant variant for one individual player; beside its individual id it carries a name,
 * an image, a tee set, a handicap and a label, all serialized together.
 */
package app.club15.model.scorecard

import app.club15.model.Handicap
import app.club15.model.ProfileImage
import app.club15.model.RoundParticipantId
import app.club15.model.TeeSet
import kotlinx.serialization.Serializable

@Serializable
class ScorecardIndividualPlayer(
    val player: RoundParticipantId.Individual,
    val name: String,
    val image: ProfileImage,
    val tee: TeeSet,
    val handicap: Handicap,
    val label: String,
) : ScorecardParticipant
