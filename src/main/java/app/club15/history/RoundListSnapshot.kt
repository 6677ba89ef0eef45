package app.club15.history

import kotlinx.serialization.Serializable

/**
 * The round list as last built, with the fingerprint of the input it was built from. Nothing is
 * required when decoding: a missing list is empty, a missing fingerprint is "".
 */
@Serializable
data class RoundListSnapshot(
    val descriptions: List<StoredRoundDescription> = emptyList(),
    val inputFingerprint: String = "",
) {
    companion object {
        /** The snapshot with other descriptions and the same fingerprint. */
        @JvmStatic
        fun withDescriptions(snapshot: RoundListSnapshot, descriptions: List<StoredRoundDescription>) =
            RoundListSnapshot(descriptions, snapshot.inputFingerprint)
    }
}
