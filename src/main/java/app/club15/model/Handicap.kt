/*
 * Serializable pairing of a gender with a handicap index.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Handicap constructor(
  val gender: Gender,
  val handicapIndex: HandicapIndex,
) {
  companion object {
    /**
     * Fallback value with unknown gender and a zero handicap index.
     */
    val DEFAULT = Handicap(
      gender = Gender.Unknown,
      handicapIndex = HandicapIndex.ZERO,
    )
  }
}
