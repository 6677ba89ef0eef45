package app.club15.model.history

import app.club15.model.score.ParticipantTotalScore

/**
 * One total score of a past round's owner (scoring method, handicap mode and the total).
 */
typealias Score = ParticipantTotalScore
