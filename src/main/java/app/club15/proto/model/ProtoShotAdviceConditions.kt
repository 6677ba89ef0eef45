package app.club15.proto.model

import kotlinx.serialization.Serializable

/** Weather for shot advice; missing numbers stay null and a missing wind direction becomes "". */
@Serializable
data class ProtoShotAdviceConditions(
    val windSpeed: Int? = null,
    val windDirection: String = "",
    val temperature: Int? = null,
)
