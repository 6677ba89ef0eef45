package app.club15.model.roundsettings

import app.club15.model.LocalContactId
import app.club15.model.TeeSet
import kotlinx.serialization.Serializable

@Serializable
sealed class TeeSettingsV2 {

    // Tees and tee names are derived from the raw string-keyed map unless given
    @Serializable
    data class PerPlayer(
        val _tees: Map<String, TeeSet> = emptyMap(),
        val tees: Map<LocalContactId, TeeSet> = _tees.mapKeys { LocalContactId(it.key) },
        val teeNames: Map<LocalContactId, String> = tees.mapValues { it.value.name }
    ) : TeeSettingsV2()

    /**
     * teeName defaults to the given tee's name, so it is null when no tee is set; an explicit
     * teeName is kept as given.
     */
    @Serializable
    data class PerTeam(
        val tee: TeeSet? = null,
        val teeName: String? = tee?.name
    ) : TeeSettingsV2()
}
