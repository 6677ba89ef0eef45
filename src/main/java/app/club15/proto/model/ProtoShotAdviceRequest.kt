package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Nested units, target and conditions stay null when absent, both lists are empty, and lie
 * becomes "".
 */
@Serializable
data class ProtoShotAdviceRequest(
    val units: ProtoShotAdviceUnits? = null,
    val target: ProtoShotAdviceTarget? = null,
    val poi: List<ProtoShotAdvicePoi> = emptyList(),
    val conditions: ProtoShotAdviceConditions? = null,
    val clubBag: List<ProtoShotAdviceClub> = emptyList(),
    val lie: String = "",
)
