/*
 * Serializable round transaction carrying RoundSettings for a round, along with its timestamp and
 * originating Source.
 */
package app.club15.round

import app.club15.model.roundsettings.RoundSettings
import kotlinx.serialization.Serializable
import domain.RoundId

@Serializable
public data class SetRoundSettingsTransactionV3(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    val settings: RoundSettings,
    override val source: Source,
) : RoundTransaction() {
    /**
     * The output hides the settings behind an ellipsis and leaves out id and timestamp.
     */
    override fun toString(): String {
        return """
        SetRoundSettingsTransactionV3(
            settings = ..., 
            source = $source
        )
        """.trimIndent()
    }
}
