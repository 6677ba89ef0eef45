/*
 * Serializable hole record combining names, par and handicap numbers, green shape, tee and poi
 * positions, and an optional centerLine.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Numbers are nullable, so an unknown par or handicap stays null instead of zero; lists default to
 * empty, so a hole missing any field still decodes.
 */
@Serializable
data class ProtoHole(
    val name: String = "",
    val label: String = "",
    val par: Int? = null,
    val handicap: Int? = null,
    val secondaryHandicap: Int? = null,
    val green: ProtoGreen? = null,
    val tee: List<ProtoPosition> = emptyList(),
    val poi: List<ProtoPosition> = emptyList(),
    val centerLine: ProtoLine? = null,
)
